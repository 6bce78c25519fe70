/*
 * Requests play data for one id: the constructor wraps movixId in a RequestPlay with a token
 * header, and onExecute sends a blocking play call typed as ResponsePlay.
 */
package com.facebook.internal.hd.network.task;

import com.facebook.internal.hd.network.adapter.MoviesService;
import com.facebook.internal.hd.network.request.RequestPlay;
import com.facebook.internal.hd.network.response.ResponsePlay;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.network.base.HttpHeader;
import kmobile.library.network.task.BaseTask;

import retrofit2.Response;
import retrofit2.Retrofit;

public class TaskPlay extends BaseTask<RequestPlay, Response, ResponsePlay> {

    /**
     * movixId is not checked here; null or empty values go straight into RequestPlay.
     */
    public TaskPlay(String movixId) {
        super(new HttpHeader(BaseNetwork.getToken()));
        setData(new RequestPlay(movixId));
    }

    @Override
    public Class<?> clazzResponse() {
        return ResponsePlay.class;
    }

    /**
     * Only linkRequest reaches play; param is not read.
     */
    @Override
    protected Response onExecute(Retrofit retrofit, RequestPlay param, String linkRequest) throws Exception {
        return retrofit.create(MoviesService.class)
                .play(linkRequest)
                .execute();
    }
}
