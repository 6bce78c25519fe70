package com.facebook.internal.hd.network.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * How a player URL is rewritten: query parameters to drop and parameters to add.
 */
@Data
public class MovixUrlConfig implements Serializable {
    private List<String> removeParams;
    private Map<String, String> addParams;
}
