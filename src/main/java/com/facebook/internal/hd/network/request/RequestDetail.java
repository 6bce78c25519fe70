package com.facebook.internal.hd.network.request;

import com.facebook.internal.hd.network.model.Movix;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class RequestDetail extends BaseParam {
    @SerializedName("id")
    private String id;

    public RequestDetail(Movix movix) {
        setId(movix.getId());
    }
}
