/*
 * Fetches the history list: a default BaseParam with installed apps set to null is stored with a
 * token header, and onExecute sends a blocking getHistory call.
 */
package com.facebook.internal.hd.network.task;

import com.facebook.internal.hd.network.adapter.MoviesService;
import com.facebook.internal.hd.network.request.BaseParam;
import com.facebook.internal.hd.network.response.ResponseMovieGroupDetail;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.network.base.HttpHeader;
import kmobile.library.network.task.BaseTask;

import retrofit2.Response;
import retrofit2.Retrofit;

public class TaskMovieGetHistory extends BaseTask<BaseParam, Response, ResponseMovieGroupDetail> {

    public TaskMovieGetHistory() {
        super(new HttpHeader(BaseNetwork.getToken()));
        BaseParam param = new BaseParam();
        // Runs before setData, so the stored param already has installedApps null; a null device
        // from BaseParam would throw here.
        param.getDevice().setInstalledApps(null);
        setData(param);
    }

    @Override
    public Class<?> clazzResponse() {
        return ResponseMovieGroupDetail.class;
    }

    /**
     * Response type is ResponseMovieGroupDetail, shared with the favorites and next-page tasks.
     */
    @Override
    protected Response onExecute(Retrofit retrofit, BaseParam param, String linkRequest) throws Exception {
        return retrofit.create(MoviesService.class)
                .getHistory(linkRequest)
                .execute();
    }
}
