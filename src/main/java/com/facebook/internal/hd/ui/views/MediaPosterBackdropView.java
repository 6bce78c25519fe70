/*
 * Shows poster and backdrop preview cards for a movie from the TMDB images attached to a Movie;
 * each card opens PreviewImageActivity with its full image list. setupUI hides the view, fills the
 * poster card from the first poster and the backdrop card from the first backdrop, and makes the
 * view visible if either list has entries. When the movie's poster bitmap is in the Fresco cache,
 * a blurred copy is also set on the backdrop blur image.
 */
package com.facebook.internal.hd.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.internal.hd.base.BaseFragment;
import com.facebook.internal.hd.network.model.Movix;
import com.facebook.internal.hd.ui.activities.PreviewImageActivity;
import com.facebook.internal.hd.utils.DownloadImageViewUtil;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.LayoutMediaPosterBackdropBinding;
import com.uwetrottmann.tmdb2.entities.Image;
import com.uwetrottmann.tmdb2.entities.Movie;

import io.alterac.blurkit.BlurKit;

import java.util.List;

import javax.annotation.Nonnull;

import kmobile.library.utils.FrescoUtil;

public class MediaPosterBackdropView extends FrameLayout {
    private LayoutMediaPosterBackdropBinding binding;

    public MediaPosterBackdropView(@NonNull Context context) {
        super(context);
        init();
    }

    public MediaPosterBackdropView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MediaPosterBackdropView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = LayoutMediaPosterBackdropBinding.inflate(LayoutInflater.from(getContext()), this, true);
        if (!isInEditMode()) {
            setVisibility(GONE);
        }
    }

    private void openPosterPreview(Movix movix, List images, View v) {
        // Passes the whole list, although the card shows only its first entry.
        PreviewImageActivity.start(getContext(), movix, images, PreviewImageActivity.PREVIEW_TYPE_POSTER);
    }

    private void openBackdropPreview(Movix movix, List images, View v) {
        PreviewImageActivity.start(getContext(), movix, images, PreviewImageActivity.PREVIEW_TYPE_BACKDROP);
    }

    public void setupUI(@Nonnull BaseFragment fragment, @NonNull Movix movix, @NonNull Movie item) {
        // Reset first so a movie without images leaves the view hidden. When item.images is null,
        // the card visibilities are not touched.
        setVisibility(GONE);
        if (item != null && item.images != null) {
            List<Image> postersList = item.images.posters;
            if (postersList != null && postersList.size() > 0) {
                // Only the first poster is loaded, using its original image at the media poster
                // height dimension.
                Image preview = postersList.get(0);
                DownloadImageViewUtil.executeImageViewPosterImages(binding.mediaPoster, preview.getOriginalImage(), R.dimen.media_height_poster);
                // With 3 posters, the count string receives 3 as its argument.
                binding.countPoster.setText(getContext().getString(R.string.media_count_posters, postersList.size()));
                setVisibility(VISIBLE);
                binding.cardMediaPoster.setVisibility(VISIBLE);
                binding.cardMediaPoster.setOnClickListener(v -> {
                    openPosterPreview(movix, postersList, v);
                });
            } else {
                binding.cardMediaPoster.setVisibility(GONE);
            }
            List<Image> backdropList = item.images.backdrops;
            if (backdropList != null && backdropList.size() > 0) {
                // A cache miss skips the blur and leaves the blur image as it was; a radius of 25
                // is passed to BlurKit.
                Bitmap bitmap = FrescoUtil.getBitmapFromCache(movix.getPosterImages());
                if (bitmap != null) {
                    Bitmap blurred = BlurKit.getInstance().blur(bitmap, 25);
                    if (blurred != null) {
                        binding.blurMediaBackdrop.setImageBitmap(blurred);
                    }
                }

                // Example: 0 posters and 2 backdrops hides the poster card, shows the backdrop
                // card with count 2, and the view becomes visible here.
                Image preview = backdropList.get(0);
                DownloadImageViewUtil.executeImageViewPosterImages(binding.mediaBackdrop, preview.getOriginalImage(), R.dimen.media_height_poster);
                binding.countBackdrop.setText(getContext().getString(R.string.media_count_backdrops, backdropList.size()));
                setVisibility(VISIBLE);
                binding.cardMediaBackdrop.setVisibility(VISIBLE);

                binding.cardMediaBackdrop.setOnClickListener(v -> {
                    openBackdropPreview(movix, backdropList, v);
                });
            } else {
                binding.cardMediaBackdrop.setVisibility(GONE);
            }
        }
    }
}
