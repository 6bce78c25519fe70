/*
 * Fetches movie detail for a caller-supplied RequestDetail: the constructor stores it with a token
 * header, and onExecute sends a blocking detail call typed as ResponseDetail.
 */
package com.facebook.internal.hd.network.task;

import com.facebook.internal.hd.network.adapter.MoviesService;
import com.facebook.internal.hd.network.request.RequestDetail;
import com.facebook.internal.hd.network.response.ResponseDetail;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.network.base.HttpHeader;
import kmobile.library.network.task.BaseTask;

import retrofit2.Response;
import retrofit2.Retrofit;

public class TaskDetail extends BaseTask<RequestDetail, Response, ResponseDetail> {

    /**
     * The token is captured at construction; param is stored as given, without a null check.
     */
    public TaskDetail(RequestDetail param) {
        super(new HttpHeader(BaseNetwork.getToken()));
        setData(param);
    }

    @Override
    public Class<?> clazzResponse() {
        return ResponseDetail.class;
    }

    /**
     * Retrofit throws IOException on network failure, while HTTP error codes come back inside the
     * returned Response instead of throwing.
     */
    @Override
    protected Response onExecute(Retrofit retrofit, RequestDetail param, String linkRequest) throws Exception {
        return retrofit.create(MoviesService.class)
                .detail(linkRequest)
                .execute();
    }
}
