/*
 * Gson envelope for TaskTvSeriesDetail: BaseResponse plus the series under the JSON key data,
 * which DetailAnimeFragment reads through getResult().
 */
package com.facebook.tv.network.response;

import com.facebook.tv.network.model.TvSeriesDetail;
import com.google.gson.annotations.SerializedName;

import kmobile.library.network.response.BaseResponse;
import lombok.Data;

@Data
public class ResponseTvSeriesDetail extends BaseResponse {
    /**
     * The series read from "data"; it stays null when the field is absent.
     */
    @SerializedName("data")
    private TvSeriesDetail result;
}
