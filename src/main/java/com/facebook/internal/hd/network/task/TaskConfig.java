/*
 * Fetches config data: a token header and an empty RequestConfigPage are set at construction, then
 * onExecute makes a blocking config call with the supplied link.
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

public class TaskConfig extends BaseTask<RequestConfigPage, Response, ResponseConfig> {

    /**
     * The token is read here, so a token changed after construction does not reach this task.
     */
    public TaskConfig() {
        super(new HttpHeader(BaseNetwork.getToken()));
        setData(new RequestConfigPage());
    }

    @Override
    public Class<?> clazzResponse() {
        return ResponseConfig.class;
    }

    /**
     * Only linkRequest is sent and param goes unused; Retrofit's execute() blocks the calling
     * thread until the response returns.
     */
    @Override
    protected Response onExecute(Retrofit retrofit, RequestConfigPage param, String linkRequest) throws Exception {
        return retrofit.create(MoviesService.class)
                .config(linkRequest)
                .execute();
    }
}
