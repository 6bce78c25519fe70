/*
 * Gson envelope shared by the favourite, history and next-page tasks: BaseResponse plus one
 * TvSeriesGroupDetail page under data, read through getResult().
 */
package com.facebook.tv.network.response;

import com.facebook.tv.network.model.TvSeriesGroupDetail;
import com.google.gson.annotations.SerializedName;

import kmobile.library.network.response.BaseResponse;
import lombok.Data;

@Data
public class ResponseTvSeriesGroupDetail extends BaseResponse {
    /**
     * A single group read from "data"; it stays null when the field is absent.
     */
    @SerializedName("data")
    private TvSeriesGroupDetail result;
}
