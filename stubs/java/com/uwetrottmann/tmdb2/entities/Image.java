// Stand-in for tmdb-java's image entity, Serializable so image lists can go in an Intent.
package com.uwetrottmann.tmdb2.entities;

import java.io.Serializable;

import kmobile.library.network.base.BaseNetwork;

public class Image implements Serializable {
    /** Path of the image file, starting with "/". */
    public String file_path;
    public Integer width;
    public Integer height;

    public Image() {
    }

    public Image(String filePath) {
        this.file_path = filePath;
    }

    /**
     * Address of the image at its original size, on the backend's image path
     * (t/p/original/{file}).
     */
    public String getOriginalImage() {
        return BaseNetwork.getBaseUrl() + "t/p/original" + file_path;
    }
}
