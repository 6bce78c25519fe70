/*
 * Constant names for the MovixSearchRealm table and its fields, matching the class name the
 * migration looks up in the schema.
 */
package com.facebook.internal.hd.dao.realm.tabledef;

public interface TableMovix {

    String TABLE_NAME = "MovixSearchRealm";

    String Field_Name_id = "id";
    String Field_Name_title = "title";
    String Field_Name_year = "year";
    String Field_Name_rating = "rating";
    String Field_Name_quality = "quality";
    String Field_Name_views = "views";
    /**
     * favorite, order and recent are the same names the DBGenerator gson skips, so imported JSON
     * never carries them.
     */
    String Field_Name_favorite = "favorite";
    String Field_Name_content = "content";
    String Field_Name_genres = "genres";
    String Field_Name_country = "country";
    String Field_Name_votes = "votes";
    String Field_Name_dateCreated = "dateCreated";
    String Field_Name_dateModified = "dateModified";
    String Field_Name_lastPosition = "lastPosition";
    String Field_Name_featuredImages = "featuredImages";
    String Field_Name_posterImages = "posterImages";
    String Field_Name_order = "order";
    String Field_Name_recent = "recent";
    String Field_Name_runtime = "runtime";
    /**
     * imdb is the field the migration adds when it reaches version 5.
     */
    String Field_Name_imdb = "imdb";
}
