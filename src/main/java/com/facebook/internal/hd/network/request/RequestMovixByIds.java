package com.facebook.internal.hd.network.request;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The movies with these ids. Travels in an Intent under EXTRA.
 */
@Data
@AllArgsConstructor
public class RequestMovixByIds extends BaseParam {
    public static final String EXTRA = RequestMovixByIds.class.getSimpleName();

    private List<String> ids;
}
