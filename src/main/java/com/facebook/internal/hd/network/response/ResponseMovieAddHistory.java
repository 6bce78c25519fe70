/*
 * Response whose boolean "data" tells whether a history entry was added, with Lombok-made
 * accessors.
 */
package com.facebook.internal.hd.network.response;

import com.google.gson.annotations.SerializedName;

import kmobile.library.network.response.BaseResponse;
import lombok.Data;

@Data
public class ResponseMovieAddHistory extends BaseResponse {
    @SerializedName("data")
    private boolean result = false;
}
