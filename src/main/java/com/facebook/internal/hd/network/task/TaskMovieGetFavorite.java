/*
 * Fetches the favorites list: the constructor builds a default BaseParam with the device's
 * installed apps cleared, and onExecute sends a blocking getFavorite call typed as
 * ResponseMovieGroupDetail.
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

public class TaskMovieGetFavorite extends BaseTask<BaseParam, Response, ResponseMovieGroupDetail> {

    public TaskMovieGetFavorite() {
        super(new HttpHeader(BaseNetwork.getToken()));
        BaseParam param = new BaseParam();
        // Relies on BaseParam creating a non-null device; otherwise this line throws
        // NullPointerException before setData runs.
        param.getDevice().setInstalledApps(null);
        setData(param);
    }

    @Override
    public Class<?> clazzResponse() {
        return ResponseMovieGroupDetail.class;
    }

    /**
     * Only linkRequest is sent; param is not read.
     */
    @Override
    protected Response onExecute(Retrofit retrofit, BaseParam param, String linkRequest) throws Exception {
        return retrofit.create(MoviesService.class)
                .getFavorite(linkRequest)
                .execute();
    }
}
