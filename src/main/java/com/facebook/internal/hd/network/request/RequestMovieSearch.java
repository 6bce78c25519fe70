package com.facebook.internal.hd.network.request;

import com.facebook.internal.hd.network.model.MovieFilter;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RequestMovieSearch extends BaseParam {
    private MovieFilter filter;
}
