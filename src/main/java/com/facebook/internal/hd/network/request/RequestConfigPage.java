package com.facebook.internal.hd.network.request;

/**
 * The config request: the device block alone.
 */
public class RequestConfigPage extends BaseParam {
}
