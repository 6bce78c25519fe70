/*
 * Sends a register call: like the config task it stores an empty RequestConfigPage with a token
 * header and expects ResponseConfig, but onExecute calls register instead of config.
 */
package com.facebook.internal.hd.network.task;

import com.facebook.internal.hd.network.adapter.MoviesService;
import com.facebook.internal.hd.network.request.RequestConfigPage;
import com.facebook.internal.hd.network.response.ResponseConfig;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.network.base.HttpHeader;
import kmobile.library.network.task.BaseTask;

import retrofit2.Response;
import retrofit2.Retrofit;

public class TaskRegisterToken extends BaseTask<RequestConfigPage, Response, ResponseConfig> {

    /**
     * Takes no argument; the request is always a fresh RequestConfigPage.
     */
    public TaskRegisterToken() {
        super(new HttpHeader(BaseNetwork.getToken()));
        setData(new RequestConfigPage());
    }

    @Override
    public Class<?> clazzResponse() {
        return ResponseConfig.class;
    }

    /**
     * Only linkRequest is sent to register; param is not read, and execute() blocks until the
     * reply.
     */
    @Override
    protected Response onExecute(Retrofit retrofit, RequestConfigPage param, String linkRequest) throws Exception {
        return retrofit.create(MoviesService.class)
                .register(linkRequest)
                .execute();
    }
}
