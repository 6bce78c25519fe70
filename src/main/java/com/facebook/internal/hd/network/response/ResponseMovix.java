/*
 * Response wrapper whose JSON "data" array becomes a list of Movix.
 */
package com.facebook.internal.hd.network.response;

import com.facebook.internal.hd.network.model.Movix;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kmobile.library.network.response.BaseResponse;

public class ResponseMovix extends BaseResponse {
    /**
     * Evaluates to "ResponseMovix", a fixed string key.
     */
    public static final String EXTRA = ResponseMovix.class.getSimpleName();

    @SerializedName("data")
    private List<Movix> result;

    public List<Movix> getResult() {
        return result;
    }
}
