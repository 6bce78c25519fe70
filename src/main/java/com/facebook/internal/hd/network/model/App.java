package com.facebook.internal.hd.network.model;

import java.io.Serializable;

import lombok.Data;

/**
 * The app block of the config.
 */
@Data
public class App implements Serializable {
    /**
     * While the store reviews the app, it is kept on the maintenance message.
     */
    private boolean googleReview;
    private String msgRating;
    private String tmdbKey;
    /**
     * HTML shown in the about dialog.
     */
    private String aboutApp;
    private String facebookPage;
    private String youtubeChannel;
    private FollowLink feedbackContact;
}
