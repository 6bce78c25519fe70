// Stand-in for the maker's network base: the backend address, the token, and the observer that
// parses each answer into the task's response class and delivers it.
package kmobile.library.network.base;

import io.reactivex.observers.DisposableObserver;

import kmobile.library.base.MyApplication;
import kmobile.library.utils.Log;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * T = request object, R = raw retrofit2.Response, E = class the body is parsed into.
 */
public abstract class BaseNetwork<T, R, E> {

    /**
     * The backend address: system property backend.url, loopback by default.
     */
    public static String getBaseUrl() {
        return System.getProperty("backend.url", "http://127.0.0.1:8080/");
    }

    /**
     * Token sent with every request: the device's push token, empty until one is known.
     */
    public static String getToken() {
        return MyApplication.getSettingApp().getDeviceToken();
    }

    public abstract Class<?> clazzResponse();

    /**
     * onReceiveResult runs on the worker thread for every HTTP answer; onNext (every answer, failed
     * ones too) or onError (an exception), then onComplete, run on the main thread.
     */
    public class SimpleObserver extends DisposableObserver<R> {
        private E responseObject;

        public E getResponseObject() {
            return responseObject;
        }

        @SuppressWarnings("unchecked")
        public void onReceiveResult(T request, R response) throws Exception {
            Object body = ((Response<?>) response).body();
            String json = body instanceof ResponseBody ? ((ResponseBody) body).string() : MyApplication.getGson().toJson(body);
            responseObject = (E) MyApplication.getGson().fromJson(json, clazzResponse());
        }

        @Override
        public void onNext(R response) {
            Log.i(response);
        }

        @Override
        public void onError(Throwable e) {
            Log.e(e);
        }

        @Override
        public void onComplete() {
        }
    }
}
