// Stand-in for the maker's UI library: bottom sheet that inflates layoutId() into a typed binding,
// runs the setup hooks and registers on the default EventBus when it has @Subscribe methods
// (unless a subclass turns that off in onCreate).
package kmobile.library.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseBottomSheetDialogFragment<B> extends BottomSheetDialogFragment {

    /**
     * Kept after the fragment is destroyed.
     */
    protected B binding;
    private boolean defaultSubscribe = true;
    private boolean subscribed;

    protected abstract int layoutId();

    public abstract void setupUI();

    public abstract void loadAds();

    protected abstract void logScreenView();

    /**
     * True opens the sheet fully expanded.
     */
    protected boolean enableFullScreen() {
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(layoutId(), container, false);
        binding = BindingUtil.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupUI();
        loadAds();
        logScreenView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (enableFullScreen()) {
            BottomSheetBehavior<?> behavior = ((BottomSheetDialog) getDialog()).getBehavior();
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        if (defaultSubscribe) {
            subscribed |= Subscribers.register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (subscribed) {
            EventBus.getDefault().unregister(this);
            subscribed = false;
        }
        super.onDestroy();
    }

    public void setEnabledDefaultSubscribeEventBus(boolean enabled) {
        defaultSubscribe = enabled;
    }
}
