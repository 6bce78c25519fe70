/*
 * Network task that fetches one series. DetailAnimeFragment starts it on setup and on pull to
 * refresh, and on a successful parse replaces its shown series with the ResponseTvSeriesDetail
 * result.
 */
package com.facebook.tv.network.task;

import com.facebook.internal.hd.network.adapter.MoviesService;
import com.facebook.tv.network.request.RequestTvSeriesDetail;
import com.facebook.tv.network.response.ResponseTvSeriesDetail;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.network.base.HttpHeader;
import kmobile.library.network.task.BaseTask;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * One series with its episode groups and the user's favourite flag.
 */
public class TaskTvSeriesDetail extends BaseTask<RequestTvSeriesDetail, Response, ResponseTvSeriesDetail> {

    public TaskTvSeriesDetail(RequestTvSeriesDetail param) {
        // The token is read when the task is built, not when it runs.
        super(new HttpHeader(BaseNetwork.getToken()));
        setData(param);
    }

    @Override
    public Class<?> clazzResponse() {
        return ResponseTvSeriesDetail.class;
    }

    /**
     * The id in param is not read here; detailTvSeries is called with linkRequest alone and
     * executed synchronously.
     */
    @Override
    protected Response onExecute(Retrofit retrofit, RequestTvSeriesDetail param, String linkRequest) throws Exception {
        return retrofit.create(MoviesService.class)
                .detailTvSeries(linkRequest)
                .execute();
    }
}
