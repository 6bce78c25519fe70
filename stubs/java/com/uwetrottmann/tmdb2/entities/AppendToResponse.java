// Stand-in for tmdb-java's append_to_response value: the extra parts asked with a movie.
package com.uwetrottmann.tmdb2.entities;

public class AppendToResponse {

    private final String value;

    private AppendToResponse(String value) {
        this.value = value;
    }

    /**
     * The movie's images and videos.
     */
    public static AppendToResponse getDefaultMovie() {
        return new AppendToResponse("images,videos");
    }

    /**
     * The query value, as Retrofit writes it.
     */
    @Override
    public String toString() {
        return value;
    }
}
