/*
 * Network task that fetches an episode's players and subtitles. Given only the episode id, it
 * wraps it in a RequestPlay and parses the reply as ResponseTvSeriesPlay.
 */
package com.facebook.tv.network.task;

import com.facebook.internal.hd.network.adapter.MoviesService;
import com.facebook.internal.hd.network.request.RequestPlay;
import com.facebook.tv.network.response.ResponseTvSeriesPlay;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.network.base.HttpHeader;
import kmobile.library.network.task.BaseTask;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The players and subtitles of one episode, by the episode's id.
 */
public class TaskTvSeriesPlay extends BaseTask<RequestPlay, Response, ResponseTvSeriesPlay> {

    public TaskTvSeriesPlay(String episodeId) {
        super(new HttpHeader(BaseNetwork.getToken()));
        // The id goes in as a RequestPlay, which the base task keeps as its data.
        setData(new RequestPlay(episodeId));
    }

    @Override
    public Class<?> clazzResponse() {
        return ResponseTvSeriesPlay.class;
    }

    /**
     * play is called with linkRequest only and run synchronously through execute().
     */
    @Override
    protected Response onExecute(Retrofit retrofit, RequestPlay param, String linkRequest) throws Exception {
        return retrofit.create(MoviesService.class)
                .play(linkRequest)
                .execute();
    }
}
