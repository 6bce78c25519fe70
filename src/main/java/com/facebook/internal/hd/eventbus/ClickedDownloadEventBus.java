/*
 * Event carrying the FilePlayer for a download click; Lombok generates the all-arguments
 * constructor, accessors, equals and hashCode.
 */
package com.facebook.internal.hd.eventbus;

import com.facebook.ads.model.FilePlayer;

import kmobile.library.network.model.BaseGson;
import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class ClickedDownloadEventBus extends BaseGson {
    private FilePlayer filePlayer;
}
