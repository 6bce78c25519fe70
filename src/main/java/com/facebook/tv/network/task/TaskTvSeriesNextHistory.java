/*
 * Network task for a later page of watched series, the history counterpart of
 * TaskTvSeriesNextFavorite, parsing each page as a ResponseTvSeriesGroupDetail.
 */
package com.facebook.tv.network.task;

import com.facebook.internal.hd.network.adapter.MoviesService;
import com.facebook.internal.hd.network.request.BaseParam;
import com.facebook.internal.hd.network.request.RequestMovieNextPage;
import com.facebook.tv.network.response.ResponseTvSeriesGroupDetail;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.network.base.HttpHeader;
import kmobile.library.network.task.BaseTask;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Next page of the series the user watched.
 */
public class TaskTvSeriesNextHistory extends BaseTask<BaseParam, Response, ResponseTvSeriesGroupDetail> {

    /**
     * Narrowed to RequestMovieNextPage while the type argument stays BaseParam, matching the
     * first-page history task so both fit the same task type.
     */
    public TaskTvSeriesNextHistory(RequestMovieNextPage param) {
        super(new HttpHeader(BaseNetwork.getToken()));
        setData(param);
    }

    @Override
    public Class<?> clazzResponse() {
        return ResponseTvSeriesGroupDetail.class;
    }

    /**
     * nextHistory is called with linkRequest only; execute() waits for the reply.
     */
    @Override
    protected Response onExecute(Retrofit retrofit, BaseParam param, String linkRequest) throws Exception {
        return retrofit.create(MoviesService.class)
                .nextHistory(linkRequest)
                .execute();
    }
}
