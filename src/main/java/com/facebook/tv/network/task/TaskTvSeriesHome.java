/*
 * Network task for the series home screen. Given only a key, it wraps the key in a RequestHome
 * itself and parses the reply as ResponseTvSeriesHome.
 */
package com.facebook.tv.network.task;

import com.facebook.internal.hd.network.adapter.MoviesService;
import com.facebook.internal.hd.network.request.RequestHome;
import com.facebook.tv.network.response.ResponseTvSeriesHome;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.network.base.HttpHeader;
import kmobile.library.network.task.BaseTask;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The series home: its groups and the filter's options. The key names the home (and its cache).
 */
public class TaskTvSeriesHome extends BaseTask<RequestHome, Response, ResponseTvSeriesHome> {

    public TaskTvSeriesHome(String key) {
        super(new HttpHeader(BaseNetwork.getToken()));
        // Callers pass just the key; the RequestHome built here is what the base task keeps as its
        // data.
        setData(new RequestHome(key));
    }

    @Override
    public Class<?> clazzResponse() {
        return ResponseTvSeriesHome.class;
    }

    /**
     * home is called with linkRequest alone and executed synchronously.
     */
    @Override
    protected Response onExecute(Retrofit retrofit, RequestHome param, String linkRequest) throws Exception {
        return retrofit.create(MoviesService.class)
                .home(linkRequest)
                .execute();
    }
}
