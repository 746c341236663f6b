package app.listener;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each call: the request, then the response code and how long it took.
 */
public class NetInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        Log.d("NetInterceptor", request.method() + " " + request.url());
        Response response = chain.proceed(request);
        Log.d("NetInterceptor", response.code() + " " + request.url() + " in "
                + (System.currentTimeMillis() - start) + " ms");
        return response;
    }
}
