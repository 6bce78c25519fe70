package com.facebook.internal.hd.network.request;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The next page of a list, by the link its previous page gave.
 */
@Data
@AllArgsConstructor
public class RequestMovieNextPage extends BaseParam {
    private String next;
}
