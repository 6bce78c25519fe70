/*
 * Response wrapper whose JSON "data" object is read into a Config.
 */
package com.facebook.internal.hd.network.response;

import com.facebook.internal.hd.network.model.Config;
import com.google.gson.annotations.SerializedName;

import kmobile.library.network.response.BaseResponse;

public class ResponseConfig extends BaseResponse {
    /**
     * The Java field name differs from the JSON key, so the annotation is what binds "data" to
     * result.
     */
    @SerializedName("data")
    private Config result;

    public Config getResult() {
        return result;
    }

    public void setResult(Config result) {
        this.result = result;
    }
}
