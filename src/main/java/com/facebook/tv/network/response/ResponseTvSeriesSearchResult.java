/*
 * Gson envelope for TaskTvSeriesSearch: BaseResponse plus the TvSeriesSearchResult under data,
 * exposed through getResult() like the other series responses.
 */
package com.facebook.tv.network.response;

import com.facebook.tv.network.model.TvSeriesSearchResult;
import com.google.gson.annotations.SerializedName;

import kmobile.library.network.response.BaseResponse;
import lombok.Data;

@Data
public class ResponseTvSeriesSearchResult extends BaseResponse {
    /**
     * Search results read from "data"; it stays null when the field is absent.
     */
    @SerializedName("data")
    private TvSeriesSearchResult result;
}
