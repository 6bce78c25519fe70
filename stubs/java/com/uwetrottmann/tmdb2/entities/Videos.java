// Stand-in for tmdb-java's video list of a movie.
package com.uwetrottmann.tmdb2.entities;

import java.util.List;

public class Videos {
    public List<Video> results;

    public static class Video {
        public String id;
        /** The video's key on its site (a YouTube video id). */
        public String key;
        public String name;
        public String site;
        public String type;
    }
}
