/*
 * Models the play answer parsed from JSON. checkAPI returns the content as it is, so callers get
 * null when the answer had none and must check before reading the players.
 */
package com.facebook.ads.model;

import com.facebook.internal.hd.network.model.MovixUrlConfig;

import kmobile.library.network.model.BaseGson;
import kmobile.library.network.model.ScriptWebView;
import lombok.Data;

/**
 * The play answer: what can play the movie, and the web player's URL rules and script.
 */
@Data
public class Play extends BaseGson {
    private MovixUrlConfig movixUrlConfig;
    private ScriptWebView script;
    private ContentPlayer content;

    /**
     * The players of the answer; null when it has none.
     */
    public ContentPlayer checkAPI() {
        return content;
    }
}
