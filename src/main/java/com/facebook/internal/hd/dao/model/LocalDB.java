/*
 * Root of the imported movie file's JSON: a single list of movies, null when its key is absent.
 */
package com.facebook.internal.hd.dao.model;

import com.facebook.internal.hd.network.model.Movix;

import java.util.List;

import lombok.Data;

/**
 * The movie table shipped as a file, imported by DBGenerator.
 */
@Data
public class LocalDB {
    private List<Movix> movix;
}
