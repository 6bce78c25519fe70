// Stand-in for tmdb-java's image lists of a movie.
package com.uwetrottmann.tmdb2.entities;

import java.util.List;

public class Images {
    public List<Image> backdrops;
    public List<Image> posters;
}
