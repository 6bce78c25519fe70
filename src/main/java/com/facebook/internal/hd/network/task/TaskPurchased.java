/*
 * Sends a purchased call: a RequestPurchased is stored with a token header, and the reply is typed
 * as the plain BaseResponse since no dedicated response class is used.
 */
package com.facebook.internal.hd.network.task;

import com.facebook.internal.hd.network.adapter.MoviesService;
import com.facebook.internal.hd.network.request.RequestPurchased;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.network.base.HttpHeader;
import kmobile.library.network.response.BaseResponse;
import kmobile.library.network.task.BaseTask;

import retrofit2.Response;
import retrofit2.Retrofit;

public class TaskPurchased extends BaseTask<RequestPurchased, Response, BaseResponse> {

    /**
     * Token is read at construction; param is stored without a null check.
     */
    public TaskPurchased(RequestPurchased param) {
        super(new HttpHeader(BaseNetwork.getToken()));
        setData(param);
    }

    @Override
    public Class<?> clazzResponse() {
        return BaseResponse.class;
    }

    /**
     * execute() blocks the calling thread; only linkRequest is sent.
     */
    @Override
    protected Response onExecute(Retrofit retrofit, RequestPurchased param, String linkRequest) throws Exception {
        return retrofit.create(MoviesService.class)
                .purchased(linkRequest)
                .execute();
    }
}
