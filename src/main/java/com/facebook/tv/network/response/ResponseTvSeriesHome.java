/*
 * Gson envelope for TaskTvSeriesHome: BaseResponse plus the TvSeriesHome under data; the Lombok
 * getter getResult() exposes it to callers.
 */
package com.facebook.tv.network.response;

import com.facebook.tv.network.model.TvSeriesHome;
import com.google.gson.annotations.SerializedName;

import kmobile.library.network.response.BaseResponse;
import lombok.Data;

@Data
public class ResponseTvSeriesHome extends BaseResponse {
    /**
     * The series home read from "data"; it stays null when the field is absent.
     */
    @SerializedName("data")
    private TvSeriesHome result;
}
