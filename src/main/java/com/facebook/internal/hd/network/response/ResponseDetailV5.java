/*
 * Response wrapper that holds one Movix read from the JSON "data" field.
 */
package com.facebook.internal.hd.network.response;

import com.facebook.internal.hd.network.model.Movix;
import com.google.gson.annotations.SerializedName;

import kmobile.library.network.response.BaseResponse;

public class ResponseDetailV5 extends BaseResponse {
    /**
     * Evaluates to "ResponseDetailV5", so it cannot clash with ResponseDetail.EXTRA.
     */
    public static final String EXTRA = ResponseDetailV5.class.getSimpleName();

    @SerializedName("data")
    private Movix result;

    public Movix getResult() {
        return result;
    }
}
