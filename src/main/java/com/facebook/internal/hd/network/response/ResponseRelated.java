/*
 * Response wrapper whose JSON "data" array becomes related MovieGroupDetail entries. Its shape is
 * the same as ResponseHome.
 */
package com.facebook.internal.hd.network.response;

import com.facebook.internal.hd.network.model.MovieGroupDetail;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kmobile.library.network.response.BaseResponse;

public class ResponseRelated extends BaseResponse {
    @SerializedName("data")
    private List<MovieGroupDetail> result;

    public List<MovieGroupDetail> getResult() {
        return result;
    }

    public void setResult(List<MovieGroupDetail> result) {
        this.result = result;
    }
}
