/*
 * Loads images into Fresco SimpleDraweeViews, decoded at the size of the target.
 * executeImageViewPosterImages posts resizeAndLoad so it runs after layout. resizeAndLoad uses the
 * measured size, or a size from dimension resources when the view is unmeasured. It then calls
 * executeImageView to build and set the request.
 */
package com.facebook.internal.hd.utils;

import android.net.Uri;

import androidx.annotation.DimenRes;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.flex.hd.movies2021.R;

import kmobile.library.utils.Log;

public class DownloadImageViewUtil {
    private static void resizeAndLoad(SimpleDraweeView imageView, @DimenRes int dimenResId, String imageUrl) {
        int imageWidth = imageView.getWidth(); // current image view width that has been measured
        int imageHeight = imageView.getHeight(); // current image view height that has been measured

        // A zero on either side means the view is not measured yet, so both sides come from
        // resources. For example, movix_height_small gives the width from movix_width_small and
        // the height from movix_height_small.
        if (imageWidth == 0 || imageHeight == 0) {
            // get paired width
            @DimenRes final int widthId = getPairedWidthDimen(dimenResId);
            // A height dimen not in the pairing table gives -1, and then the image is not loaded
            // at all.
            if (widthId == -1) {
                return;
            }
            imageWidth = imageView.getResources().getDimensionPixelSize(widthId);
            imageHeight = imageView.getResources().getDimensionPixelSize(dimenResId);
        }

        Log.i("Width : " + imageWidth + "   Height : " + imageHeight);
        executeImageView(imageView, imageUrl, imageWidth, imageHeight);
    }

    public static void executeImageView(SimpleDraweeView imageView, String imageUrl, int imageWidth, int imageHeight) {
        // ResizeOptions makes the pipeline decode near the given size rather than at full
        // resolution.
        final ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl)).setResizeOptions(new ResizeOptions(imageWidth, imageHeight)).build();
        // Passing the old controller lets Fresco reuse it when the view is loaded again.
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder().setOldController(imageView.getController());
        DraweeController controller = controllerBuilder.setImageRequest(request).build();
        imageView.setController(controller);
    }

    public static void executeImageViewPosterImages(SimpleDraweeView imageView, String imageUrl, @DimenRes int dimenResId) {
        // Posting delays the load until after the view's queued layout, so getWidth and getHeight
        // are more likely to be set.
        imageView.post(() -> resizeAndLoad(imageView, dimenResId, imageUrl));
    }

    /**
     * @param heightDimenId height resource dimen res id
     * @return pair width resource dimen id
     */
    @DimenRes
    private static int getPairedWidthDimen(@DimenRes int heightDimenId) {
        // Stays -1 for any height dimen not matched below.
        @DimenRes int result = -1;
        switch (heightDimenId) {
            case R.dimen.movix_height_small:
                result = R.dimen.movix_width_small;
                break;

            case R.dimen.movix_height_big:
                result = R.dimen.movix_width_big;
                break;

            case R.dimen.movix_downloaded_height:
                result = R.dimen.movix_downloaded_width;
                break;

            case R.dimen.media_height_poster:
                result = R.dimen.media_width_poster;
                break;
        }
        return result;
    }
}
