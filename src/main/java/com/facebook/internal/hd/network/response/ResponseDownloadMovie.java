/*
 * Response wrapper that holds a FilePlayer read from the JSON "data" field of a download call.
 */
package com.facebook.internal.hd.network.response;

import com.facebook.ads.model.FilePlayer;
import com.google.gson.annotations.SerializedName;

import kmobile.library.network.response.BaseResponse;

public class ResponseDownloadMovie extends BaseResponse {
    /**
     * It stays null when the response has no "data" key, so callers should check it before use.
     */
    @SerializedName("data")
    private FilePlayer result;

    public FilePlayer getResult() {
        return result;
    }

    public void setResult(FilePlayer result) {
        this.result = result;
    }
}
