/*
 * Response that holds a MovieSearchResult read from "data", with getters, setters, equals and
 * toString made by Lombok.
 */
package com.facebook.internal.hd.network.response;

import com.facebook.internal.hd.network.model.MovieSearchResult;
import com.google.gson.annotations.SerializedName;

import kmobile.library.network.response.BaseResponse;
import lombok.Data;

@Data
public class ResponseMovieSearchResult extends BaseResponse {
    @SerializedName("data")
    private MovieSearchResult result;
}
