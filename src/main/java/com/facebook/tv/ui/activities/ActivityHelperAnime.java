/*
 * Static navigation helpers for the anime screens. Each click handler builds a TvSeriesFilter
 * holding one value and wraps it in a TvSeriesGroupDetail whose title is a localized label joined
 * to that value. All of them funnel through moreMovies, which starts MoreAnimeActivity and logs an
 * Answers event. Other helpers open the favorite, recent-watch and search screens, show an episode
 * list dialog, and launch ExoVideoViewActivity after ActivityHelper's pre-play check. The rest
 * build a VideoItem with a resume position and route the splash screen either to MainAnimeActivity
 * or to a maintenance toast.
 */
package com.facebook.tv.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.fabric.legacy.answers.Answers;
import com.fabric.legacy.answers.CustomEvent;
import com.facebook.internal.hd.base.BasePlayerActivity;
import com.facebook.internal.hd.base.BasePlayerFragment;
import com.facebook.internal.hd.network.model.App;
import com.facebook.internal.hd.network.model.Config;
import com.facebook.internal.hd.ui.activities.ActivityHelper;
import com.facebook.internal.hd.ui.activities.SplashScreenActivity;
import com.facebook.tv.network.model.TvSeriesDetail;
import com.facebook.tv.network.model.TvSeriesEpisode;
import com.facebook.tv.network.model.TvSeriesEpisodeGroup;
import com.facebook.tv.network.model.TvSeriesFilter;
import com.facebook.tv.network.model.TvSeriesGroupDetail;
import com.facebook.tv.network.model.TvSeriesPlayer;
import com.facebook.tv.ui.fragments.ListEpisodeDialogFragment;
import com.flex.hd.movies2021.R;

import java.util.Arrays;

import javax.annotation.Nonnull;

import kmobile.exoplayerview.activity.ExoVideoViewActivity;
import kmobile.exoplayerview.model.VideoItem;
import kmobile.library.ad.view.AdBannerView;

import org.apache.commons.lang3.StringUtils;

public class ActivityHelperAnime {

    /**
     * The screen is started first, then "More Movies" is logged with the calling context's simple
     * class name as "Screen", so the same event can be split by the screen the user came from.
     */
    public static void moreMovies(@NonNull Context context, @NonNull TvSeriesGroupDetail groupDetail) {
        MoreAnimeActivity.start(context, groupDetail);

        CustomEvent customEvent = new CustomEvent("More Movies");
        customEvent.putCustomAttribute("Screen", context.getClass().getSimpleName());
        Answers.getInstance().logCustom(customEvent);
    }

    public static void clickOnType(@NonNull Context context, @NonNull String type) {
        // Arrays.asList yields a one-element list, so the filter narrows to this single type, and
        // the title is the type label, then " : ", then the raw value; this label comes from
        // kmobile.library.R while the other handlers use the app's R.
        TvSeriesFilter filter = new TvSeriesFilter();
        filter.setTypes(Arrays.asList(type));
        TvSeriesGroupDetail detail = new TvSeriesGroupDetail(context.getString(kmobile.library.R.string.type) + " : " + type, filter);
        ActivityHelperAnime.moreMovies(context, detail);
    }

    public static void clickOnStudio(@NonNull Context context, @NonNull String studio) {
        TvSeriesFilter filter = new TvSeriesFilter();
        filter.setStudios(Arrays.asList(studio));
        TvSeriesGroupDetail detail = new TvSeriesGroupDetail(context.getString(R.string.studios) + " : " + studio, filter);
        ActivityHelperAnime.moreMovies(context, detail);
    }

    public static void clickOnGenre(@NonNull Context context, @NonNull String genre) {
        TvSeriesFilter filter = new TvSeriesFilter();
        filter.setGenres(Arrays.asList(genre));
        TvSeriesGroupDetail detail = new TvSeriesGroupDetail(context.getString(R.string.genre) + " : " + genre, filter);
        ActivityHelperAnime.moreMovies(context, detail);
    }

    public static void clickOnStatus(@NonNull Context context, @NonNull String status) {
        TvSeriesFilter filter = new TvSeriesFilter();
        filter.setStatus(Arrays.asList(status));
        TvSeriesGroupDetail detail = new TvSeriesGroupDetail(context.getString(R.string.status) + " : " + status, filter);
        ActivityHelperAnime.moreMovies(context, detail);
    }

    public static void clickOnKeyword(@NonNull Context context, @NonNull String keyword) {
        TvSeriesFilter filter = new TvSeriesFilter();
        // The keyword is stored as a plain string, not a list, and only the displayed title is
        // capitalized, so "naruto" shows as "Naruto" in the title while the filter keeps "naruto".
        filter.setKeyword(keyword);
        TvSeriesGroupDetail detail = new TvSeriesGroupDetail(context.getString(R.string.keyword) + " : " + StringUtils.capitalize(keyword), filter);
        ActivityHelperAnime.moreMovies(context, detail);
    }

    public static void clickOnSeason(@NonNull Context context, @NonNull String season) {
        TvSeriesFilter filter = new TvSeriesFilter();
        filter.setSeasons(Arrays.asList(season));
        TvSeriesGroupDetail detail = new TvSeriesGroupDetail(context.getString(R.string.season) + " : " + season, filter);
        ActivityHelperAnime.moreMovies(context, detail);
    }

    public static void clickOnEpisodeGroup(@NonNull FragmentManager fragmentManager, @NonNull TvSeriesDetail detail, @NonNull TvSeriesEpisodeGroup group) {
        // The dialog is tagged with the fragment's simple class name, so it can be looked up later
        // in the same FragmentManager by that tag.
        ListEpisodeDialogFragment.newInstance(detail, group).show(fragmentManager, ListEpisodeDialogFragment.class.getSimpleName());
    }


    public static void watchWithExoPlayer(@Nonnull BasePlayerFragment fragment,
                                          @NonNull TvSeriesDetail movie,
                                          @Nonnull VideoItem videoExoPlayerItem,
                                          @Nonnull AdBannerView adBannerView) {
        // Nothing is played, scrolled or logged unless ActivityHelper.checkRightBeforePlayMovies
        // accepts this fragment and banner.
        if (ActivityHelper.checkRightBeforePlayMovies(fragment, adBannerView)) {
            // Precondition: the fragment's host must be a BasePlayerActivity, otherwise this cast
            // throws ClassCastException.
            BasePlayerActivity activity = (BasePlayerActivity) fragment.getLifecycleActivity();
            ExoVideoViewActivity.play(activity, videoExoPlayerItem);
            // The interstitial is requested right after the player activity is launched, so it is
            // shown over the player start.
            activity.showInterstitial(0);

            fragment.scrollToTop();
            // The event carries the series title, not the episode label.
            CustomEvent customEvent = new CustomEvent("Watch Movies")
                    .putCustomAttribute("Title", movie.getTitle());
            Answers.getInstance().logCustom(customEvent);
        }
    }

    public static void start(SplashScreenActivity activity) {
        // Reads the shared Config singleton: a missing App, or one whose isGoogleReview flag is
        // set, shows the maintenance text and finishes the splash instead of opening the home
        // screen.
        App app = Config.getInstance().getApp();
        if (null != app && !app.isGoogleReview()) {
            Intent intent = new Intent(activity, MainAnimeActivity.class);
            if (activity.getIntent() != null && activity.getIntent().getExtras() != null) {
                // Forwards the splash intent's extras, which is how EXTRA_GO_TO_PAGE,
                // EXTRA_DEEPLINK and InformationBanner reach MainAnimeActivity.handleGoToPage.
                intent.putExtras(activity.getIntent().getExtras());
            }
            // NEW_TASK with CLEAR_TASK clears the current task, so the splash is not left
            // underneath the home screen on the back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, kmobile.library.R.string.maintenanceDescription, Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }

    public static void openSearchAnimeActivity(@NonNull Context context) {
        SearchAnimeActivity.start(context);
        Answers.getInstance().logCustom(new CustomEvent("Open Anime Activity"));
    }

    public static void openMyFavorite(@NonNull Context context) {
        FavoriteAnimeActivity.start(context);

        CustomEvent customEvent = new CustomEvent("Open favorite");
        Answers.getInstance().logCustom(customEvent);
    }

    public static void openRecentWatch(@NonNull Context context) {
        RecentWatchAnimeActivity.start(context);
        CustomEvent customEvent = new CustomEvent("Open recent watch");
        Answers.getInstance().logCustom(customEvent);
    }

    public static void openNotification(@NonNull Context context) {
    }

    /**
     * For series "Foo" and episode label "3" the title starts as "Foo [ep:3]". The resume position
     * comes from the series detail for that episode. Players, subtitles, title, share link and
     * that position go to ActivityHelper.checkNativePlayer, whose VideoItem is returned as is.
     */
    public static VideoItem checkNativePlayer(TvSeriesPlayer tvSeriesPlayer, TvSeriesDetail seriesDetail, TvSeriesEpisode episode) {
        String title = String.format("%s [ep:%s]", seriesDetail.getTitle(), episode.getLabel());
        // A single video drops the "ep:" prefix
        if (seriesDetail.getVideos() != null && seriesDetail.getVideos() != null && seriesDetail.getVideos().getCountVideo() == 1) {
            // With getCountVideo() == 1 the same example becomes "Foo [3]".
            title = String.format("%s [%s]", seriesDetail.getTitle(), episode.getLabel());
        }

        int lastPos = seriesDetail.getLastPosition(episode);
        return ActivityHelper.checkNativePlayer(tvSeriesPlayer.getPlayers(), tvSeriesPlayer.getSubtitles(), title, seriesDetail.getLinkShare(), lastPos);
    }
}
