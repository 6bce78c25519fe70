/*
 * Shows one series and keeps it current inside a player-capable fragment. The series arrives
 * through the arguments bundle, is bound at once, then replaced by the server's copy from
 * TaskTvSeriesDetail. detail is the single shared state, and every change to it (server copy,
 * favourite flip, stored position) is written back to the arguments, so a recreated fragment
 * starts from the latest copy. Network calls are held in the composite disposable, and their
 * callbacks check isAlive before touching views. Playback runs through EventBus: the player event
 * acts only while episode is set, and the last-position event clears it after sending history.
 */
package com.facebook.tv.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.facebook.internal.hd.ad.AdPlaceBilling;
import com.facebook.internal.hd.base.BasePlayerFragment;
import com.facebook.internal.hd.eventbus.NativePlayerEventBus;
import com.facebook.internal.hd.network.model.Config;
import com.facebook.internal.hd.network.request.RequestMovieAddFavorite;
import com.facebook.internal.hd.network.request.RequestMovieAddHistory;
import com.facebook.internal.hd.network.response.ResponseMovieAddFavorite;
import com.facebook.internal.hd.utils.DownloadImageViewUtil;
import com.facebook.tv.eventbus.TvSeriesFavoriteEventBus;
import com.facebook.tv.eventbus.TvSeriesHistoryEventBus;
import com.facebook.tv.network.model.TvSeriesDetail;
import com.facebook.tv.network.model.TvSeriesEpisode;
import com.facebook.tv.network.model.TvSeriesEpisodeGroup;
import com.facebook.tv.network.request.RequestTvSeriesDetail;
import com.facebook.tv.network.task.TaskTvSeriesAddFavorite;
import com.facebook.tv.network.task.TaskTvSeriesAddHistory;
import com.facebook.tv.network.task.TaskTvSeriesDetail;
import com.facebook.tv.ui.activities.ActivityHelperAnime;
import com.flex.hd.movies2021.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.studio.movies.debug.databinding.FragmentDetailAnimeBinding;

import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;

import javax.annotation.Nonnull;

import kmobile.exoplayerview.eventbus.PlayerLastPositionEventBus;
import kmobile.library.utils.ApplicationUtil;
import kmobile.library.utils.InternetUtil;
import kmobile.library.utils.Log;
import kmobile.library.widget.MySnackBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * Detail of one series, the twin of DetailV5Fragment: the series passed in the arguments, refreshed
 * from the server (pull to refresh loads it again); its poster and texts; chips for its type,
 * studios, genres, status, seasons and keywords that open their group lists; the favourite button;
 * and its episode groups, each opening the group's episodes (ListEpisodeDialogFragment), which
 * starts an episode's play. Leaving the player records the episode's last position, here (what the
 * next play of the episode starts from) and on the server.
 */
public class DetailAnimeFragment extends BasePlayerFragment<FragmentDetailAnimeBinding> {

    /**
     * Replaced by the server's copy when the detail answers; kept in the arguments under
     * "TvSeriesDetail".
     */
    TvSeriesDetail detail = null;
    /**
     * The episode asked to play from this detail, set by ListEpisodeDialogFragment; null once its
     * last position came back, so only this detail records it.
     */
    TvSeriesEpisode episode = null;

    /**
     * Stores the series as a Serializable under "TvSeriesDetail", the same key onCreate reads and
     * later updates overwrite.
     */
    public static DetailAnimeFragment newInstance(TvSeriesDetail detail) {
        DetailAnimeFragment fragment = new DetailAnimeFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("TvSeriesDetail", detail);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() holds the series only when the fragment was built through newInstance,
        // and every method below relies on detail being set here.
        detail = (TvSeriesDetail) getArguments().getSerializable("TvSeriesDetail");
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_detail_anime;
    }

    @Override
    protected void initToolbar() {
    }

    @Override
    public void logScreenView() {
    }

    @Override
    public void loadAds() {
        AdPlaceBilling.loadBottomAd(getContext(), mBinding.adBannerViewBottom, Config.getAdPlacesInstance());
    }

    @Override
    public void setupUI() {
        mBinding.back.setOnClickListener(v -> getLifecycleActivity().onBackPressed());
        mBinding.favorite.setOnClickListener(v -> checkAddOrDeleteFavorite());
        mBinding.swipeRefreshLayout.setOnRefreshListener(this::refreshDetail);
        // Binding before loading fills the screen from the passed-in copy at once; loadDetail then
        // replaces it when the server answers.
        bindDetail();
        loadDetail();
    }

    @Override
    public void scrollToTop() {
        // fullScroll also moves focus to the top; scrollTo(0, 0) then puts the view exactly at the
        // top without waiting for any scroll animation.
        mBinding.scrollView.fullScroll(View.FOCUS_UP);
        mBinding.scrollView.scrollTo(0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinding.adBannerViewBottom.onDestroy();
    }

    /**
     * Binds the series; called again when the server's copy arrives. A series from a list has no
     * episode groups until then.
     */
    private void bindDetail() {
        DownloadImageViewUtil.executeImageViewPosterImages(mBinding.poster, detail.getPosterImages(), R.dimen.movix_height_small);
        // The year is appended only when positive: year 2019 gives "Title (2019)", year 0 gives
        // just "Title".
        mBinding.title.setText(detail.getYear() > 0 ? detail.getTitle() + " (" + detail.getYear() + ")" : detail.getTitle());
        mBinding.quality.setText(detail.getType());
        mBinding.quality.setVisibility(TextUtils.isEmpty(detail.getType()) ? View.GONE : View.VISIBLE);
        // Content is HTML; null content clears the text rather than being passed to Html.fromHtml.
        mBinding.content.setText(detail.getContent() == null ? null : Html.fromHtml(detail.getContent()));
        updateFavoriteButton();

        // Both chip groups are emptied before refilling, so binding again after a refresh or the
        // server reply does not duplicate chips.
        mBinding.chips.removeAllViews();
        // Type and status are single strings, so each is wrapped in a one-element list to reuse
        // addChips; a null value adds no chip.
        addChips(detail.getType() == null ? null : Collections.singletonList(detail.getType()), ActivityHelperAnime::clickOnType);
        addChips(detail.getStudios(), ActivityHelperAnime::clickOnStudio);
        addChips(detail.getGenres(), ActivityHelperAnime::clickOnGenre);
        addChips(detail.getStatus() == null ? null : Collections.singletonList(detail.getStatus()), ActivityHelperAnime::clickOnStatus);
        addChips(detail.getSeasons(), ActivityHelperAnime::clickOnSeason);
        addChips(detail.getKeywords(), ActivityHelperAnime::clickOnKeyword);

        mBinding.episodeGroups.removeAllViews();
        // Each chip captures its own group, while detail is read from the field when the chip is
        // tapped, so a tap after a refresh uses the newest series.
        if (detail.getEpisodeGroups() != null) {
            for (TvSeriesEpisodeGroup group : detail.getEpisodeGroups()) {
                addChip(mBinding.episodeGroups, group.getLabel(), v -> ActivityHelperAnime.clickOnEpisodeGroup(getChildFragmentManager(), detail, group));
            }
        }
    }

    /**
     * Each value gets its own chip, and a tap hands the fragment's context and that value to the
     * callback; e.g. a genre chip "Drama" calls ActivityHelperAnime.clickOnGenre(context,
     * "Drama"); a null list adds nothing.
     */
    private void addChips(List<String> values, BiConsumer<Context, String> onClick) {
        if (values != null) {
            for (String value : values) {
                addChip(mBinding.chips, value, v -> onClick.accept(getContext(), value));
            }
        }
    }

    /**
     * The chip is built in code and appended to the end of the given group, so chips keep the
     * order of their list.
     */
    private void addChip(ChipGroup group, String label, View.OnClickListener onClick) {
        Chip chip = new Chip(getContext());
        chip.setText(label);
        chip.setOnClickListener(onClick);
        group.addView(chip);
    }

    private void updateFavoriteButton() {
        // Icon and label both follow isFavorite, so this must run after every change to the flag.
        mBinding.favorite.setIcon(detail.isFavorite() ? R.drawable.ic_favorite_white_24dp : R.drawable.ic_favorite_border_white_24dp);
        mBinding.favorite.setLabel(detail.isFavorite() ? kmobile.library.R.string.favorited : kmobile.library.R.string.favorite);
    }

    private void refreshDetail() {
        // Clearing the composite disposable drops every pending call before the new load starts,
        // so a reply from an earlier detail load cannot land after the fresh one.
        getCompositeDisposable().clear();
        loadDetail();
    }

    private void loadDetail() {
        // A fresh task is built for every load, from the id of the series currently shown.
        TaskTvSeriesDetail task = new TaskTvSeriesDetail(new RequestTvSeriesDetail(detail.getId()));
        getCompositeDisposable().add(task.start(task.new SimpleObserver() {
            @Override
            public void onError(Throwable e) {
                Log.i("LOG >> onError >> result : " + e);
                // On failure the spinner stops and the series already shown stays in place.
                mBinding.swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onNext(Response response) {
                Log.i("LOG >> onNext >> result : " + response);
                // A reply arriving after the fragment is no longer alive is ignored, so no view is
                // touched.
                if (!isAlive) return;
                mBinding.swipeRefreshLayout.setRefreshing(false);
                // getResponseObject() is the parsed ResponseTvSeriesDetail; a 2xx reply with no
                // data leaves the current series in place.
                if (response.isSuccessful() && getResponseObject() != null && getResponseObject().getResult() != null) {
                    detail = getResponseObject().getResult();
                    // Written back to the arguments so a recreated fragment rebinds the server
                    // copy rather than the list copy.
                    getArguments().putSerializable("TvSeriesDetail", detail);
                    bindDetail();
                }
            }
        }));
    }

    /**
     * As on the movie detail: sends the opposite of the current favourite flag, and the flag flips
     * only after the server confirms; offline the no-internet notice.
     */
    private void checkAddOrDeleteFavorite() {
        // Checking isOnline first means no progress dialog and no request when there is no
        // network.
        if (ApplicationUtil.isOnline()) {
            dialogProgress.show();
            // The request carries the opposite of the current flag: a series shown as favourite is
            // sent false, otherwise true.
            TaskTvSeriesAddFavorite task = new TaskTvSeriesAddFavorite(new RequestMovieAddFavorite(detail.getId(), !detail.isFavorite()));
            getCompositeDisposable().add(task.start(task.new SimpleObserver() {
                @Override
                public void onError(Throwable e) {
                    Log.i("LOG >> onError >> result : " + e);
                    if (isAlive) {
                        dialogProgress.dismiss();
                    }
                }

                @Override
                public void onNext(Response response) {
                    Log.i("LOG >> onNext >> result : " + response);
                    if (!isAlive) return;
                    dialogProgress.dismiss();
                    ResponseMovieAddFavorite body = getResponseObject();
                    // Success needs a 2xx status, a parsed body and isResult() true; any other
                    // outcome leaves the flag and button unchanged.
                    if (response.isSuccessful() && body != null && body.isResult()) {
                        // The flip comes first because the arguments, the button, the snackbar
                        // text and the posted event all read the new value.
                        detail.setFavorite(!detail.isFavorite());
                        getArguments().putSerializable("TvSeriesDetail", detail);
                        updateFavoriteButton();
                        MySnackBar.builder(mBinding.favorite)
                                .setText(detail.isFavorite() ? kmobile.library.R.string.added_to_favorite : kmobile.library.R.string.removed_from_favorite)
                                .success().show();
                        // The posted detail already carries the new flag, which
                        // FavoriteAnimeFragment uses to add it at the top or remove it.
                        EventBus.getDefault().post(new TvSeriesFavoriteEventBus(detail));
                    }
                }
            }));
        } else {
            InternetUtil.showNoInternet(getContext());
        }
    }

    /**
     * The episode's players, from ActivityHelperAnime.checkNativePlayer, open in the ExoPlayer
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNativePlayerEventBus(@Nonnull NativePlayerEventBus event) {
        // Only a pending episode from this detail opens the player, so a player event meant for
        // another screen does nothing here.
        if (episode != null) {
            ActivityHelperAnime.watchWithExoPlayer(this, detail, event.getVideoItem(), mBinding.adBannerViewBottom);
        }
    }

    /**
     * The position is kept under the episode's label (what getLastPosition reads on the next play)
     * and sent to the server with the episode; once it is stored, the user's own lists change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerLastPositionEventBus(@Nonnull PlayerLastPositionEventBus event) {
        Log.i("LOG >> EvenBus : " + event);
        // With no pending episode there is nothing to record, and the event is ignored.
        if (episode == null) return;
        long lastPosition = event.getLastPosition();
        // The map holds int, so the long position is narrowed here, while the server request below
        // still gets the full long; getLastPositions() must not be null.
        detail.getLastPositions().put(episode.getLabel(), (int) lastPosition);
        getArguments().putSerializable("TvSeriesDetail", detail);

        // Built before episode is cleared, since it reads episode.getId().
        TaskTvSeriesAddHistory task = new TaskTvSeriesAddHistory(new RequestMovieAddHistory(episode.getId(), true, detail.getId(), lastPosition, event.getTotal()));
        // Cleared right after the request is built, so a second position event for the same play
        // records nothing.
        episode = null;
        getCompositeDisposable().add(task.start(task.new SimpleObserver() {
            @Override
            public void onNext(Response response) {
                Log.i("LOG >> onNext >> result : " + response);
                // History listeners are told only when the server confirms; a failure is silent,
                // and no view is touched, so no isAlive check is needed.
                if (response.isSuccessful() && getResponseObject() != null && getResponseObject().isResult()) {
                    EventBus.getDefault().post(new TvSeriesHistoryEventBus(detail));
                }
            }
        }));
    }
}
