/*
 * Sends a nextHistory call: a caller-supplied RequestMovieNextPage is kept as BaseParam with a
 * token header, and the result is typed ResponseMovieGroupDetail.
 */
package com.facebook.internal.hd.network.task;

import com.facebook.internal.hd.network.adapter.MoviesService;
import com.facebook.internal.hd.network.request.BaseParam;
import com.facebook.internal.hd.network.request.RequestMovieNextPage;
import com.facebook.internal.hd.network.response.ResponseMovieGroupDetail;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.network.base.HttpHeader;
import kmobile.library.network.task.BaseTask;

import retrofit2.Response;
import retrofit2.Retrofit;

public class TaskMovieNextHistory extends BaseTask<BaseParam, Response, ResponseMovieGroupDetail> {

    /**
     * Token read once at construction; the param is stored without a null check.
     */
    public TaskMovieNextHistory(RequestMovieNextPage param) {
        super(new HttpHeader(BaseNetwork.getToken()));
        setData(param);
    }

    @Override
    public Class<?> clazzResponse() {
        return ResponseMovieGroupDetail.class;
    }

    /**
     * execute() blocks the calling thread and throws IOException on network failure; HTTP errors
     * come back in the Response.
     */
    @Override
    protected Response onExecute(Retrofit retrofit, BaseParam param, String linkRequest) throws Exception {
        return retrofit.create(MoviesService.class)
                .nextHistory(linkRequest)
                .execute();
    }
}
