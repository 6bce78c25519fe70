/*
 * Shows a swipeable pager of movie images passed in the launching intent, one PreviewImageFragment
 * per Image, and lets the user share the movie link, save the current image to the gallery, or
 * crop it into the device wallpaper. onCreate builds the images list and the fragments list in the
 * same order, so the pager's current index selects both the image metadata and the fragment
 * holding the loaded bitmap. Each page change refreshes the counter text and derives a background
 * colour from the cached bitmap. That colour is kept as the root view's tag and later used to
 * theme the crop screen. Saving goes through the storage-permission dispatcher into downloadImage,
 * while the wallpaper path runs setWallpaper, then the crop screen, then onActivityResult, which
 * applies the cropped file on a background thread.
 */
package com.facebook.internal.hd.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;
import androidx.fragment.app.Fragment;
import androidx.palette.graphics.Palette;

import com.facebook.internal.hd.ad.AdPlaceBilling;
import com.facebook.internal.hd.base.BaseActivity;
import com.facebook.internal.hd.base.BasePlayerActivity;
import com.facebook.internal.hd.network.model.Config;
import com.facebook.internal.hd.network.model.Movix;
import com.facebook.internal.hd.ui.dialog.DialogAskProvideStorage;
import com.facebook.internal.hd.ui.dialog.DialogShowRationaleStorage;
import com.facebook.internal.hd.ui.fragments.PreviewImageFragment;
import com.facebook.internal.hd.utils.ViewUtils;
import com.flex.hd.movies2021.R;
import com.kelin.translucentbar.library.TranslucentBarManager;
import com.studio.movies.debug.databinding.ActivityPreviewImagesBinding;
import com.uwetrottmann.tmdb2.entities.Image;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kmobile.library.ad.controller.InterstitialController;
import kmobile.library.ad.model.AdConfigure;
import kmobile.library.ad.util.AdUtil;
import kmobile.library.dialog.DialogProgress;
import kmobile.library.firebase.FirebaseAnalyticsUtil;
import kmobile.library.listener.MyOnPageChangeListener;
import kmobile.library.ui.adapter.PagerAdapter;
import kmobile.library.utils.ApplicationUtil;
import kmobile.library.utils.BitmapManager;
import kmobile.library.utils.FrescoUtil;
import kmobile.library.utils.Log;
import kmobile.library.utils.ShareApp;
import kmobile.wallpager.CropUtil;

import org.apache.commons.io.FilenameUtils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Preview image screen
 */

@RuntimePermissions
public class PreviewImageActivity extends BaseActivity<ActivityPreviewImagesBinding> {
    /**
     * Values accepted by the PreviewType annotation and carried under EXTRA_PREVIEW_TYPE.
     */
    public static final String PREVIEW_TYPE_POSTER = "POSTER";
    public static final String PREVIEW_TYPE_BACKDROP = "BACKDROP";
    /**
     * Intent extra keys written by start; the list, title and share URL are read back in onCreate,
     * getMovieTitle and getShareUrl.
     */
    public static final String EXTRA_LIST = "EXTRA_LIST";
    public static final String EXTRA_PREVIEW_TYPE = "EXTRA_PREVIEW_TYPE";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_SHARE_URL = "EXTRA_SHARE_URL";
    private PagerAdapter pagerAdapter = null;
    /**
     * One fragment per entry of images, in the same order, so an index taken from the pager is
     * valid for both lists.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Shown while the cropped image is being applied as wallpaper and dismissed in onPostExecute.
     */
    private DialogProgress progressDialog;

    private List<Image> images = new ArrayList<>();

    private void onBackClick(View v) {
        finish();
    }

    private void onShareClick(View v) {
        ShareApp.shareGlobal(this, getMovieTitle(), getShareUrl());
    }

    private void onDownloadClick(View v) {
        // The dispatcher runs downloadImage directly when both storage permissions are held;
        // otherwise it requests them and routes the outcome to the rationale, denied or never-ask
        // handlers below.
        PreviewImageActivityPermissionsDispatcher.downloadImageWithPermissionCheck(this);
    }

    private void onSetWallpaperClick(View v) {
        // Crops and applies the page currently visible in the pager, not the first one.
        setWallpaper(binding.viewPager.getCurrentItem());
    }

    /**
     * Receives the asynchronous Palette result; when there is no dark muted swatch, the default
     * background colour is used instead. The chosen colour is also kept as the root view's tag so
     * setWallpaper can pass it to the crop screen.
     */
    private void applyPaletteColors(Palette palette) {
        if (palette != null) {
            int bgColor = palette.getDarkMutedColor(ViewUtils.defaultBackgroundColor);
            binding.btnSetWallPager.setBackgroundColor(bgColor);
            binding.getRoot().setBackgroundColor(bgColor);
            binding.getRoot().setTag(bgColor);
            getWindow().setStatusBarColor(bgColor);
        }
    }

    /**
     * Fills the header for a page: position 2 of a 5-image list shows "3 / 5". The resolution line
     * appears only when the image reports a positive width, e.g. "(1280p x 720p)". Otherwise it is
     * hidden, so a previous page's value does not stay on screen.
     */
    private void updatePageInfo(int position) {
        Image image = images.get(position);

        String itemCount = (position + 1) + " / " + images.size();

        binding.txtTitle.setText(itemCount);

        if (image.width != null && image.width > 0) {
            binding.txtResolution.setText("(" + image.width + "p x " + image.height + "p)");
            binding.txtResolution.setVisibility(View.VISIBLE);
        } else {
            binding.txtResolution.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into DCIM/Movies and returns whether compression
     * succeeded; any exception along the way is logged and yields false. On Android 10 (Q) and
     * later, the entry is created through a MediaStore insert with a relative path. On older
     * versions, the directory is created if missing and the file is written directly.
     */
    private boolean saveBitmapToGallery(Bitmap bitmap, @NonNull String fileName) {
        boolean isSuccess = false;
        try {
            OutputStream outputStream;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                final ContentResolver resolver = mContext.getContentResolver();
                final ContentValues contentValues = new ContentValues();

                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Movies");

                final Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                outputStream = resolver.openOutputStream(imageUri);
            } else {
                String fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
                fileDir += File.separator + "Movies";
                File dir = new File(fileDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                File file = new File(fileDir, fileName);
                outputStream = new FileOutputStream(file);
            }
            // The stream is flushed and closed even when compress returns false; the returned
            // value reflects compress alone.
            isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Throwable throwable) {
            Log.e(throwable);
        }

        return isSuccess;
    }

    /**
     * Palette needs the decoded bitmap, so it is built only when the image is already in the image
     * cache; otherwise the current colours stay.
     */
    private void generatePalette(int position) {
        Bitmap bitmap = FrescoUtil.getBitmapFromCache(images.get(position).getOriginalImage());
        if (bitmap != null) {
            Palette.from(bitmap).generate(this::applyPaletteColors);
        }
    }


    @Override
    protected int layoutId() {
        return R.layout.activity_preview_images;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clears crop input and output files left from an earlier crop, so a later setWallpaper
        // starts from fresh files.
        CropUtil.deleteSourceAndDestinationFile(this);

        progressDialog = new DialogProgress(this, true, null);

        images = (List<Image>) getIntent().getSerializableExtra(EXTRA_LIST);

        TranslucentBarManager manager = new TranslucentBarManager(this);
        manager.transparent(this);

        binding.btnBack.setOnClickListener(v -> this.onBackClick(v));
        binding.btnShare.setOnClickListener(v -> this.onShareClick(v));
        binding.btnDownload.setOnClickListener(v -> this.onDownloadClick(v));
        binding.btnSetWallPager.setOnClickListener(v -> this.onSetWallpaperClick(v));

        for (Image image : images) {
            fragments.add(PreviewImageFragment.newInstance(image.getOriginalImage()));
        }

        pagerAdapter = new PagerAdapter(this, getSupportFragmentManager(), fragments, null);
        binding.viewPager.setAdapter(pagerAdapter);

        // Each page change refreshes the counter and the palette for the newly shown image.
        binding.viewPager.addOnPageChangeListener(new MyOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePageInfo(position);

                generatePalette(position);
            }
        });

        // The listener reports only later page changes, so the first page's header and colours are
        // set here directly.
        updatePageInfo(0);
        //Load palette
        generatePalette(0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can call downloadImage or one of the permission
        // handlers.
        PreviewImageActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void loadAds() {
        AdPlaceBilling.loadBottomAd(this, binding.adBannerViewBottom, Config.getAdPlacesInstance());
    }

    @Override
    public void logScreenView() {
        FirebaseAnalyticsUtil.logScreenView(this, "Detail");
    }

    @Override
    protected boolean enableInterstitialController() {
        return false;
    }

    /**
     * Does nothing unless the page's fragment has a URL and an already loaded bitmap. The bitmap
     * is written as PNG to the crop source file. The crop screen then opens with the screen's
     * aspect ratio and size as upper bound: a 1080 x 2340 screen gives a 1080:2340 frame and a
     * result no larger than that. Its outcome arrives in onActivityResult.
     */
    public void setWallpaper(int position) {
        PreviewImageFragment fragment = (PreviewImageFragment) fragments.get(position);
        if (!TextUtils.isEmpty(fragment.getUrl())) {
            Bitmap bitmap = fragment.getBitmap();
            if (bitmap == null) {
                return;
            }
            // Removes old crop files before writing the new source, so the crop cannot start from
            // a previous image.
            CropUtil.deleteSourceAndDestinationFile(this);

            //save current bitmap to file
            boolean saveStatus = BitmapManager.saveBitmapToFile(bitmap, CropUtil.getCropSourceFile(this).getPath(), Bitmap.CompressFormat.PNG);

            if (saveStatus) {
                // the tag is only set once a palette was generated
                Object tag = binding.getRoot().getTag();
                // Falls back to the default colour when no palette has been generated yet.
                int bgColor = tag instanceof Integer ? (Integer) tag : ViewUtils.defaultBackgroundColor;

                int width = ApplicationUtil.getWidthScreen(this);
                int height = ApplicationUtil.getHeightScreen(this);

                UCrop.of(CropUtil.getCropSourceUri(this), CropUtil.getCropDestinationUri(this))
                        .withAspectRatio(width, height)
                        .withMaxResultSize(width, height)
                        .withOptions(CropUtil.getCropOptions(this, bgColor, R.string.edit_wallpager))
                        .start(PreviewImageActivity.this);

            }
        }
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful crop started by setWallpaper is handled here.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            Log.i(resultUri);

            progressDialog.show();

            // Decoding and setting the wallpaper run on the thread pool, keeping the main thread
            // free. The cropped image is read from the crop destination file, while resultUri is
            // only logged.
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected Boolean doInBackground(Void... voids) {
                    try {
                        Bitmap bitmap = BitmapManager.getBitmapFromFile(CropUtil.getCropDestinationFile(mContext).getPath());
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                        wallpaperManager.setBitmap(bitmap);
                        return true;
                    } catch (Throwable throwable) {
                        Log.e(throwable);
                        return false;
                    }
                }

                @Override
                protected void onPostExecute(Boolean success) {
                    progressDialog.dismiss();

                    Toast.makeText(mContext, success ? R.string.wallpaper_changed_successfully : R.string.an_error_occurred, Toast.LENGTH_SHORT).show();

                    // After the toast, an interstitial is shown only if the controller exists, its
                    // ad is loaded and AdUtil.isShowAd accepts the configured percentage.
                    int showInterstitialPercent = AdConfigure.getInstance().getPercentShowInterstitial();
                    InterstitialController interstitialController = getInterstitialController();

                    if (interstitialController != null && interstitialController.isAdLoaded() && AdUtil.isShowAd(showInterstitialPercent)) {
                        interstitialController.showAd();
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } else if (resultCode == UCrop.RESULT_ERROR) {
            // A failed crop is only logged; the user sees no toast.
            final Throwable cropError = UCrop.getError(data);
            Log.e(cropError);
        }
    }


    /**
     * Called by the dispatcher only once storage permissions are granted. Saves the current page's
     * bitmap under the movie title plus the URL's file name: title "Up" with a URL ending in
     * "abc.jpg" gives "Up - abc.jpg". If the bitmap has not loaded yet, nothing happens.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void downloadImage() {

        PreviewImageFragment fragment = (PreviewImageFragment) fragments.get(binding.viewPager.getCurrentItem());
        String url = fragment.getUrl();

        Log.i("LOG >> url " + url);

        Bitmap bitmap = fragment.getBitmap();
        Log.i(bitmap);
        if (bitmap != null) {

            String fileName = getMovieTitle() + " - " + FilenameUtils.getName(url);
            String fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
            fileDir += File.separator + "Movies";
            // The expected path in DCIM/Movies, used for the log line and the media scan
            // broadcast.
            File downloadedFile = new File(fileDir + File.separator + fileName);

            boolean isSave = saveBitmapToGallery(bitmap, fileName);

            Log.i("Save bitmap to file => success : " + isSave + "     " + downloadedFile);

            // The toast appears only on success; a failed save shows up only in the log written by
            // saveBitmapToGallery.
            if (isSave) {
                scanMediaFile(downloadedFile);

                Toast.makeText(this, getString(R.string.msg_saved_image_to_gallery, fileName), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Hands the pending request to the dialog, so the user's choice can proceed with or cancel the
     * permission prompt.
     */
    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStorageShowRationale(PermissionRequest request) {
        Log.i("LOG >> onShowRationaleStorage >> " + request);
        DialogShowRationaleStorage.show(this, request);
    }

    /**
     * Denial only logs, and the download is not performed.
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStoragePermissionDenied() {
        Log.i("LOG >> onPermissionDeniedStorage");
    }

    /**
     * Once the system no longer shows the prompt, this dialog is shown instead.
     */
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStorageNeverAskAgain() {
        Log.i("LOG >> onNeverAskAgainStorage");
        DialogAskProvideStorage.show(this);
    }

    /**
     * Asks the media scanner to index the saved file so that gallery apps list it.
     */
    private void scanMediaFile(File file) {
        Log.i(file);

        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }

    private String getShareUrl() {
        return getIntent().getStringExtra(EXTRA_SHARE_URL);
    }

    private String getMovieTitle() {
        return getIntent().getStringExtra(EXTRA_TITLE);
    }

    /**
     * Source-only string constraint on the previewType parameters of start; lint limits callers to
     * the two PREVIEW_TYPE constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({PREVIEW_TYPE_BACKDROP, PREVIEW_TYPE_POSTER})
    public @interface PreviewType {
    }


    /**
     * Takes the title and share link from the Movix.
     */
    public static void start(@NonNull Context context, @NonNull Movix movix, @NonNull List<Image> images, @NonNull @PreviewType String previewType) {
        start(context, movix.getTitle(), movix.getLinkShare(), images, previewType);
    }

    /**
     * Wraps a single image string into a one-element list.
     */
    public static void start(@NonNull Context context, @NonNull String movieTitle, @NonNull String shareUrl, @NonNull String image, @NonNull @PreviewType String previewType) {
        start(context, movieTitle, shareUrl, Arrays.asList(new Image(image)), previewType);
    }

    /**
     * Packs all arguments into extras. The list is cast to Serializable, so it must be a
     * serializable List such as ArrayList or the Arrays.asList list. After starting, context is
     * cast to BasePlayerActivity to show an interstitial, so callers must pass such an activity.
     */
    public static void start(@NonNull Context context, @NonNull String movieTitle, @NonNull String shareUrl, @NonNull List<Image> images, @NonNull @PreviewType String previewType) {

        Intent intent = new Intent(context, PreviewImageActivity.class);
        intent.putExtra(EXTRA_LIST, (Serializable) images);
        intent.putExtra(EXTRA_PREVIEW_TYPE, previewType);
        intent.putExtra(EXTRA_TITLE, movieTitle);
        intent.putExtra(EXTRA_SHARE_URL, shareUrl);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);

        ((BasePlayerActivity) context).showInterstitial(0);
    }

}
