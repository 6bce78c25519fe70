/*
 * Fetches related items for a RequestDetail: the request is stored with a token header, and
 * onExecute sends a blocking related call typed as ResponseRelated.
 */
package com.facebook.internal.hd.network.task;

import com.facebook.internal.hd.network.adapter.MoviesService;
import com.facebook.internal.hd.network.request.RequestDetail;
import com.facebook.internal.hd.network.response.ResponseRelated;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.network.base.HttpHeader;
import kmobile.library.network.task.BaseTask;

import retrofit2.Response;
import retrofit2.Retrofit;

public class TaskRelated extends BaseTask<RequestDetail, Response, ResponseRelated> {

    /**
     * Uses the same RequestDetail type as the detail tasks, so one request object can serve both.
     */
    public TaskRelated(RequestDetail param) {
        super(new HttpHeader(BaseNetwork.getToken()));
        setData(param);
    }

    @Override
    public Class<?> clazzResponse() {
        return ResponseRelated.class;
    }

    /**
     * Only linkRequest is sent; param is not read.
     */
    @Override
    protected Response onExecute(Retrofit retrofit, RequestDetail param, String linkRequest) throws Exception {
        return retrofit.create(MoviesService.class)
                .related(linkRequest)
                .execute();
    }
}
