/*
 * Subtitle of a look-up answer; getSubtitle copies its label and file into the app's Subtitle
 * type.
 */
package com.facebook.cinemax.model;

import com.facebook.ads.model.Subtitle;

import lombok.Data;

/**
 * One subtitle of a look-up.
 */
@Data
public class CinemaxSubtitle {
    private String label;
    private String file;

    public Subtitle getSubtitle() {
        return new Subtitle(label, file);
    }
}
