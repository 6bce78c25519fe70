/*
 * Request parameter for TaskTvSeriesDetail; DetailAnimeFragment builds it from the shown series'
 * id.
 */
package com.facebook.tv.network.request;

import com.facebook.internal.hd.network.request.BaseParam;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * One series, by its id.
 */
@Data
@AllArgsConstructor
public class RequestTvSeriesDetail extends BaseParam {
    private String id;
}
