// Stand-in for the maker's UI library: base activity that inflates layoutId() into a typed
// binding and registers on the default EventBus when the activity has @Subscribe methods.
package kmobile.library.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseEventBusActivity<B> extends AppCompatActivity {

    /**
     * Kept after onDestroy, so subclasses may still read it after super.onDestroy().
     */
    protected B binding;
    protected Context mContext;
    /**
     * True from onCreate until onDestroy (still true after finish()).
     */
    protected boolean isAlive;
    private boolean subscribed;

    protected abstract int layoutId();

    public abstract void loadAds();

    public abstract void logScreenView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        isAlive = true;
        View root = getLayoutInflater().inflate(layoutId(), null, false);
        binding = BindingUtil.bind(this, root);
        setContentView(root);
        loadAds();
        logScreenView();
    }

    /**
     * Registration waits for onStart, so a subclass has finished its onCreate before events come.
     */
    @Override
    protected void onStart() {
        super.onStart();
        subscribed |= Subscribers.register(this);
    }

    @Override
    protected void onDestroy() {
        isAlive = false;
        if (subscribed) {
            EventBus.getDefault().unregister(this);
            subscribed = false;
        }
        super.onDestroy();
    }
}
