/*
 * Network task for the first page of favourite series, returned by
 * FavoriteAnimeFragment.firstPageTask; it takes a plain BaseParam and parses the reply as a
 * ResponseTvSeriesGroupDetail page.
 */
package com.facebook.tv.network.task;

import com.facebook.internal.hd.network.adapter.MoviesService;
import com.facebook.internal.hd.network.request.BaseParam;
import com.facebook.tv.network.response.ResponseTvSeriesGroupDetail;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.network.base.HttpHeader;
import kmobile.library.network.task.BaseTask;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * First page of the user's favourite series.
 */
public class TaskTvSeriesGetFavorite extends BaseTask<BaseParam, Response, ResponseTvSeriesGroupDetail> {

    public TaskTvSeriesGetFavorite(BaseParam param) {
        // The token is captured at construction, not at execution.
        super(new HttpHeader(BaseNetwork.getToken()));
        setData(param);
    }

    @Override
    public Class<?> clazzResponse() {
        return ResponseTvSeriesGroupDetail.class;
    }

    /**
     * Retrofit's execute() runs the getFavorite call synchronously and hands the raw Response back
     * to the base task.
     */
    @Override
    protected Response onExecute(Retrofit retrofit, BaseParam param, String linkRequest) throws Exception {
        return retrofit.create(MoviesService.class)
                .getFavorite(linkRequest)
                .execute();
    }
}
