/*
 * Runs a movie search: a RequestMovieSearch is stored as BaseParam with a token header, and
 * onExecute sends a blocking search call typed as ResponseMovieSearchResult.
 */
package com.facebook.internal.hd.network.task;

import com.facebook.internal.hd.network.adapter.MoviesService;
import com.facebook.internal.hd.network.request.BaseParam;
import com.facebook.internal.hd.network.request.RequestMovieSearch;
import com.facebook.internal.hd.network.response.ResponseMovieSearchResult;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.network.base.HttpHeader;
import kmobile.library.network.task.BaseTask;

import retrofit2.Response;
import retrofit2.Retrofit;

public class TaskMovieSearch extends BaseTask<BaseParam, Response, ResponseMovieSearchResult> {

    /**
     * The token is read here, not at execution, so a later token change is missed.
     */
    public TaskMovieSearch(RequestMovieSearch param) {
        super(new HttpHeader(BaseNetwork.getToken()));
        setData(param);
    }

    @Override
    public Class<?> clazzResponse() {
        return ResponseMovieSearchResult.class;
    }

    /**
     * param is not read here; only linkRequest is sent to search, and execute() waits for the
     * reply.
     */
    @Override
    protected Response onExecute(Retrofit retrofit, BaseParam param, String linkRequest) throws Exception {
        return retrofit.create(MoviesService.class)
                .search(linkRequest)
                .execute();
    }
}
