/*
 * Fetches from a URL carried by the request itself: unlike the link-based tasks, onExecute passes
 * param.getUrl() to downloadFileWithDynamicUrlSync and ignores linkRequest.
 */
package com.facebook.internal.hd.network.task;

import com.facebook.internal.hd.network.adapter.MoviesService;
import com.facebook.internal.hd.network.request.RequestFileDownload;
import com.facebook.internal.hd.network.response.ResponseMovix;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.network.base.HttpHeader;
import kmobile.library.network.task.BaseTask;

import retrofit2.Response;
import retrofit2.Retrofit;

public class TaskFileDownload extends BaseTask<RequestFileDownload, Response, ResponseMovix> {

    /**
     * onExecute dereferences param, so a null request reaching it throws NullPointerException.
     */
    public TaskFileDownload(RequestFileDownload param) {
        super(new HttpHeader(BaseNetwork.getToken()));
        setData(param);
    }

    @Override
    public Class<?> clazzResponse() {
        return ResponseMovix.class;
    }

    /**
     * The URL goes to the service unchanged, and execute() blocks until the response is returned,
     * typed as ResponseMovix.
     */
    @Override
    protected Response onExecute(Retrofit retrofit, RequestFileDownload param, String linkRequest) throws Exception {
        return retrofit.create(MoviesService.class)
                .downloadFileWithDynamicUrlSync(param.getUrl())
                .execute();
    }
}
