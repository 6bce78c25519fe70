/*
 * Sends a favorite call: a RequestMovixFavorite is stored with a token header, and onExecute runs
 * MoviesService.favorite synchronously, typed as ResponseMovix.
 */
package com.facebook.internal.hd.network.task;

import com.facebook.internal.hd.network.adapter.MoviesService;
import com.facebook.internal.hd.network.request.RequestMovixFavorite;
import com.facebook.internal.hd.network.response.ResponseMovix;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.network.base.HttpHeader;
import kmobile.library.network.task.BaseTask;

import retrofit2.Response;
import retrofit2.Retrofit;

public class TaskMovixFavorite extends BaseTask<RequestMovixFavorite, Response, ResponseMovix> {

    /**
     * Header token is captured now; a token refreshed later is not used by this task.
     */
    public TaskMovixFavorite(RequestMovixFavorite param) {
        super(new HttpHeader(BaseNetwork.getToken()));
        setData(param);
    }

    @Override
    public Class<?> clazzResponse() {
        return ResponseMovix.class;
    }

    /**
     * Only linkRequest is sent and param is not read; execute() blocks the caller until the reply
     * arrives.
     */
    @Override
    protected Response onExecute(Retrofit retrofit, RequestMovixFavorite param, String linkRequest) throws Exception {
        return retrofit.create(MoviesService.class)
                .favorite(linkRequest)
                .execute();
    }
}
