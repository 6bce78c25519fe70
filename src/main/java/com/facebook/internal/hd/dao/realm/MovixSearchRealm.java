/*
 * Stores a movie as a Realm row and converts to and from the network Movix model. The constructor
 * copies each field from a Movix, and getMovix builds a detached Movix from the row. Both copy
 * lists must match the field list, or a field added on one side only is silently lost on the way
 * in or out. Realm needs the no-argument constructor that Lombok adds.
 */
package com.facebook.internal.hd.dao.realm;

import com.facebook.internal.hd.network.model.Movix;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A movie in the local table. The field names are TableMovix's.
 */
@Getter
@Setter
@NoArgsConstructor
public class MovixSearchRealm extends RealmObject {
    /**
     * id is unique in the table, so a second movie with the same id either replaces the first or
     * is rejected, depending on how it is inserted.
     */
    @PrimaryKey
    private String id;
    private String title;
    private int year;
    private String rating;
    private String quality;
    private long views;
    private boolean favorite;
    private String content;
    private String genres;
    private String country;
    private long votes;
    private String dateCreated;
    private String dateModified;
    private long lastPosition;
    private String featuredImages;
    private String posterImages;
    private long order;
    private long recent;
    private String runtime;
    private String imdb;
    private String linkShare;

    public MovixSearchRealm(Movix movix) {
        id = movix.getId();
        title = movix.getTitle();
        year = movix.getYear();
        rating = movix.getRating();
        quality = movix.getQuality();
        views = movix.getViews();
        favorite = movix.isFavorite();
        content = movix.getContent();
        genres = movix.getGenres();
        country = movix.getCountry();
        votes = movix.getVotes();
        dateCreated = movix.getDateCreated();
        dateModified = movix.getDateModified();
        lastPosition = movix.getLastPosition();
        featuredImages = movix.getFeaturedImages();
        posterImages = movix.getPosterImages();
        order = movix.getOrder();
        recent = movix.getRecent();
        runtime = movix.getRuntime();
        imdb = movix.getImdb();
        linkShare = movix.getLinkShare();
    }

    public Movix getMovix() {
        // Reading a managed row needs its Realm open on this thread. The returned Movix holds
        // plain values and can outlive both.
        Movix movix = new Movix();
        movix.setId(id);
        movix.setTitle(title);
        movix.setYear(year);
        movix.setRating(rating);
        movix.setQuality(quality);
        movix.setViews(views);
        movix.setFavorite(favorite);
        movix.setContent(content);
        movix.setGenres(genres);
        movix.setCountry(country);
        movix.setVotes(votes);
        movix.setDateCreated(dateCreated);
        movix.setDateModified(dateModified);
        movix.setLastPosition(lastPosition);
        movix.setFeaturedImages(featuredImages);
        movix.setPosterImages(posterImages);
        movix.setOrder(order);
        movix.setRecent(recent);
        movix.setRuntime(runtime);
        movix.setImdb(imdb);
        movix.setLinkShare(linkShare);
        return movix;
    }
}
