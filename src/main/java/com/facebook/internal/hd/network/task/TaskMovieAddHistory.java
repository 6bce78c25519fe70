/*
 * Records a movie in history: a RequestMovieAddHistory is stored as BaseParam with a token header,
 * and onExecute sends a blocking addHistory call.
 */
package com.facebook.internal.hd.network.task;

import com.facebook.internal.hd.network.adapter.MoviesService;
import com.facebook.internal.hd.network.request.BaseParam;
import com.facebook.internal.hd.network.request.RequestMovieAddHistory;
import com.facebook.internal.hd.network.response.ResponseMovieAddHistory;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.network.base.HttpHeader;
import kmobile.library.network.task.BaseTask;

import retrofit2.Response;
import retrofit2.Retrofit;

public class TaskMovieAddHistory extends BaseTask<BaseParam, Response, ResponseMovieAddHistory> {

    /**
     * The token is read at construction; the request subtype is lost to onExecute, which is typed
     * on BaseParam.
     */
    public TaskMovieAddHistory(RequestMovieAddHistory param) {
        super(new HttpHeader(BaseNetwork.getToken()));
        setData(param);
    }

    @Override
    public Class<?> clazzResponse() {
        return ResponseMovieAddHistory.class;
    }

    /**
     * Network failure surfaces as IOException from execute(); HTTP error statuses come back in the
     * Response.
     */
    @Override
    protected Response onExecute(Retrofit retrofit, BaseParam param, String linkRequest) throws Exception {
        return retrofit.create(MoviesService.class)
                .addHistory(linkRequest)
                .execute();
    }
}
