package com.facebook.tv.network.adapter;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The series app's calls to its own server, in the movie calls' wire format: POST api/<method> with
 * the form field linkRequest, the request object as JSON; the answer is {"status", "message",
 * "data"}. Where a series job is a movie job, the call keeps the movie call's name.
 */
public interface TvSeriesService {

    @FormUrlEncoded
    @POST("api/home")
    Call<ResponseBody> home(@Field("linkRequest") String linkRequest);

    @FormUrlEncoded
    @POST("api/search")
    Call<ResponseBody> search(@Field("linkRequest") String linkRequest);

    @FormUrlEncoded
    @POST("api/nextPage")
    Call<ResponseBody> nextPage(@Field("linkRequest") String linkRequest);

    @FormUrlEncoded
    @POST("api/detailTvSeries")
    Call<ResponseBody> detailTvSeries(@Field("linkRequest") String linkRequest);

    @FormUrlEncoded
    @POST("api/play")
    Call<ResponseBody> play(@Field("linkRequest") String linkRequest);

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
}
