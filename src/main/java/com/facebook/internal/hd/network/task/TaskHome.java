/*
 * Loads home data for a given key: the constructor wraps the key in a RequestHome with a token
 * header, and onExecute sends a blocking home call.
 */
package com.facebook.internal.hd.network.task;

import com.facebook.internal.hd.network.adapter.MoviesService;
import com.facebook.internal.hd.network.request.RequestHome;
import com.facebook.internal.hd.network.response.ResponseHome;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.network.base.HttpHeader;
import kmobile.library.network.task.BaseTask;

import retrofit2.Response;
import retrofit2.Retrofit;

public class TaskHome extends BaseTask<RequestHome, Response, ResponseHome> {

    /**
     * The key is passed straight into RequestHome with no check here, so null or empty handling
     * rests on that class.
     */
    public TaskHome(String key) {
        super(new HttpHeader(BaseNetwork.getToken()));
        setData(new RequestHome(key));
    }

    @Override
    public Class<?> clazzResponse() {
        return ResponseHome.class;
    }

    /**
     * Only linkRequest is sent to home; param is not read.
     */
    @Override
    protected Response onExecute(Retrofit retrofit, RequestHome param, String linkRequest) throws Exception {
        return retrofit.create(MoviesService.class)
                .home(linkRequest)
                .execute();
    }
}
