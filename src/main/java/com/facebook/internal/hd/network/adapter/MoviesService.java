package com.facebook.internal.hd.network.adapter;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The backend's calls. Each one is POST api/<method> with the form field linkRequest, the request
 * object as JSON; the answer is {"status", "message", "data"}.
 */
public interface MoviesService {

    @FormUrlEncoded
    @POST("api/config")
    Call<ResponseBody> config(@Field("linkRequest") String linkRequest);

    @FormUrlEncoded
    @POST("api/register")
    Call<ResponseBody> register(@Field("linkRequest") String linkRequest);

    @FormUrlEncoded
    @POST("api/home")
    Call<ResponseBody> home(@Field("linkRequest") String linkRequest);

    @FormUrlEncoded
    @POST("api/detailV5")
    Call<ResponseBody> detailV5(@Field("linkRequest") String linkRequest);

    @FormUrlEncoded
    @POST("api/detail")
    Call<ResponseBody> detail(@Field("linkRequest") String linkRequest);

    @FormUrlEncoded
    @POST("api/related")
    Call<ResponseBody> related(@Field("linkRequest") String linkRequest);

    @FormUrlEncoded
    @POST("api/trailer")
    Call<ResponseBody> trailer(@Field("linkRequest") String linkRequest);

    @FormUrlEncoded
    @POST("api/play")
    Call<ResponseBody> play(@Field("linkRequest") String linkRequest);

    @FormUrlEncoded
    @POST("api/download")
    Call<ResponseBody> download(@Field("linkRequest") String linkRequest);

    @FormUrlEncoded
    @POST("api/getMovix")
    Call<ResponseBody> getMovix(@Field("linkRequest") String linkRequest);

    @FormUrlEncoded
    @POST("api/favorite")
    Call<ResponseBody> favorite(@Field("linkRequest") String linkRequest);

    @FormUrlEncoded
    @POST("api/addFavorite")
    Call<ResponseBody> addFavorite(@Field("linkRequest") String linkRequest);

    @FormUrlEncoded
    @POST("api/getFavorite")
    Call<ResponseBody> getFavorite(@Field("linkRequest") String linkRequest);

    @FormUrlEncoded
    @POST("api/nextFavorite")
    Call<ResponseBody> nextFavorite(@Field("linkRequest") String linkRequest);

    @FormUrlEncoded
    @POST("api/addHistory")
    Call<ResponseBody> addHistory(@Field("linkRequest") String linkRequest);

    @FormUrlEncoded
    @POST("api/getHistory")
    Call<ResponseBody> getHistory(@Field("linkRequest") String linkRequest);

    @FormUrlEncoded
    @POST("api/nextHistory")
    Call<ResponseBody> nextHistory(@Field("linkRequest") String linkRequest);

    @FormUrlEncoded
    @POST("api/nextPage")
    Call<ResponseBody> nextPage(@Field("linkRequest") String linkRequest);

    @FormUrlEncoded
    @POST("api/search")
    Call<ResponseBody> search(@Field("linkRequest") String linkRequest);

    @FormUrlEncoded
    @POST("api/purchased")
    Call<ResponseBody> purchased(@Field("linkRequest") String linkRequest);

    @FormUrlEncoded
    @POST("api/reportMovix")
    Call<ResponseBody> reportMovix(@Field("linkRequest") String linkRequest);

    /**
     * The series app's detail, from its own server; its other calls are the movie calls above.
     */
    @FormUrlEncoded
    @POST("api/detailTvSeries")
    Call<ResponseBody> detailTvSeries(@Field("linkRequest") String linkRequest);

    /**
     * Fetches a file from its own URL.
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String url);
}
