/*
 * Shows the detail screen for one Movix passed in the arguments. onCreate merges cached Realm
 * fields into it, setupUI binds them and sends the detail request, and DetailObserver rebinds and
 * starts the TMDB lookup that fills the trailer, media and backdrop views. A play tap goes through
 * play and DetailV5PlayObserver into onCheckPlayerEventBus, which opens the player selection
 * dialog or shows a message. EventBus events drive downloads, native playback, image previews and
 * watch history. The movix field is shared with the observer classes, which read and replace it,
 * and every network task is added to the fragment's composite disposable.
 */
package com.facebook.internal.hd.ui.fragments;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.fabric.legacy.answers.Answers;
import com.fabric.legacy.answers.CustomEvent;
import com.fabric.legacy.answers.ShareEvent;
import com.facebook.ads.banner.DropPlayUtil;
import com.facebook.ads.model.ContentPlayer;
import com.facebook.ads.model.FilePlayer;
import com.facebook.ads.model.Subtitle;
import com.facebook.ads.model.WebPlayer;
import com.facebook.cinemax.model.CinemaxDetail;
import com.facebook.cinemax.model.CinemaxPlayer;
import com.facebook.cinemax.model.CinemaxSubtitle;
import com.facebook.cinemax.query.QueryCinemax;
import com.facebook.internal.hd.ad.AdPlaceBilling;
import com.facebook.internal.hd.base.BasePlayerFragment;
import com.facebook.internal.hd.constant.SearchType;
import com.facebook.internal.hd.dao.realm.MovixSearchRealm;
import com.facebook.internal.hd.eventbus.BackdropClickedEventBus;
import com.facebook.internal.hd.eventbus.CheckPlayerEventBus;
import com.facebook.internal.hd.eventbus.ClickedDownloadEventBus;
import com.facebook.internal.hd.eventbus.MovieHistoryEventBus;
import com.facebook.internal.hd.eventbus.NativePlayerEventBus;
import com.facebook.internal.hd.eventbus.ReportMovixSubmitEventBus;
import com.facebook.internal.hd.network.model.Config;
import com.facebook.internal.hd.network.model.Movix;
import com.facebook.internal.hd.network.request.RequestDetail;
import com.facebook.internal.hd.network.request.RequestMovieAddFavorite;
import com.facebook.internal.hd.network.request.RequestMovieAddHistory;
import com.facebook.internal.hd.network.task.TaskDetailV5;
import com.facebook.internal.hd.network.task.TaskMovieAddFavorite;
import com.facebook.internal.hd.network.task.TaskMovieAddHistory;
import com.facebook.internal.hd.network.task.TaskPlay;
import com.facebook.internal.hd.services.DownloadService;
import com.facebook.internal.hd.ui.activities.ActivityHelper;
import com.facebook.internal.hd.ui.activities.PreviewImageActivity;
import com.facebook.internal.hd.ui.dialog.DialogAskProvideStorage;
import com.facebook.internal.hd.ui.dialog.DialogSelectPlayer;
import com.facebook.internal.hd.ui.dialog.DialogShowRationaleStorage;
import com.facebook.internal.hd.ui.dialog.DialogWarningDataCost;
import com.facebook.internal.hd.ui.views.MovixDetailActionButtonsV5View;
import com.facebook.internal.hd.utils.DownloadMovixUtil;
import com.flex.hd.movies2021.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.kelin.translucentbar.library.TranslucentBarManager;
import com.studio.movies.debug.databinding.FragmentDetailV5Binding;
import com.uwetrottmann.tmdb2.Tmdb;
import com.uwetrottmann.tmdb2.entities.AppendToResponse;
import com.uwetrottmann.tmdb2.entities.Image;
import com.uwetrottmann.tmdb2.entities.Movie;
import com.uwetrottmann.tmdb2.services.MoviesService;

import de.mateware.snacky.Snacky;

import es.dmoral.toasty.Toasty;

import io.alterac.blurkit.BlurKit;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import kmobile.exoplayerview.eventbus.PlayerLastPositionEventBus;
import kmobile.library.base.MyApplication;
import kmobile.library.base.dialog.BaseMaterialDialogBuilder;
import kmobile.library.eventbus.ClickedAdEventBus;
import kmobile.library.firebase.FirebaseAnalyticsUtil;
import kmobile.library.realm.RealmDAO;
import kmobile.library.ui.adapter.PagerAdapter;
import kmobile.library.utils.ApplicationUtil;
import kmobile.library.utils.FrescoUtil;
import kmobile.library.utils.InternetUtil;
import kmobile.library.utils.Log;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The storage permission methods below are annotated for runtime permission handling. Below
 * Android 10, downloads reach downloadMovie through PlayerPermissionHelper, and
 * onRequestPermissionsResult hands the grant result back to it.
 */
@RuntimePermissions
public class DetailV5Fragment extends BasePlayerFragment<FragmentDetailV5Binding> implements SearchType {

    /**
     * The item on screen. It is package-private because DetailObserver replaces it and
     * FavoriteObserver flips its favorite flag. It is read from the arguments in onCreate and used
     * by nearly every method after that.
     */
    Movix movix = null;
    /**
     * TMDB summary of the same title. It stays null until loadTmdbMovie gets a successful answer,
     * which is why every poster and backdrop preview checks it first.
     */
    private Movie movie = null;
    /**
     * Together with hideSnackbarTask, this hides the downloading snackbar 4000 ms after a download
     * starts. The task is removed before each new post and again in onDestroy.
     */
    private Handler handler = new Handler();
    private Runnable hideSnackbarTask = () -> dismissSnackbar();
    /**
     * Built once in setupUI with an indefinite duration, so it only goes away through
     * hideSnackbarTask or the user.
     */
    private Snackbar snackbar = null;
    /**
     * Created in setupUI. The download and native-player paths dismiss it, and downloadMovie shows
     * its notices on top of it while it is open.
     */
    private DialogSelectPlayer playerDialog = null;
    private PagerAdapter pagerAdapter = null;
    /**
     * Stays null until onCreateOptionsMenu runs, so setShareMenuVisible checks it in case the app
     * bar listener fires earlier.
     */
    private Menu optionsMenu;

    private void setShareMenuVisible(boolean visible) {
        if (optionsMenu != null) {
            optionsMenu.findItem(R.id.menuShare).setVisible(visible);
        }
    }

    /**
     * Builds one page for the item's featured image, then one page per TMDB backdrop. For a
     * featured image path such as a/b/x.jpg, FilenameUtils.getName gives x.jpg and file_path
     * becomes /x.jpg.
     */
    private void loadBackdropPager() {
        try {
            List<Fragment> list = new ArrayList<>();
            Image featuredBackdrop = new Image();
            featuredBackdrop.file_path = "/" + FilenameUtils.getName(movix.getFeaturedImages());
            list.add(BackdropFragment.newInstance(featuredBackdrop));

            if (movie != null && movie.images != null && movie.images.backdrops != null && movie.images.backdrops.size() > 0) {
                for (Image image : movie.images.backdrops) {
                    list.add(BackdropFragment.newInstance(image));
                    if (list.size() == 0) {
                        break;
                    }
                }
                // Putting the featured image first in the TMDB list keeps that list in the same
                // order as the pages, so a preview opened from a page shows the same image. With
                // no TMDB backdrops the list is left as it is.
                movie.images.backdrops.add(0, featuredBackdrop);
            }
            pagerAdapter = new PagerAdapter(getContext(), getChildFragmentManager(), list, null);
            mBinding.viewPager.setAdapter(pagerAdapter);
            // The dot indicator is attached only when there is more than one page.
            if (list.size() > 1) {
                mBinding.dotIndicator.setViewPager(mBinding.viewPager);
            }
        } catch (IllegalStateException ex) {
            Log.e(ex);
        }
    }

    /**
     * The dialog is created in setupUI. Any error while showing it is logged rather than thrown to
     * the caller.
     */
    private void showPlayerSelectDialog(@Nonnull ContentPlayer contentPlayer) {
        Log.i("Show dialog to select a player");
        try {
            playerDialog.show(contentPlayer, movix);
        } catch (Throwable e) {
            Log.e(e);
        }
    }

    /**
     * Shows the server's own message for a play result that has no usable player. When the title
     * is empty, nothing is shown at all.
     */
    private void showPlayerMessage(@Nonnull ContentPlayer contentPlayer) {
        if (!TextUtils.isEmpty(contentPlayer.getMsgTitle())) {
            BaseMaterialDialogBuilder.newInstance(getContext())
                    .titleColorRes(kmobile.library.R.color.textViewColor)
                    .contentColorRes(R.color.textViewHeaderColor)
                    .title(contentPlayer.getMsgTitle())
                    .content(contentPlayer.getMsgContent())
                    .iconRes(R.mipmap.ic_launcher_round).positiveText(kmobile.library.R.string.gotIt)
                    .show();
        }
    }

    @Override
    public void setupUI() {
        // The first bind uses the item as passed in and merged in onCreate, so the screen fills
        // before the network answers. The detail request sent at the end then rebinds through
        // DetailObserver.
        Log.i(movix.toPrettyJson());
        playerDialog = new DialogSelectPlayer(this, movix, mBinding.adBannerViewBottom);
        snackbar = Snacky.builder().setView(mBinding.getRoot())
                .info()
                .setText(kmobile.library.R.string.downloading)
                .setDuration(Snackbar.LENGTH_INDEFINITE)
                .setAction(kmobile.library.R.string.view, view -> openDownloads(view));

        movix.executeImageViewPosterImages(mBinding.poster, R.dimen.movix_height_small);
        // The blurred background (radius 25) appears only when the poster bitmap is already in
        // Fresco's cache. On a cache miss the blur view is left unchanged.
        Bitmap bm = FrescoUtil.getBitmapFromCache(movix.getPosterImages());
        if (bm != null) {
            Bitmap bmBlur = BlurKit.getInstance().blur(bm, 25);
            if (bmBlur != null) {
                mBinding.blurImage.setImageBitmap(bmBlur);
            }
        }

        bindMovieDetails();
        mBinding.trailer.setupUI(this);
        mBinding.back.setOnClickListener(this::onBackClicked);
        mBinding.play.setOnClickListener(this::onPlayClicked);
        mBinding.title.setOnClickListener(this::onTitleClicked);
        mBinding.floatActionPlay.setOnClickListener(this::onFloatPlayClicked);
        mBinding.cardPoster.setOnClickListener(this::onPosterClicked);
        mBinding.promoteView.setupUI(this, Config.getInstance().getPromote());
        mBinding.swipeRefreshLayout.setOnRefreshListener(this::refreshDetail);
        loadDetail();
    }

    @Override
    public void logScreenView() {

    }

    /**
     * Re-run by DetailObserver after each successful detail load. The quality badge is hidden
     * rather than left with stale text when the new quality is empty.
     */
    final void bindMovieDetails() {
        if (!TextUtils.isEmpty(movix.getQuality())) {
            mBinding.quality.setText(movix.getQuality());
            mBinding.quality.setVisibility(View.VISIBLE);
        } else {
            mBinding.quality.setVisibility(View.GONE);
        }

        mBinding.title.setText(movix.getTitleWithYearInHtml());
        mBinding.detail.setupUI(movix);
        mBinding.actionButtons.setupUI(this, movix, mBinding.adBannerViewBottom);
    }

    @Override
    public void scrollToTop() {
        mBinding.scrollView.fullScroll(View.FOCUS_UP);
        mBinding.scrollView.scrollTo(0, 0);
    }

    private void openDownloads(View view) {
        ActivityHelper.openDownload(getContext());
    }

    private void openStorageSettings(View view) {
        ApplicationUtil.openInternalStorageSetting(getContext());
    }

    /**
     * Does nothing when the dialog is null or already hidden, so callers such as the Cinemax
     * callback need no check of their own.
     */
    final void dismissProgress() {
        if (dialogProgress != null && dialogProgress.isShowing()) {
            dialogProgress.dismiss();
        }
    }

    private void onBackClicked(View view) {
        getLifecycleActivity().onBackPressed();
    }

    private void onFloatPlayClicked(View view) {
        play(movix);
    }

    private void onPlayClicked(View view) {
        play(movix);
    }

    private void onTitleClicked(View view) {
        play(movix);
    }

    /**
     * Posters come only from TMDB. Before that answer arrives, or when the TMDB key or IMDb id is
     * empty, a tap does nothing.
     */
    private void onPosterClicked(View view) {
        if (movie != null && movie.images != null && movie.images.posters != null && movie.images.posters.size() > 0) {
            PreviewImageActivity.start(getContext(), movix, movie.images.posters, "POSTER");
        }
    }

    /**
     * Clearing the disposables drops the running detail request, along with any other request held
     * there such as a pending play or favorite call, before a fresh detail request starts.
     */
    private void refreshDetail() {
        getCompositeDisposable().clear();
        loadDetail();
    }

    private void loadDetail() {
        // The observer holds the fragment and stops the swipe spinner on both success and error.
        TaskDetailV5 task = new TaskDetailV5(new RequestDetail(movix));
        getCompositeDisposable().add(task.start(new DetailObserver(this, task)));
    }

    /**
     * Looks up TMDB by the item's IMDb id. Skipped when the TMDB key or the IMDb id is empty. The
     * backdrop pager is built on every path: skipped, failed, or answered.
     */
    final void loadTmdbMovie() {
        String tmdbKey = Config.getInstance().getApp().getTmdbKey();
        if (StringUtils.isNotEmpty(tmdbKey) && StringUtils.isNotEmpty(movix.getImdb())) {
            Tmdb tmdbV3 = new Tmdb(tmdbKey);
            MoviesService movies = tmdbV3.moviesService();

            String imdb = movix.getImdb();
            Call<Movie> call = movies.summary(imdb, "en", AppendToResponse.getDefaultMovie());
            call.enqueue(new Callback<Movie>() {
                @Override
                public void onFailure(Call<Movie> call, Throwable throwable) {
                    Log.e(throwable);
                    loadBackdropPager();
                }

                @Override
                public void onResponse(Call<Movie> call, Response<Movie> response) {
                    Log.i(response);
                    // The callback can arrive after the screen is gone, so isAlive guards all view
                    // work. A failed HTTP status still builds the pager, with movie keeping
                    // whatever it held before.
                    if (isAlive) {
                        if (response.isSuccessful()) {
                            movie = response.body();
                            mBinding.trailer.addMoreTrailer(movie);
                            mBinding.media.setupUI(DetailV5Fragment.this, movix, movie);
                        }
                        loadBackdropPager();
                    }
                }
            });
        } else {
            loadBackdropPager();
        }
    }


    //region Download movie

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showStorageRationale(PermissionRequest request) {
        // Receives the request object so the dialog can proceed with or cancel the pending
        // permission prompt.
        Log.i("LOG >> onShowRationaleStorage >> " + request);
        DialogShowRationaleStorage.show(getContext(), request);
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStoragePermissionDenied() {
        Log.i("LOG >> onPermissionDeniedStorage");
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStorageNeverAskAgain() {
        // Once the user has blocked the prompt, only this dialog is shown and no download starts.
        Log.i("LOG >> onNeverAskAgainStorage");
        DialogAskProvideStorage.show(getContext());
    }

    /**
     * Starts the download of the given file unless it is already downloaded or storage is short.
     *
     * @param filePlayer file to download
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void downloadMovie(FilePlayer filePlayer) {
        Log.i("LOG >> downloadMovie " + filePlayer);
        // Each outcome is shown where the user is looking: over the player dialog when it is open,
        // otherwise over the activity.
        if (ApplicationUtil.isOnline(getContext())) {
            if (DropPlayUtil.isAlreadyDownloaded(filePlayer)) {
                if (playerDialog != null && playerDialog.isShowing()) {
                    DownloadMovixUtil.showSnackbarMsg(playerDialog.getBinding().getRoot(), R.string.already_downloaded);
                } else {
                    DownloadMovixUtil.showSnackbarMsg(getLifecycleActivity(), R.string.already_downloaded);
                }
                Answers.getInstance().logCustom(new CustomEvent("Downloading").putCustomAttribute("Video already download " + filePlayer.getLabelResolution(), filePlayer.getLabelResolution()));
            } else if (DropPlayUtil.isSpaceAvailable(filePlayer)) {
                // The dialog closes and the downloading snackbar appears only when the service
                // accepts the download. Removing the earlier hide task first restarts the 4-second
                // count when downloads follow each other.
                if (DownloadService.start(getContext(), filePlayer)) {
                    if (playerDialog != null && playerDialog.isShowing()) {
                        playerDialog.dismiss();
                    }
                    handler.removeCallbacks(hideSnackbarTask);
                    handler.postDelayed(hideSnackbarTask, 4000);
                    if (snackbar != null) {
                        snackbar.show();
                    }
                }
            } else {
                // The not-enough-space notice is built on the dialog's view, so it appears only
                // while the dialog is open. Its Check action is added only if some activity can
                // handle the internal storage settings intent.
                if (playerDialog != null && playerDialog.isShowing()) {
                    Snackbar bar = Snacky.builder().setView(playerDialog.getBinding().getRoot())
                            .info()
                            .setText(R.string.not_enough_space)
                            .setDuration(Snackbar.LENGTH_LONG);
                    if (ApplicationUtil.checkIntentHandleByActivity(getContext(), Settings.ACTION_INTERNAL_STORAGE_SETTINGS)) {
                        bar.setAction(kmobile.library.R.string.check, view -> openStorageSettings(view));
                    }
                    bar.show();
                    Answers.getInstance().logCustom(new CustomEvent("Downloading").putCustomAttribute("Storage is not enough", filePlayer.getLabelResolution()));
                }
            }

        } else {
            InternetUtil.showNoInternet(getContext());
        }
    }

    private void dismissSnackbar() {
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    //endregion

    public void checkAddOrDeleteFavorite(MovixDetailActionButtonsV5View.Callback callback) {
        if (ApplicationUtil.isOnline()) {
            dialogProgress.show();
            // The request asks for the opposite of the current flag. The local flag stays
            // unchanged until FavoriteObserver sees a successful result, and that observer also
            // dismisses the progress dialog shown here.
            TaskMovieAddFavorite task = new TaskMovieAddFavorite(new RequestMovieAddFavorite(movix.getId(), !movix.isFavorite()));
            getCompositeDisposable().add(task.start(new FavoriteObserver(this, task, callback)));
        } else {
            InternetUtil.showNoInternet(getContext());
        }
    }

    /**
     * When offline, the no-internet notice is shown. On mobile data before the first watch, the
     * data cost warning is shown instead of loading. Otherwise the play request is sent, and
     * DetailV5PlayObserver feeds its result into onCheckPlayerEventBus.
     */
    public void play(Movix movix) {
        if (ApplicationUtil.isOnline(getContext())) {
            // The data-cost warning replaces the request entirely. The play request is sent only
            // off mobile data or once the setting records an earlier watch click.
            if (!MyApplication.getSettingApp().isClickedWatchFirstTime() && ApplicationUtil.isOnlineMobile(getContext())) {
                new DialogWarningDataCost(getContext()).show();
            } else {
                TaskPlay task = new TaskPlay(movix.getId());
                dialogProgress.show();
                getCompositeDisposable().add(task.start(new DetailV5PlayObserver(this, task)));
            }
        } else {
            InternetUtil.showNoInternet(getContext());
        }
    }

    @Override
    public void loadAds() {
        // Each ad view loaded here is destroyed again in onDestroy.
        AdPlaceBilling.loadBottomAd(getContext(), mBinding.adBannerViewBottom, Config.getAdPlacesInstance());
        AdPlaceBilling.loadNativeAdMedium(getContext(), mBinding.adBannerViewNative1, Config.getAdPlacesInstance());
        AdPlaceBilling.loadNativeAdLarge(getContext(), mBinding.adBannerViewNative2, Config.getAdPlacesInstance());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNativePlayerEventBus(@Nonnull NativePlayerEventBus event) {
        if (playerDialog != null && playerDialog.isShowing()) {
            playerDialog.dismiss();
        }
        ActivityHelper.watchWithExoPlayer(this, movix, event.getVideoItem(), mBinding.adBannerViewBottom);
        FirebaseAnalyticsUtil.logEvent("Player", "Click", "Click on native player");
        Answers.getInstance().logShare(new ShareEvent().putContentName("Player").putMethod("Click on native player"));
    }

    /**
     * Called directly by DetailV5PlayObserver. Only SUCCESS is handled, so ERROR, which carries a null
     * play, is ignored. File or web players open the selection dialog. Failing that, a Cinemax id
     * triggers a lookup. Otherwise the server message is shown.
     */
    public void onCheckPlayerEventBus(@Nonnull CheckPlayerEventBus event) {
        switch (event.getStatus()) {
            case SUCCESS:
                // checkAPI turns the play result into the players to offer. A null result means
                // nothing is shown, not even a message.
                ContentPlayer contentPlayer = event.getPlay().checkAPI();
                if (contentPlayer != null) {
                    List<FilePlayer> players = contentPlayer.getPlayers();
                    List<WebPlayer> webPlayers = contentPlayer.getWebPlayers();
                    if ((players != null && players.size() > 0) || (webPlayers != null && webPlayers.size() > 0)) {
                        showPlayerSelectDialog(contentPlayer);
                    } else if (!TextUtils.isEmpty(contentPlayer.getCinemaxId())) {
                        Log.i("query Cinemax Object : " + contentPlayer.getCinemaxId());
                        // The lookup uses the content's own drive key. inProgress makes the
                        // progress dialog non-cancelable so it cannot be dismissed while the
                        // lookup runs.
                        QueryCinemax.queryDetail(contentPlayer.getCinemaxId(), contentPlayer.getDriveApiKey(), new QueryCinemax.Callback() {
                            @Override
                            public void inProgress() {
                                dialogProgress.setCancelable(false);
                                dialogProgress.show();
                            }

                            @Override
                            public void onResponse(CinemaxDetail movieDetails) {
                                Log.i(movieDetails);
                                // The answer may arrive after the screen has closed, so all work
                                // is skipped when the activity is null or destroyed. Otherwise the
                                // dialog is made cancelable again before it is dismissed.
                                if (getLifecycleActivity() != null && !getLifecycleActivity().isDestroyed()) {
                                    dialogProgress.setCancelable(true);
                                    dismissProgress();
                                    if (movieDetails == null) {
                                        showPlayerMessage(contentPlayer);
                                    } else {
                                        // The server's player list is replaced with one FilePlayer
                                        // per Cinemax player, each given its position in the
                                        // Cinemax list; three players get indices 0, 1 and 2.
                                        contentPlayer.setPlayers(null);
                                        for (CinemaxPlayer cinemax : movieDetails.getPlayers()) {
                                            int index = movieDetails.getPlayers().indexOf(cinemax);
                                            FilePlayer filePlayer = cinemax.getFilePlayer(contentPlayer.getMovixId(), contentPlayer.getDriveApiKey(), index);
                                            contentPlayer.addFilePlayer(filePlayer);
                                        }
                                        // Cinemax subtitles are used only when the server sent
                                        // none, and entries that yield no Subtitle are dropped.
                                        if (contentPlayer.getSubtitles() == null || contentPlayer.getSubtitles().size() == 0) {
                                            if (movieDetails.getSubtitles() != null && movieDetails.getSubtitles().size() > 0) {
                                                for (CinemaxSubtitle cinemaxSubtitleModel : movieDetails.getSubtitles()) {
                                                    Subtitle subtitle = cinemaxSubtitleModel.getSubtitle();
                                                    if (subtitle != null) contentPlayer.addSubtitle(subtitle);
                                                }
                                            }
                                        }
                                        // If the Cinemax answer produced no players, the server
                                        // message is shown instead of an empty dialog.
                                        if (contentPlayer.getPlayers() != null && contentPlayer.getPlayers().size() > 0) {
                                            showPlayerSelectDialog(contentPlayer);
                                        } else {
                                            showPlayerMessage(contentPlayer);
                                        }
                                    }
                                }
                            }
                        });
                    } else {
                        showPlayerMessage(contentPlayer);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickedAdEventBus(@Nonnull ClickedAdEventBus event) {
        Log.i("LOG >> EvenBus : " + event);
        // dialogClickAd comes from the base fragment and is only dismissed here if it is showing.
        if (dialogClickAd != null && dialogClickAd.isShowing()) {
            dialogClickAd.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickedDownloadEventBus(@Nonnull ClickedDownloadEventBus event) {
        Log.i(event);
        FilePlayer filePlayer = event.getFilePlayer();
        // Below Android 10 (API 29), storage permissions are requested first through
        // PlayerPermissionHelper. From Android 10 on, downloadMovie is called directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            PlayerPermissionHelper.downloadWithPermission(this, filePlayer);
        } else {
            downloadMovie(filePlayer);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportMovixSubmitEventBus(@Nonnull ReportMovixSubmitEventBus event) {
        Log.i("LOG >> EvenBus : " + event);
        Toasty.info(getContext(), R.string.msg_after_submitted_report_movix).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackdropClickedEventBus(@Nonnull BackdropClickedEventBus event) {
        Log.i("LOG >> EvenBus : " + event);
        // Opens only when TMDB returned backdrops. The list then starts with the featured image
        // that loadBackdropPager inserted, matching the pager's page order.
        if (movie != null && movie.images != null && movie.images.backdrops != null && movie.images.backdrops.size() > 0) {
            PreviewImageActivity.start(getContext(), movix, movie.images.backdrops, "BACKDROP");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerLastPositionEventBus(@Nonnull PlayerLastPositionEventBus event) {
        Log.i("LOG >> EvenBus : " + event);
        String movixId = movix.getId();
        long lastPosition = event.getLastPosition();
        long total = event.getTotal();
        // Stored as last/total in the units the player reported; for example, lastPosition 125000
        // and total 5400000 give 125000/5400000.
        String position = String.format("%s/%s", lastPosition, total);

        // The local history is updated and announced before the server request. HistoryObserver
        // only logs, so the local copy stands whatever the server answers.
        movix.getHistory().setPosition(position);
        movix.getHistory().getMetadata().put(movixId, position);
        EventBus.getDefault().post(new MovieHistoryEventBus(movix));

        TaskMovieAddHistory task = new TaskMovieAddHistory(new RequestMovieAddHistory(movixId, true, movixId, lastPosition, total));
        getCompositeDisposable().add(task.start(new HistoryObserver(this, task)));
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_detail_v5;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The item comes from the arguments that newInstance writes. FavoriteObserver writes the
        // updated item back under the same key.
        movix = (Movix) getArguments().getSerializable("EXTRA_Movix");
        try {
            RealmDAO<MovixSearchRealm> movixSearchRealmRealmDAO = new RealmDAO<>(MovixSearchRealm.class);
            // Fields saved by DetailObserver on an earlier visit are copied onto the passed item,
            // so the first bind shows them before the detail request returns. A missing record
            // leaves the item as passed.
            MovixSearchRealm searchRealm = movixSearchRealmRealmDAO.findById(movix.getId());
            if (searchRealm != null) {
                movix.setCountry(searchRealm.getCountry());
                movix.setRuntime(searchRealm.getRuntime());
                movix.setVotes(searchRealm.getVotes());
                movix.setRating(searchRealm.getRating());
                movix.setGenres(searchRealm.getGenres());
                movix.setContent(searchRealm.getContent());
            }
            movixSearchRealmRealmDAO.close();
            setHasOptionsMenu(true);
        } catch (Throwable th) {
            Log.e(th);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_detail, menu);
        optionsMenu = menu;
        // Share starts hidden. The app bar listener in initToolbar shows it only while the bar is
        // nearly collapsed.
        setShareMenuVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuShare) {
            movix.shareMovix(getContext());
        }
        return super.onOptionsItemSelected(item);
    }

    public static DetailV5Fragment newInstance(@Nonnull Movix movix) {
        DetailV5Fragment f = new DetailV5Fragment();
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_Movix", movix);
        args.putString("PAGE_NAME", "Main Fragment");
        f.setArguments(args);
        return f;
    }

    @Override
    protected void initToolbar() {
        // The action bar gets the title once. From then on the collapsing toolbar shows or clears
        // it as the app bar scrolls.
        getBaseFragmentActivity().setSupportActionBar(mBinding.toolbar);
        ActionBar actionBar = getBaseFragmentActivity().getSupportActionBar();

        final Spanned title = movix.getTitleWithYearInHtml();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(title);

        mBinding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // scrollRange is read on the first offset callback, when the layout has its size.
            // titleShown starts true so that the first expanded callback clears the title.
            boolean titleShown = true;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    setShareMenuVisible(false);
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // For example, with a scroll range of 600, an offset of -500 leaves 100, which is
                // 130 or less, so the title and share item appear. An offset of -100 leaves 500,
                // which hides them once, as titleShown guards repeats.
                if (scrollRange + verticalOffset <= 130) {
                    setShareMenuVisible(true);
                    mBinding.collapsingToolbarLayout.setTitle(title);
                    titleShown = true;
                } else if (titleShown) {
                    setShareMenuVisible(false);
                    mBinding.collapsingToolbarLayout.setTitle(" ");
                    titleShown = false;
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Makes the status bar translucent over this view, tinted with colorPrimaryDark.
        new TranslucentBarManager(this).transparent(this, view, R.color.colorPrimaryDark);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the hide task keeps it from touching the snackbar after destroy. The three ad
        // views loaded in loadAds and the player dialog are released here too.
        handler.removeCallbacks(hideSnackbarTask);
        mBinding.adBannerViewBottom.onDestroy();
        mBinding.adBannerViewNative1.onDestroy();
        mBinding.adBannerViewNative2.onDestroy();
        if (playerDialog != null) {
            playerDialog.onDestroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant result to PlayerPermissionHelper, which started the permission request
        // from onClickedDownloadEventBus.
        PlayerPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
