/*
 * Event payload holding one VideoItem from the exoplayer library; Lombok @Data generates its
 * accessors and equality methods.
 */
package com.facebook.internal.hd.eventbus;

import kmobile.exoplayerview.model.VideoItem;
import kmobile.library.network.model.BaseGson;
import lombok.Data;

@Data
public class NativePlayerEventBus extends BaseGson {
    private VideoItem videoItem;

    public NativePlayerEventBus(VideoItem videoItem) {
        this.videoItem = videoItem;
    }
}
