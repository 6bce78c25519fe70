package com.facebook.internal.hd.network.request;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A file fetched from its own URL.
 */
@Data
@AllArgsConstructor
public class RequestFileDownload extends BaseParam {
    private String url;
}
