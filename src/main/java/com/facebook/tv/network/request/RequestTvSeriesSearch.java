/*
 * Request parameter for TaskTvSeriesSearch wrapping a TvSeriesFilter; as a BaseParam it fits that
 * task's declared parameter type.
 */
package com.facebook.tv.network.request;

import com.facebook.internal.hd.network.request.BaseParam;
import com.facebook.tv.network.model.TvSeriesFilter;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RequestTvSeriesSearch extends BaseParam {
    private TvSeriesFilter filter;
}
