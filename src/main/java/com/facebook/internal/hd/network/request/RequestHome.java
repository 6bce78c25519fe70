package com.facebook.internal.hd.network.request;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * One block of the home screen, by its key ("block_1".."block_5").
 */
@Data
@AllArgsConstructor
public class RequestHome extends BaseParam {
    private String key;
}
