/*
 * Response wrapper that holds a Detail read from the JSON "data" field.
 */
package com.facebook.internal.hd.network.response;

import com.facebook.internal.hd.network.model.Detail;
import com.google.gson.annotations.SerializedName;

import kmobile.library.network.response.BaseResponse;

public class ResponseDetail extends BaseResponse {
    /**
     * Evaluates to the simple class name, "ResponseDetail", giving a fixed string key.
     */
    public static final String EXTRA = ResponseDetail.class.getSimpleName();

    @SerializedName("data")
    private Detail result;

    public Detail getResult() {
        return result;
    }
}
