/*
 * Response wrapper that holds a Play object read from the JSON "data" field of a play call.
 */
package com.facebook.internal.hd.network.response;

import com.facebook.ads.model.Play;
import com.google.gson.annotations.SerializedName;

import kmobile.library.network.response.BaseResponse;

public class ResponsePlay extends BaseResponse {
    @SerializedName("data")
    private Play result;

    public Play getResult() {
        return result;
    }

    public void setResult(Play result) {
        this.result = result;
    }
}
