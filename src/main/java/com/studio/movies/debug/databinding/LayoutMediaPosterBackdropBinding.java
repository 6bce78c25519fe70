/*
 * Gives typed access to the layout_media_poster_backdrop row: a LinearLayout with two cards, one
 * for a poster with its count label, and one for a backdrop with an extra blur image view and its
 * own count label. The inflate overloads and bind all end in the private constructor, which looks
 * every child up by id once. Each card and the images inside it are separate fields, so a caller
 * can act on a whole card or on its image alone.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flex.hd.movies2021.R;

public final class LayoutMediaPosterBackdropBinding {
    @NonNull
    private final LinearLayout rootView;
    public final CardView cardMediaPoster;
    public final SimpleDraweeView mediaPoster;
    public final TextView countPoster;
    public final CardView cardMediaBackdrop;
    public final ImageView blurMediaBackdrop;
    public final SimpleDraweeView mediaBackdrop;
    public final TextView countBackdrop;

    private LayoutMediaPosterBackdropBinding(LinearLayout rootView) {
        this.rootView = rootView;
        cardMediaPoster = rootView.findViewById(R.id.card_media_poster);
        mediaPoster = rootView.findViewById(R.id.media_poster);
        countPoster = rootView.findViewById(R.id.count_poster);
        cardMediaBackdrop = rootView.findViewById(R.id.card_media_backdrop);
        // Lookups search the whole subtree from the root, so views nested inside the cards are
        // found directly, without going through the card fields.
        blurMediaBackdrop = rootView.findViewById(R.id.blur_media_backdrop);
        mediaBackdrop = rootView.findViewById(R.id.media_backdrop);
        countBackdrop = rootView.findViewById(R.id.count_backdrop);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutMediaPosterBackdropBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutMediaPosterBackdropBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_media_poster_backdrop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutMediaPosterBackdropBinding bind(View rootView) {
        return new LayoutMediaPosterBackdropBinding((LinearLayout) rootView);
    }
}
