// Stand-in for the maker's UI library: Service base with its context and a disposable bag that
// is disposed with the service.
package kmobile.library.base;

import android.app.Service;
import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseService extends Service {

    protected Context context;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    @Override
    public void onDestroy() {
        compositeDisposable.dispose();
        super.onDestroy();
    }

    protected CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }
}
