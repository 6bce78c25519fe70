// Stand-in for the maker's request header: adds the token to every backend request.
package kmobile.library.network.base;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class HttpHeader implements Interceptor {
    private final String token;

    public HttpHeader(String token) {
        this.token = token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("token", token).build());
    }
}
