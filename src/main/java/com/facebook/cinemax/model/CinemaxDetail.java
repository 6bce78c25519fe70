/*
 * Parsed look-up answer: players starts empty, though parsing may replace it, and subtitles stays
 * null when absent.
 */
package com.facebook.cinemax.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * A look-up's answer: the movie's files and subtitles.
 */
@Data
public class CinemaxDetail {
    private List<CinemaxPlayer> players = new ArrayList<>();
    private List<CinemaxSubtitle> subtitles;
}
