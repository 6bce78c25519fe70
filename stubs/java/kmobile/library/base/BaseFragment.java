// Stand-in for the maker's UI library: base fragment that inflates layoutId() into a typed
// binding, runs the setup hooks and registers on the default EventBus when it has @Subscribe
// methods (unless a subclass turns that off in onCreate).
package kmobile.library.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<B> extends Fragment {

    /**
     * Kept after the view and the fragment are destroyed.
     */
    public B mBinding;
    /**
     * True while the fragment has its view.
     */
    public boolean isAlive;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private boolean defaultSubscribe = true;
    private boolean subscribed;

    protected abstract int layoutId();

    protected abstract void initToolbar();

    public abstract void setupUI();

    public abstract void loadAds();

    public abstract void logScreenView();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(layoutId(), container, false);
        mBinding = BindingUtil.bind(this, root);
        isAlive = true;
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar();
        setupUI();
        loadAds();
        logScreenView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (defaultSubscribe) {
            subscribed |= Subscribers.register(this);
        }
    }

    @Override
    public void onDestroyView() {
        isAlive = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (subscribed) {
            EventBus.getDefault().unregister(this);
            subscribed = false;
        }
        compositeDisposable.dispose();
        super.onDestroy();
    }

    /**
     * Default registration is on; subclasses that register themselves turn it off in onCreate.
     */
    public void setEnabledDefaultSubscribeEventBus(boolean enabled) {
        defaultSubscribe = enabled;
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}
