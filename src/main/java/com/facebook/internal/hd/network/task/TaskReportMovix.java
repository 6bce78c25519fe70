/*
 * Sends a report: a RequestReportMovix is stored with a token header, and onExecute runs
 * reportMovix synchronously, with the reply typed as plain BaseResponse.
 */
package com.facebook.internal.hd.network.task;

import com.facebook.internal.hd.network.adapter.MoviesService;
import com.facebook.internal.hd.network.request.RequestReportMovix;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.network.base.HttpHeader;
import kmobile.library.network.response.BaseResponse;
import kmobile.library.network.task.BaseTask;

import retrofit2.Response;
import retrofit2.Retrofit;

public class TaskReportMovix extends BaseTask<RequestReportMovix, Response, BaseResponse> {

    /**
     * Token read once here; param stored as given, with no null check.
     */
    public TaskReportMovix(RequestReportMovix param) {
        super(new HttpHeader(BaseNetwork.getToken()));
        setData(param);
    }

    @Override
    public Class<?> clazzResponse() {
        return BaseResponse.class;
    }

    /**
     * Network failure throws IOException out of execute(); HTTP error statuses return inside the
     * Response.
     */
    @Override
    protected Response onExecute(Retrofit retrofit, RequestReportMovix param, String linkRequest) throws Exception {
        return retrofit.create(MoviesService.class)
                .reportMovix(linkRequest)
                .execute();
    }
}
