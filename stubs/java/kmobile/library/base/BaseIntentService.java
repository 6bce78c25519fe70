// Stand-in for the maker's UI library: IntentService base that exposes its context.
package kmobile.library.base;

import android.app.IntentService;
import android.content.Context;

public abstract class BaseIntentService extends IntentService {

    /**
     * Public: result observers outside the service read it.
     */
    public Context mContext;

    public BaseIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
    }
}
