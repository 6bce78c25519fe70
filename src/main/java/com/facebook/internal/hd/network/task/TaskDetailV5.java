/*
 * Fetches V5 movie detail: a caller-supplied RequestDetail is stored with a token header, and
 * onExecute sends a blocking detailV5 call typed as ResponseDetailV5.
 */
package com.facebook.internal.hd.network.task;

import com.facebook.internal.hd.network.adapter.MoviesService;
import com.facebook.internal.hd.network.request.RequestDetail;
import com.facebook.internal.hd.network.response.ResponseDetailV5;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.network.base.HttpHeader;
import kmobile.library.network.task.BaseTask;

import retrofit2.Response;
import retrofit2.Retrofit;

public class TaskDetailV5 extends BaseTask<RequestDetail, Response, ResponseDetailV5> {

    /**
     * Shares the RequestDetail type with the non-V5 detail task, so one request object fits either
     * call.
     */
    public TaskDetailV5(RequestDetail param) {
        super(new HttpHeader(BaseNetwork.getToken()));
        setData(param);
    }

    @Override
    public Class<?> clazzResponse() {
        return ResponseDetailV5.class;
    }

    /**
     * Only linkRequest reaches detailV5; the stored param is not read by this method.
     */
    @Override
    protected Response onExecute(Retrofit retrofit, RequestDetail param, String linkRequest) throws Exception {
        return retrofit.create(MoviesService.class)
                .detailV5(linkRequest)
                .execute();
    }
}
