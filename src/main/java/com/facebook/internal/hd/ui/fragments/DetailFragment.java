/*
 * Shows the detail screen for one saved movie item, finds playable sources for it, and starts
 * playback or downloads. onCreate loads the item from Realm using the id that newInstance stored,
 * and finishes the host activity if no record exists. setupUI wires the views and the trailer
 * view; the trailer callback may fetch a TMDB summary before setupPager builds the backdrop pager.
 * play() runs a TaskPlay whose DetailPlayObserver calls onCheckPlayerEventBus, which shows the
 * player picker, falls back to a QueryCinemax lookup, or shows a message. The fields movix, movie
 * and playerDialog are shared by all these paths, and movie stays null until TMDB answers.
 */
package com.facebook.internal.hd.ui.fragments;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import com.facebook.internal.hd.eventbus.NativePlayerEventBus;
import com.facebook.internal.hd.eventbus.ReportMovixSubmitEventBus;
import com.facebook.internal.hd.network.model.Config;
import com.facebook.internal.hd.network.model.Detail;
import com.facebook.internal.hd.network.model.Movix;
import com.facebook.internal.hd.network.task.TaskPlay;
import com.facebook.internal.hd.services.DownloadService;
import com.facebook.internal.hd.ui.activities.ActivityHelper;
import com.facebook.internal.hd.ui.activities.PreviewImageActivity;
import com.facebook.internal.hd.ui.dialog.DialogAskProvideStorage;
import com.facebook.internal.hd.ui.dialog.DialogSelectPlayer;
import com.facebook.internal.hd.ui.dialog.DialogShowRationaleStorage;
import com.facebook.internal.hd.ui.dialog.DialogWarningDataCost;
import com.facebook.internal.hd.ui.views.TrailerView;
import com.facebook.internal.hd.utils.DownloadMovixUtil;
import com.flex.hd.movies2021.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.kelin.translucentbar.library.TranslucentBarManager;
import com.studio.movies.debug.databinding.FragmentDetailBinding;
import com.uwetrottmann.tmdb2.Tmdb;
import com.uwetrottmann.tmdb2.entities.AppendToResponse;
import com.uwetrottmann.tmdb2.entities.Image;
import com.uwetrottmann.tmdb2.entities.Movie;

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
 * PermissionsDispatcher generates DetailFragmentPermissionsDispatcher from this annotation, and
 * that class routes downloadMovie and the storage permission callbacks below.
 */
@RuntimePermissions
public class DetailFragment extends BasePlayerFragment<FragmentDetailBinding> implements SearchType {

    /**
     * Created in setupUI, so it is null before then; that is why callers check it for null.
     */
    private DialogSelectPlayer playerDialog = null;
    /**
     * Set once in onCreate from the Realm record, and read by nearly every method after that.
     */
    private Movix movix = null;
    /**
     * TMDB movie details. It stays null until the summary request succeeds, and while it is null
     * the poster and backdrop previews do nothing.
     */
    private Movie movie = null;
    /**
     * Built in setupUI with an indefinite duration; hideSnackbarTask dismisses it 4 seconds after
     * a download starts.
     */
    private Snackbar snackbar = null;
    /**
     * Runs both delayed tasks below; onDestroy removes them so neither runs after teardown.
     */
    private Handler handler = new Handler();
    private Runnable hideSnackbarTask = () -> dismissSnackbar();
    private Runnable loadRelatedTask = () -> loadRelatedMovies();
    private PagerAdapter pagerAdapter = null;
    /**
     * Set in onCreateOptionsMenu. It is null until then, which is why setShareVisible checks it.
     */
    private Menu menu;
    /**
     * Every path through this callback ends in setupPager, whether the TMDB request succeeds,
     * fails, or is skipped, so the pager always gets at least the featured image.
     */
    private TrailerView.Callback trailerCallback = new TrailerView.Callback() {
        @Override
        public void getImdb(@NonNull Detail detail, String movieId, String imdbId) {
            if (detail != null && detail.getMovix() != null) {
                mBinding.detail.setupUI(detail.getMovix());
            }

            Log.i("movixId : " + movieId + "    imdb : " + imdbId);
            String apiKey = Config.getInstance().getApp().getTmdbKey();
            // TMDB is skipped when there is no API key, or when the reported id no longer matches
            // the current item.
            if (TextUtils.isEmpty(apiKey) || !movieId.equals(movix.getId())) {
                setupPager();
                return;
            }

            Tmdb tmdbClient = new Tmdb(apiKey);
            tmdbClient.moviesService().summary(imdbId, "en", AppendToResponse.getDefaultMovie()).enqueue(new Callback<Movie>() {
                @Override
                public void onResponse(Call<Movie> call, Response<Movie> response) {
                    Log.i(response);
                    // isAlive guards all view work, so a response that arrives after teardown does
                    // nothing.
                    if (isAlive) {
                        // An unsuccessful response leaves movie null, so setupPager shows only the
                        // featured image.
                        if (response.isSuccessful()) {
                            movie = response.body();
                            mBinding.trailer.addMoreTrailer(movie);
                            mBinding.media.setupUI(DetailFragment.this, movix, movie);
                        }

                        setupPager();
                    }
                }

                @Override
                public void onFailure(Call<Movie> call, Throwable t) {
                    Log.e(t);
                    setupPager();
                }
            });
        }

        @Override
        public void onError() {
            setupPager();
        }
    };

    public DetailFragment() {
    }

    /**
     * The id goes under "Movix_ID", and onCreate reads it back with getString; "PAGE_NAME" is
     * stored alongside it in the same arguments.
     */
    public static DetailFragment newInstance(@Nonnull String movixId) {
        DetailFragment fragment = new DetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Movix_ID", movixId);
        bundle.putString("PAGE_NAME", "Main Fragment");
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called from DetailPlayObserver and the query callback, so it tolerates a dialog that is missing or
     * already closed.
     */
    final void dismissProgress() {
        if (dialogProgress != null && dialogProgress.isShowing()) {
            dialogProgress.dismiss();
        }
    }

    private void goBack(View v) {
        getLifecycleActivity().onBackPressed();
    }

    private void dismissSnackbar() {
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    /**
     * Runs through loadRelatedTask one second after setupUI, so these lists load after the main
     * views are set.
     */
    private void loadRelatedMovies() {
        mBinding.relatedMovix.showRelatedMovies(this, movix, 1, SEARCH_RELATED_MOVIES, 12);
        mBinding.suggestMovix.showRelatedMovies(this, movix, 1, SEARCH_SUGGEST_MOVIES, 21, 3);
    }

    private void onFloatPlayClicked(View v) {
        play(movix);
    }

    private void onPlayClicked(View v) {
        play(movix);
    }

    /**
     * Does nothing until the TMDB summary has supplied at least one poster.
     */
    private void onPosterClicked(View v) {
        if (movie != null && movie.images != null
                && movie.images.posters != null && movie.images.posters.size() > 0) {
            PreviewImageActivity.start(getContext(), movix, movie.images.posters, "POSTER");
        }
    }

    private void onTitleClicked(View v) {
        play(movix);
    }

    private void openDownloads(View v) {
        ActivityHelper.openDownload(getContext());
    }

    /**
     * Only logs the denial; no download starts and nothing is shown to the user.
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStoragePermissionDenied() {
        Log.i("LOG >> onPermissionDeniedStorage");
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStorageRationale(PermissionRequest request) {
        Log.i("LOG >> onShowRationaleStorage >> " + request);
        DialogShowRationaleStorage.show(getContext(), request);
    }

    private void openStorageSettings(View v) {
        ApplicationUtil.openInternalStorageSetting(getContext());
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStorageNeverAskAgain() {
        Log.i("LOG >> onNeverAskAgainStorage");
        DialogAskProvideStorage.show(getContext());
    }

    /**
     * Does nothing before the menu is inflated; the collapse listener in initToolbar calls this on
     * every offset change.
     */
    private void setShareVisible(boolean visible) {
        if (menu != null) {
            menu.findItem(R.id.menuShare).setVisible(visible);
        }
    }

    /**
     * Page 0 is always the item's featured image, followed by one page per TMDB backdrop. For
     * example, 3 backdrops give 4 pages and the dot indicator, while no movie gives 1 page and no
     * dots. An IllegalStateException is logged and the pager is left as it was.
     */
    private void setupPager() {
        try {
            List<Fragment> fragments = new ArrayList<>();

            // the movix's featured image comes first, followed by the TMDB backdrops
            Image addedImage = new Image();
            // Only the last path segment of the featured image URL is kept, with a leading slash.
            // For example, ".../img/abc.jpg" becomes "/abc.jpg", which is the same shape as a TMDB
            // file_path.
            addedImage.file_path = "/" + FilenameUtils.getName(movix.getFeaturedImages());
            fragments.add(BackdropFragment.newInstance(addedImage));

            if (movie != null) {
                if (movie.images != null && movie.images.backdrops != null && movie.images.backdrops.size() > 0) {
                    List<Image> listImages = movie.images.backdrops;
                    for (Image image : listImages) {
                        fragments.add(BackdropFragment.newInstance(image));
                        if (fragments.size() == 0) {
                            break;
                        }
                    }

                    // Inserted after the pages are built, so the backdrop list later passed to
                    // PreviewImageActivity starts with the featured image, in the same order as
                    // the pager pages.
                    listImages.add(0, addedImage);
                }
            }

            pagerAdapter = new PagerAdapter(getContext(), getChildFragmentManager(), fragments, null);
            mBinding.viewPager.setAdapter(pagerAdapter);
            // The dots are attached only when there is more than one page.
            if (fragments.size() > 1) {
                mBinding.dotIndicator.setViewPager(mBinding.viewPager);
            }
        } catch (IllegalStateException e) {
            Log.e(e);
        }
    }

    private void showPlayerSelect(ContentPlayer contentPlayer) {
        Log.i("Show dialog to select a player");
        // Any Throwable from showing the dialog is logged instead of propagated.
        try {
            playerDialog.show(contentPlayer);
        } catch (Throwable e) {
            Log.e(e);
        }
    }

    private void showPlayerMessage(ContentPlayer contentPlayer) {
        // Without a message title, nothing is shown at all.
        if (!TextUtils.isEmpty(contentPlayer.getMsgTitle())) {
            BaseMaterialDialogBuilder.newInstance(getContext())
                    .titleColorRes(kmobile.library.R.color.textViewColor)
                    .contentColorRes(R.color.textViewHeaderColor)
                    .title(contentPlayer.getMsgTitle())
                    .content(contentPlayer.getMsgContent())
                    .iconRes(R.mipmap.ic_launcher_round)
                    .positiveText(kmobile.library.R.string.gotIt)
                    .show();
        }
    }

    /**
     * The checks run in this order: offline, already downloaded, enough space, then start the
     * service. Messages go to the player dialog's root when it is showing, so they appear above
     * it; otherwise they go to the activity.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void downloadMovie(FilePlayer filePlayer) {
        Log.i("LOG >> downloadMovie " + filePlayer);
        if (!ApplicationUtil.isOnline(getContext())) {
            InternetUtil.showNoInternet(getContext());
            return;
        }

        if (DropPlayUtil.isAlreadyDownloaded(filePlayer)) {
            if (playerDialog != null && playerDialog.isShowing()) {
                DownloadMovixUtil.showSnackbarMsg(playerDialog.getBinding().getRoot(), R.string.already_downloaded);
            } else {
                DownloadMovixUtil.showSnackbarMsg(getLifecycleActivity(), R.string.already_downloaded);
            }
            Answers.getInstance().logCustom(new CustomEvent("Downloading")
                    .putCustomAttribute("Video already download " + filePlayer.getLabelResolution(), filePlayer.getLabelResolution()));
            return;
        }

        if (DropPlayUtil.isSpaceAvailable(filePlayer)) {
            // When the service does not start, nothing is shown.
            if (DownloadService.start(getContext(), filePlayer)) {
                if (playerDialog != null && playerDialog.isShowing()) {
                    playerDialog.dismiss();
                }

                // Removing the callback before posting restarts the 4-second timer, so an earlier
                // download's timer cannot hide the snackbar for a new one early.
                handler.removeCallbacks(hideSnackbarTask);
                handler.postDelayed(hideSnackbarTask, 4000);

                if (snackbar != null) {
                    snackbar.show();
                }
            }
        } else {
            // The not-enough-space message appears only while the player dialog is showing.
            if (playerDialog != null && playerDialog.isShowing()) {

                Snackbar noSpaceSnackbar = Snacky.builder()
                        .setView(playerDialog.getBinding().getRoot())
                        .info()
                        .setText(R.string.not_enough_space)
                        .setDuration(Snackbar.LENGTH_LONG);

                // The "check" action is added only when some activity handles the internal storage
                // settings intent.
                if (ApplicationUtil.checkIntentHandleByActivity(getContext(), android.provider.Settings.ACTION_INTERNAL_STORAGE_SETTINGS)) {
                    noSpaceSnackbar.setAction(kmobile.library.R.string.check, v -> openStorageSettings(v));
                }

                noSpaceSnackbar.show();
                Answers.getInstance().logCustom(new CustomEvent("Downloading")
                        .putCustomAttribute("Storage is not enough", filePlayer.getLabelResolution()));
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_detail;
    }

    @Override
    public void scrollToTop() {
        // fullScroll and scrollTo(0, 0) together move the view to the very top.
        mBinding.scrollView.fullScroll(View.FOCUS_UP);
        mBinding.scrollView.scrollTo(0, 0);
    }

    @Override
    public void logScreenView() {
    }

    /**
     * Requires movix from onCreate. playerDialog and snackbar are built here, before any download
     * or player event can use them.
     */
    @Override
    public void setupUI() {
        Log.i(movix.toPrettyJson());
        playerDialog = new DialogSelectPlayer(this, movix, mBinding.adBannerViewBottom);
        snackbar = Snacky.builder()
                .setView(mBinding.getRoot())
                .info()
                .setText(kmobile.library.R.string.downloading)
                .setDuration(Snackbar.LENGTH_INDEFINITE)
                .setAction(kmobile.library.R.string.view, v -> openDownloads(v));

        movix.executeImageViewPosterImages(mBinding.poster, R.dimen.movix_height_small);

        // The blurred background uses only a poster already in the Fresco cache, blurred with
        // radius 25; otherwise blurImage keeps its layout default.
        Bitmap bitmap = FrescoUtil.getBitmapFromCache(movix.getPosterImages());
        if (bitmap != null) {
            Bitmap blurBitmap = BlurKit.getInstance().blur(bitmap, 25);
            if (blurBitmap != null) {
                mBinding.blurImage.setImageBitmap(blurBitmap);
            }
        }

        // An empty quality hides the badge completely instead of leaving an empty label.
        if (!TextUtils.isEmpty(movix.getQuality())) {
            mBinding.quality.setText(movix.getQuality());
            mBinding.quality.setVisibility(View.VISIBLE);
        } else {
            mBinding.quality.setVisibility(View.GONE);
        }

        mBinding.title.setText(movix.getTitleWithYearInHtml());
        mBinding.detail.setupUI(movix);
        mBinding.trailer.setupUI(this, movix, trailerCallback);
        mBinding.actionButtons.setupUI(this, movix, mBinding.adBannerViewBottom);

        //load actions
        mBinding.back.setOnClickListener(v -> goBack(v));
        mBinding.play.setOnClickListener(v -> onPlayClicked(v));
        mBinding.title.setOnClickListener(v -> onTitleClicked(v));
        mBinding.floatActionPlay.setOnClickListener(v -> onFloatPlayClicked(v));
        mBinding.cardPoster.setOnClickListener(v -> onPosterClicked(v));

        // Removing before posting means repeated setupUI calls leave only one pending related
        // load.
        handler.removeCallbacks(loadRelatedTask);
        handler.postDelayed(loadRelatedTask, 1000);

        mBinding.promoteView.setupUI(this, Config.getInstance().getPromote());
    }

    @Override
    protected void initToolbar() {
        getBaseFragmentActivity().setSupportActionBar(mBinding.toolbar);
        ActionBar actionBar = getBaseFragmentActivity().getSupportActionBar();
        final Spanned titleHtml = movix.getTitleWithYearInHtml();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(titleHtml);

        // verticalOffset is 0 when the bar is fully expanded and equals minus the scroll range
        // when it is fully collapsed. With a range of 600, an offset of -500 leaves 100, which is
        // 130 or less, so the bar counts as collapsed and shows Share and the title. An offset of
        // -200 leaves 400, so both are cleared, but only once, because titleVisible records the
        // change.
        mBinding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Holds -1 until the first callback, which records the real range and hides Share.
            int totalScrollRange = -1;
            boolean titleVisible = true;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (totalScrollRange == -1) {
                    setShareVisible(false);
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }

                if (totalScrollRange + verticalOffset <= 130) {
                    setShareVisible(true);
                    mBinding.collapsingToolbarLayout.setTitle(titleHtml);
                    titleVisible = true;
                } else if (titleVisible) {
                    setShareVisible(false);
                    mBinding.collapsingToolbarLayout.setTitle(" ");
                    titleVisible = false;
                }
            }
        });
    }

    @Override
    public void loadAds() {
        AdPlaceBilling.loadBottomAd(getContext(), mBinding.adBannerViewBottom, Config.getAdPlacesInstance());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackdropClickedEventBus(BackdropClickedEventBus event) {
        Log.i("LOG >> EvenBus : " + event);
        if (movie != null && movie.images != null
                && movie.images.backdrops != null && movie.images.backdrops.size() > 0) {
            PreviewImageActivity.start(getContext(), movix, movie.images.backdrops, "BACKDROP");
        }
    }

    /**
     * Called directly by DetailPlayObserver rather than through the bus. Only SUCCESS is handled, so
     * ERROR shows nothing beyond the progress dismissal. The order is: direct file or web players,
     * then the QueryCinemax lookup, then the player message.
     */
    public void onCheckPlayerEventBus(CheckPlayerEventBus event) {
        switch (event.getStatus()) {
            case SUCCESS:
                // A null ContentPlayer ends handling here, and no message is shown.
                final ContentPlayer contentPlayer = event.getPlay().checkAPI();

                if (contentPlayer != null) {
                    final List<FilePlayer> players = contentPlayer.getPlayers();
                    final List<WebPlayer> webPlayers = contentPlayer.getWebPlayers();
                    // Any direct file or web player goes straight to the picker, without a
                    // QueryCinemax lookup.
                    if ((players != null && players.size() > 0) ||
                            (webPlayers != null && webPlayers.size() > 0)) {
                        showPlayerSelect(contentPlayer);
                    } else {
                        if (!TextUtils.isEmpty(contentPlayer.getCinemaxId())) {
                            Log.i("query Cinemax Object : " + contentPlayer.getCinemaxId());
                            QueryCinemax.queryDetail(contentPlayer.getCinemaxId(), contentPlayer.getDriveApiKey(), new QueryCinemax.Callback() {
                                @Override
                                public void inProgress() {
                                    // The progress dialog cannot be cancelled while the lookup
                                    // runs; onResponse makes it cancelable again.
                                    dialogProgress.setCancelable(false);
                                    dialogProgress.show();
                                }

                                @Override
                                public void onResponse(CinemaxDetail cinemaxDetail) {
                                    Log.i(cinemaxDetail);
                                    // Nothing is shown if the activity is gone or destroyed by the
                                    // time the lookup answers.
                                    if (getLifecycleActivity() != null && !getLifecycleActivity().isDestroyed()) {
                                        dialogProgress.setCancelable(true);
                                        dismissProgress();

                                        if (cinemaxDetail == null) {
                                            showPlayerMessage(contentPlayer);
                                        } else {
                                            // The existing players are cleared, so the picker
                                            // lists only the players built from the QueryCinemax
                                            // result.
                                            contentPlayer.setPlayers(null);

                                            for (CinemaxPlayer cinemaxPlayer : cinemaxDetail.getPlayers()) {
                                                // playerId is the player's position in the returned
                                                // list, for example 0, 1 and 2 for three players.
                                                int playerId = cinemaxDetail.getPlayers().indexOf(cinemaxPlayer);
                                                FilePlayer filePlayer = cinemaxPlayer.getFilePlayer(contentPlayer.getMovixId(), contentPlayer.getDriveApiKey(), playerId);
                                                contentPlayer.addFilePlayer(filePlayer);
                                            }

                                            // Subtitles from the lookup are used only when the
                                            // content player has none, so existing subtitles are
                                            // never mixed with them.
                                            if ((contentPlayer.getSubtitles() == null || contentPlayer.getSubtitles().size() == 0) &&
                                                    (cinemaxDetail.getSubtitles() != null && cinemaxDetail.getSubtitles().size() > 0)) {
                                                for (CinemaxSubtitle cinemaxSubtitle : cinemaxDetail.getSubtitles()) {
                                                    Subtitle subtitle = cinemaxSubtitle.getSubtitle();
                                                    if (subtitle != null) {
                                                        contentPlayer.addSubtitle(subtitle);
                                                    }
                                                }
                                            }

                                            // If the lookup returned no usable players, the
                                            // message is shown instead of an empty picker.
                                            if (contentPlayer.getPlayers() != null && contentPlayer.getPlayers().size() > 0) {
                                                showPlayerSelect(contentPlayer);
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
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickedAdEventBus(ClickedAdEventBus event) {
        Log.i("LOG >> EvenBus : " + event);
        // A click on an ad closes the ad-click dialog if it is open.
        if (dialogClickAd != null && dialogClickAd.isShowing()) {
            dialogClickAd.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickedDownloadEventBus(ClickedDownloadEventBus event) {
        Log.i(event);

        FilePlayer filePlayer = event.getFilePlayer();
        // Below Android Q the dispatcher checks the storage permissions and may show a rationale
        // first; from Q on, the download is attempted with no permission request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            DetailFragmentPermissionsDispatcher.downloadMovieWithPermissionCheck(this, filePlayer);
        } else {
            downloadMovie(filePlayer);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookup uses the id stored by newInstance. The DAO is closed on both paths, and the
        // item is read from the record before the close.
        final String movixId = getArguments().getString("Movix_ID");
        RealmDAO<MovixSearchRealm> realmDAO = new RealmDAO<>(MovixSearchRealm.class);
        MovixSearchRealm movixSearchRealm = realmDAO.findById(movixId);

        if (movixSearchRealm == null) {
            realmDAO.close();
            // A missing record finishes the host activity instead of showing an empty screen.
            getLifecycleActivity().finish();
            return;
        }
        movix = movixSearchRealm.getMovix();
        realmDAO.close();

        try {
            // Any Throwable from enabling the options menu is only logged.
            setHasOptionsMenu(true);
        } catch (Throwable e) {
            Log.e(e);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_detail, menu);
        this.menu = menu;
        // Share starts hidden; the collapse listener in initToolbar shows it once the bar is
        // nearly collapsed.
        setShareVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending tasks are removed so they cannot touch views after destruction.
        handler.removeCallbacks(loadRelatedTask);
        handler.removeCallbacks(hideSnackbarTask);
        mBinding.adBannerViewBottom.onDestroy();
        if (playerDialog != null) {
            playerDialog.onDestroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNativePlayerEventBus(NativePlayerEventBus event) {
        // The picker is closed before the player opens, so it is not left showing underneath.
        if (playerDialog != null && playerDialog.isShowing()) {
            playerDialog.dismiss();
        }
        ActivityHelper.watchWithExoPlayer(this, movix, event.getVideoItem(), mBinding.adBannerViewBottom);

        // The same click is logged to both Firebase Analytics and Answers.
        FirebaseAnalyticsUtil.logEvent("Player", "Click", "Click on native player");
        Answers.getInstance().logShare(new ShareEvent().putContentName("Player").putMethod("Click on native player"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuShare:
                movix.shareMovix(getContext());
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerLastPositionEventBus(PlayerLastPositionEventBus event) {
        Log.i("LOG >> EvenBus : " + event);
        // The returned position is stored on movix and the Realm record is overwritten, so it is
        // kept for the next visit.
        movix.setLastPosition(event.getLastPosition());
        RealmDAO<MovixSearchRealm> realmDAO = new RealmDAO<>(MovixSearchRealm.class);
        realmDAO.saveOrUpdate(new MovixSearchRealm(movix));
        realmDAO.close();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportMovixSubmitEventBus(ReportMovixSubmitEventBus event) {
        Log.i("LOG >> EvenBus : " + event);
        Toasty.info(getContext(), R.string.msg_after_submitted_report_movix).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the results lets the generated dispatcher call downloadMovie or the denial
        // callbacks.
        DetailFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new TranslucentBarManager(this).transparent(this, view, R.color.colorPrimaryDark);
    }

    public void play(Movix movix) {
        // Offline use shows the no-internet notice. When the first-watch flag is unset on mobile
        // data, the data-cost warning is shown instead, and in both cases nothing plays.
        if (!ApplicationUtil.isOnline(getContext())) {
            InternetUtil.showNoInternet(getContext());
            return;
        } else if (!MyApplication.getSettingApp().isClickedWatchFirstTime() &&
                ApplicationUtil.isOnlineMobile(getContext())) {
            new DialogWarningDataCost(getContext()).show();
            return;
        }

        TaskPlay taskPlay = new TaskPlay(movix.getId());
        // The progress dialog opens before the request starts.
        dialogProgress.show();
        // The subscription joins the fragment's composite disposable. The progress dialog opened
        // above is closed by DetailPlayObserver.
        getCompositeDisposable().add(taskPlay.start(new DetailPlayObserver(this, taskPlay)));
    }

}
