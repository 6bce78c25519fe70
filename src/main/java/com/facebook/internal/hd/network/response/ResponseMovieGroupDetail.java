/*
 * Response that holds a single MovieGroupDetail from "data", with getters, setters, equals and
 * toString made by Lombok.
 */
package com.facebook.internal.hd.network.response;

import com.facebook.internal.hd.network.model.MovieGroupDetail;
import com.google.gson.annotations.SerializedName;

import kmobile.library.network.response.BaseResponse;
import lombok.Data;

@Data
public class ResponseMovieGroupDetail extends BaseResponse {
    @SerializedName("data")
    private MovieGroupDetail result;
}
