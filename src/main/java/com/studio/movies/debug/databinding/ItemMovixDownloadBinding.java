/*
 * Binds item_movix_download, a CardView root holding an image, title and resolution TextViews, a
 * plain View with id circle, a status TextView, a DownloadStatusView and an ImageButton with id
 * more. inflate builds the tree and calls bind. The private constructor finds all seven children
 * once, so later access reads fields instead of searching the tree.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.internal.hd.ui.views.DownloadStatusView;
import com.flex.hd.movies2021.R;

public final class ItemMovixDownloadBinding {
    @NonNull
    private final CardView rootView;
    public final SimpleDraweeView image;
    public final TextView title;
    public final TextView resolution;
    /**
     * Typed only as View, so any view class under the circle id binds here without a cast failure,
     * and callers get only the View API through this field.
     */
    public final View circle;
    public final TextView status;
    public final DownloadStatusView downloadStatus;
    public final ImageButton more;

    private ItemMovixDownloadBinding(CardView rootView) {
        this.rootView = rootView;
        image = rootView.findViewById(R.id.image);
        title = rootView.findViewById(R.id.title);
        resolution = rootView.findViewById(R.id.resolution);
        circle = rootView.findViewById(R.id.circle);
        status = rootView.findViewById(R.id.status);
        downloadStatus = rootView.findViewById(R.id.download_status);
        more = rootView.findViewById(R.id.more);
    }

    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    public static ItemMovixDownloadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMovixDownloadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_movix_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Needs the CardView root itself; passing a child view fails the cast with ClassCastException.
     */
    public static ItemMovixDownloadBinding bind(View rootView) {
        return new ItemMovixDownloadBinding((CardView) rootView);
    }
}
