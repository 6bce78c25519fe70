/*
 * Fetches Movix entries: a RequestMovixByIds is stored with a token header, and onExecute sends a
 * blocking getMovix call typed as ResponseMovix.
 */
package com.facebook.internal.hd.network.task;

import com.facebook.internal.hd.network.adapter.MoviesService;
import com.facebook.internal.hd.network.request.RequestMovixByIds;
import com.facebook.internal.hd.network.response.ResponseMovix;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.network.base.HttpHeader;
import kmobile.library.network.task.BaseTask;

import retrofit2.Response;
import retrofit2.Retrofit;

public class TaskMovixByIds extends BaseTask<RequestMovixByIds, Response, ResponseMovix> {

    /**
     * Param is stored as given; no null or empty-id check happens here.
     */
    public TaskMovixByIds(RequestMovixByIds param) {
        super(new HttpHeader(BaseNetwork.getToken()));
        setData(param);
    }

    @Override
    public Class<?> clazzResponse() {
        return ResponseMovix.class;
    }

    /**
     * Only linkRequest is sent; Retrofit returns HTTP error statuses in the Response rather than
     * throwing.
     */
    @Override
    protected Response onExecute(Retrofit retrofit, RequestMovixByIds param, String linkRequest) throws Exception {
        return retrofit.create(MoviesService.class)
                .getMovix(linkRequest)
                .execute();
    }
}
