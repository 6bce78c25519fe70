/*
 * Response wrapper whose JSON "data" array becomes a list of Trailer items.
 */
package com.facebook.internal.hd.network.response;

import com.facebook.internal.hd.network.model.Trailer;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kmobile.library.network.response.BaseResponse;

public class ResponseTrailer extends BaseResponse {
    /**
     * Evaluates to "ResponseTrailer", a fixed string key.
     */
    public static final String EXTRA = ResponseTrailer.class.getSimpleName();

    @SerializedName("data")
    private List<Trailer> result;

    public List<Trailer> getResult() {
        return result;
    }
}
