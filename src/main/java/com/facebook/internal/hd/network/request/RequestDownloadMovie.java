package com.facebook.internal.hd.network.request;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Asks the server for the file of one quality of a movie.
 */
@Data
@AllArgsConstructor
public class RequestDownloadMovie extends BaseParam {
    private String id;
    private String resolution;
}
