/*
 * Gson envelope for TaskTvSeriesPlay: BaseResponse plus the episode's TvSeriesPlayer under data,
 * exposed through the Lombok getter getResult().
 */
package com.facebook.tv.network.response;

import com.facebook.tv.network.model.TvSeriesPlayer;
import com.google.gson.annotations.SerializedName;

import kmobile.library.network.response.BaseResponse;
import lombok.Data;

@Data
public class ResponseTvSeriesPlay extends BaseResponse {
    /**
     * The episode's players read from "data"; it stays null when the field is absent.
     */
    @SerializedName("data")
    private TvSeriesPlayer result;
}
