/*
 * Requests movie download data: the constructor stores a RequestDownloadMovie with a token header,
 * and onExecute sends a blocking download call typed as ResponseDownloadMovie.
 */
package com.facebook.internal.hd.network.task;

import com.facebook.internal.hd.network.adapter.MoviesService;
import com.facebook.internal.hd.network.request.RequestDownloadMovie;
import com.facebook.internal.hd.network.response.ResponseDownloadMovie;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.network.base.HttpHeader;
import kmobile.library.network.task.BaseTask;

import retrofit2.Response;
import retrofit2.Retrofit;

public class TaskDownloadMovie extends BaseTask<RequestDownloadMovie, Response, ResponseDownloadMovie> {

    /**
     * The header token is read now; a token refreshed before execution is not picked up.
     */
    public TaskDownloadMovie(RequestDownloadMovie param) {
        super(new HttpHeader(BaseNetwork.getToken()));
        setData(param);
    }

    @Override
    public Class<?> clazzResponse() {
        return ResponseDownloadMovie.class;
    }

    /**
     * execute() runs on the calling thread and waits for the reply, so callers must run this task
     * on a thread that may block.
     */
    @Override
    protected Response onExecute(Retrofit retrofit, RequestDownloadMovie param, String linkRequest) throws Exception {
        return retrofit.create(MoviesService.class)
                .download(linkRequest)
                .execute();
    }
}
