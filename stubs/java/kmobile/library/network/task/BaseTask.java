// Stand-in for the maker's network task: sends the request object as JSON (linkRequest) through the
// task's Retrofit call off the main thread and hands the answer to a SimpleObserver.
package kmobile.library.network.task;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kmobile.library.base.MyApplication;
import kmobile.library.network.base.BaseNetwork;
import kmobile.library.network.base.HttpHeader;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseTask<T, R, E> extends BaseNetwork<T, R, E> {
    private static final OkHttpClient client = new OkHttpClient();

    private final HttpHeader header;
    private T data;

    public BaseTask(HttpHeader header) {
        this.header = header;
    }

    public void setData(T data) {
        this.data = data;
    }

    protected abstract R onExecute(Retrofit retrofit, T param, String linkRequest) throws Exception;

    /**
     * Disposing the returned observer drops the answer: nothing more is delivered.
     */
    public Disposable start(SimpleObserver observer) {
        final T request = data;
        return Observable.<R>create(emitter -> {
            try {
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(getBaseUrl())
                        .client(client.newBuilder().addInterceptor(header).build())
                        .addConverterFactory(GsonConverterFactory.create(MyApplication.getGson()))
                        .build();
                R response = onExecute(retrofit, request, MyApplication.getGson().toJson(request));
                observer.onReceiveResult(request, response);
                emitter.onNext(response);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }
}
