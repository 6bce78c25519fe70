package com.facebook.internal.hd.network.model;

import android.content.Context;
import android.net.Uri;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.DimenRes;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.internal.hd.dao.realm.MovixSearchRealm;
import com.facebook.internal.hd.services.MovixFavoriteIntentService;
import com.facebook.internal.hd.utils.DownloadImageViewUtil;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

import kmobile.library.base.MyApplication;
import kmobile.library.network.model.BaseGson;
import kmobile.library.realm.RealmDAO;
import kmobile.library.utils.HtmlUtil;
import kmobile.library.utils.ShareApp;
import lombok.Data;

/**
 * One movie. Its field names are the column names of MovixSearchRealm (TableMovix), because a list
 * of Movix is saved there as JSON as it is.
 */
@Data
public class Movix extends BaseGson {
    private String id;
    private String title;
    /**
     * -1 when the year is not known.
     */
    private int year = -1;
    private String rating;
    private String quality;
    private long views;
    private boolean favorite;
    /**
     * HTML.
     */
    private String content;
    /**
     * Comma-separated.
     */
    private String genres;
    private String country;
    private long votes;
    private String dateCreated;
    private String dateModified;
    private long lastPosition;
    private String featuredImages;
    private String posterImages;
    /**
     * When it was added to the local favourites; the favourite list is sorted by it, newest first.
     */
    private long order;
    /**
     * When it was last watched here; 0 when never.
     */
    private long recent;
    private String runtime;
    private String imdb;
    private String linkShare;
    private History history = new History();

    public Spanned getTitleWithYearInHtml() {
        return HtmlUtil.getSpanned(TextUtils.htmlEncode(title) + (year == -1 ? "" : " <small>(" + year + ")</small>"));
    }

    public String getVotesByFormat() {
        return NumberFormat.getIntegerInstance().format(votes);
    }

    /**
     * The last watched position, from the history position "last/total"; 0 when never watched.
     */
    public long getLastPositionV5() {
        if (history == null || TextUtils.isEmpty(history.getPosition())) {
            return 0;
        }
        return Long.parseLong(history.getPosition().split("/")[0]);
    }

    public void executeImageViewPosterImages(SimpleDraweeView imageView, @DimenRes int dimenResId) {
        DownloadImageViewUtil.executeImageViewPosterImages(imageView, posterImages, dimenResId);
    }

    public DataSource<CloseableReference<CloseableImage>> getPosterImageDataSource() {
        return Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(Uri.parse(posterImages)), null);
    }

    public void shareMovix(Context context) {
        ShareApp.shareGlobal(context, title, linkShare);
    }

    /**
     * Marks it watched now in the local table, for the recent list.
     */
    public void saveRecentMovix() {
        recent = System.currentTimeMillis();
        save();
    }

    /**
     * Flips the local favourite, stores it and sends it to the server.
     */
    public void doActionFavorite() {
        favorite = !favorite;
        order = favorite ? System.currentTimeMillis() : 0;
        save();
        MovixFavoriteIntentService.start(MyApplication.mContext, id);
    }

    private void save() {
        RealmDAO<MovixSearchRealm> dao = new RealmDAO<>(MovixSearchRealm.class);
        dao.saveOrUpdate(new MovixSearchRealm(this));
        dao.close();
    }

    /**
     * The watch history: the position "last/total" and the positions by movie id.
     */
    @Data
    public static class History implements Serializable {
        private String position;
        private Map<String, String> metadata = new HashMap<>();
    }
}
