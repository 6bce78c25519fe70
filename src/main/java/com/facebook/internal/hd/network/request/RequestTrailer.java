/*
 * Request body for trailers that sends a movie's id under "id", using plain accessors instead of
 * Lombok.
 */
package com.facebook.internal.hd.network.request;

import com.facebook.internal.hd.network.model.Movix;
import com.google.gson.annotations.SerializedName;

public class RequestTrailer extends BaseParam {
    @SerializedName("id")
    private String id;

    /**
     * The movix argument must be non-null because its id is read at once.
     */
    public RequestTrailer(Movix movix) {
        setId(movix.getId());
        // Unlike the sibling requests, this drops the whole device object and not just its
        // installed-app list.
        setDevice(null);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
