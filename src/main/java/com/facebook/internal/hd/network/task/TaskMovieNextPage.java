/*
 * Sends a nextPage call: a RequestMovieNextPage is stored as BaseParam with a token header, and
 * onExecute runs the call synchronously, typed as ResponseMovieGroupDetail.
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

public class TaskMovieNextPage extends BaseTask<BaseParam, Response, ResponseMovieGroupDetail> {

    /**
     * Narrower than the task's BaseParam type, so only next-page requests can be passed in here.
     */
    public TaskMovieNextPage(RequestMovieNextPage param) {
        super(new HttpHeader(BaseNetwork.getToken()));
        setData(param);
    }

    @Override
    public Class<?> clazzResponse() {
        return ResponseMovieGroupDetail.class;
    }

    /**
     * Builds a MoviesService proxy from the given Retrofit on each execution; only linkRequest is
     * passed.
     */
    @Override
    protected Response onExecute(Retrofit retrofit, BaseParam param, String linkRequest) throws Exception {
        return retrofit.create(MoviesService.class)
                .nextPage(linkRequest)
                .execute();
    }
}
