/*
 * Network task for the first page of a series search. It takes a RequestTvSeriesSearch holding the
 * filter and parses the reply as ResponseTvSeriesSearchResult, which also carries the formatted
 * total.
 */
package com.facebook.tv.network.task;

import com.facebook.internal.hd.network.adapter.MoviesService;
import com.facebook.internal.hd.network.request.BaseParam;
import com.facebook.tv.network.request.RequestTvSeriesSearch;
import com.facebook.tv.network.response.ResponseTvSeriesSearchResult;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.network.base.HttpHeader;
import kmobile.library.network.task.BaseTask;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * First page of a series search and its total.
 */
public class TaskTvSeriesSearch extends BaseTask<BaseParam, Response, ResponseTvSeriesSearchResult> {

    /**
     * Declared on BaseParam, while the constructor only accepts a RequestTvSeriesSearch.
     */
    public TaskTvSeriesSearch(RequestTvSeriesSearch param) {
        super(new HttpHeader(BaseNetwork.getToken()));
        setData(param);
    }

    @Override
    public Class<?> clazzResponse() {
        return ResponseTvSeriesSearchResult.class;
    }

    /**
     * search is called with linkRequest alone; execute() waits for the reply.
     */
    @Override
    protected Response onExecute(Retrofit retrofit, BaseParam param, String linkRequest) throws Exception {
        return retrofit.create(MoviesService.class)
                .search(linkRequest)
                .execute();
    }
}
