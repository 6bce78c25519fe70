/*
 * Sends a nextFavorite call: a caller-supplied RequestMovieNextPage is stored as BaseParam with a
 * token header, and onExecute runs it synchronously, typed as ResponseMovieGroupDetail.
 */
package com.facebook.internal.hd.network.task;

import com.facebook.internal.hd.network.adapter.MoviesService;
import com.facebook.internal.hd.network.request.BaseParam;
import com.facebook.internal.hd.network.request.RequestMovieNextPage;
import com.facebook.internal.hd.network.response.ResponseMovieGroupDetail;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.network.base.HttpHeader;
import kmobile.library.network.task.BaseTask;

import retrofit2.Response;
import retrofit2.Retrofit;

public class TaskMovieNextFavorite extends BaseTask<BaseParam, Response, ResponseMovieGroupDetail> {

    /**
     * The same RequestMovieNextPage type also feeds the next-history and next-page tasks; only the
     * service method differs.
     */
    public TaskMovieNextFavorite(RequestMovieNextPage param) {
        super(new HttpHeader(BaseNetwork.getToken()));
        setData(param);
    }

    @Override
    public Class<?> clazzResponse() {
        return ResponseMovieGroupDetail.class;
    }

    /**
     * Only linkRequest reaches nextFavorite, so the stored param's fields reach the server only if
     * they are part of that link.
     */
    @Override
    protected Response onExecute(Retrofit retrofit, BaseParam param, String linkRequest) throws Exception {
        return retrofit.create(MoviesService.class)
                .nextFavorite(linkRequest)
                .execute();
    }
}
