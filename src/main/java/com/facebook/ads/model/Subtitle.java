/*
 * Holds one subtitle, built from JSON through the no-argument constructor or from a look-up
 * through the two-field one, label first.
 */
package com.facebook.ads.model;

import kmobile.library.network.model.BaseGson;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A subtitle file and its label (the language).
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Subtitle extends BaseGson {
    private String label;
    private String file;
}
