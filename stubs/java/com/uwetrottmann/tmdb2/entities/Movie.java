// Stand-in for tmdb-java's movie entity: the appended parts the app reads.
package com.uwetrottmann.tmdb2.entities;

public class Movie {
    public Images images;
    public Videos videos;
}
