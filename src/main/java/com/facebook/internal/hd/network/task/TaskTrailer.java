/*
 * Fetches trailer data: a RequestTrailer is stored with a token header, and onExecute sends a
 * blocking trailer call typed as ResponseTrailer.
 */
package com.facebook.internal.hd.network.task;

import com.facebook.internal.hd.network.adapter.MoviesService;
import com.facebook.internal.hd.network.request.RequestTrailer;
import com.facebook.internal.hd.network.response.ResponseTrailer;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.network.base.HttpHeader;
import kmobile.library.network.task.BaseTask;

import retrofit2.Response;
import retrofit2.Retrofit;

public class TaskTrailer extends BaseTask<RequestTrailer, Response, ResponseTrailer> {

    /**
     * The token is captured at construction, so a token refreshed later is not seen.
     */
    public TaskTrailer(RequestTrailer param) {
        super(new HttpHeader(BaseNetwork.getToken()));
        setData(param);
    }

    @Override
    public Class<?> clazzResponse() {
        return ResponseTrailer.class;
    }

    /**
     * Only linkRequest reaches trailer; param is not read, and execute() blocks the calling
     * thread.
     */
    @Override
    protected Response onExecute(Retrofit retrofit, RequestTrailer param, String linkRequest) throws Exception {
        return retrofit.create(MoviesService.class)
                .trailer(linkRequest)
                .execute();
    }
}
