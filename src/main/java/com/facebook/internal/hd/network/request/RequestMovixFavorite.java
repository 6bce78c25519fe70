package com.facebook.internal.hd.network.request;

import com.facebook.internal.hd.network.model.Movix;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Sends the movie's local favourite flag to the server.
 */
@Data
@AllArgsConstructor
public class RequestMovixFavorite extends BaseParam {
    private Movix movix;
}
