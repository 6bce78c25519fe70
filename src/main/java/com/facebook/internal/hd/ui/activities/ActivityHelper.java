package com.facebook.internal.hd.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fabric.legacy.MyCrashlytics;
import com.fabric.legacy.answers.Answers;
import com.fabric.legacy.answers.CustomEvent;
import com.fabric.legacy.answers.ShareEvent;
import com.facebook.ads.banner.DropPlayUtil;
import com.facebook.ads.config.DropboxDataSourceFactoryUtils;
import com.facebook.ads.config.FileDataSourceFactoryUtils;
import com.facebook.ads.config.HttpDataSourceFactoryUtils;
import com.facebook.ads.model.ContentPlayer;
import com.facebook.ads.model.FilePlayer;
import com.facebook.ads.model.Subtitle;
import com.facebook.ads.model.WebPlayer;
import com.facebook.internal.hd.base.BasePlayerActivity;
import com.facebook.internal.hd.base.BasePlayerFragment;
import com.facebook.internal.hd.dao.model.QueryMovix;
import com.facebook.internal.hd.eventbus.ClickedOnBillingDisabledAdEventBus;
import com.facebook.internal.hd.eventbus.ClickedOnBillingExportEventBus;
import com.facebook.internal.hd.eventbus.NativePlayerEventBus;
import com.facebook.internal.hd.network.model.App;
import com.facebook.internal.hd.network.model.Config;
import com.facebook.internal.hd.network.model.MovieFilter;
import com.facebook.internal.hd.network.model.MovieGroupDetail;
import com.facebook.internal.hd.network.model.Movix;
import com.facebook.internal.hd.network.model.MovixUrlConfig;
import com.facebook.internal.hd.ui.fragments.DetailFragment;
import com.facebook.tv.ui.activities.ActivityHelperAnime;
import com.flex.hd.movies2021.R;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.snackbar.Snackbar;

import de.mateware.snacky.Snacky;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

import kmobile.exoplayerview.activity.ExoVideoViewActivity;
import kmobile.exoplayerview.model.SimpleSubtitle;
import kmobile.exoplayerview.model.SimpleVideoStream;
import kmobile.exoplayerview.model.VideoItem;
import kmobile.library.ad.model.AdConfigure;
import kmobile.library.ad.view.AdBannerView;
import kmobile.library.base.MyApplication;
import kmobile.library.dialog.DialogClickAdV2;
import kmobile.library.firebase.FirebaseAnalyticsUtil;
import kmobile.library.model.Billing;
import kmobile.library.model.BillingProduct;
import kmobile.library.model.SettingApp;
import kmobile.library.network.model.ScriptWebView;
import kmobile.library.ui.activities.PlayerWebViewActivity;
import kmobile.library.ui.fragments.DonationFragment;
import kmobile.library.ui.fragments.WebViewDialogFragment;
import kmobile.library.utils.ApplicationUtil;
import kmobile.library.utils.InternetUtil;
import kmobile.library.utils.Log;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class ActivityHelper {

    public static boolean checkRightBeforePlayMovies(@Nonnull BasePlayerFragment fragment, @Nonnull AdBannerView adBanner) {

        if(!ApplicationUtil.isOnline(fragment.getContext()) && fragment instanceof DetailFragment){
            InternetUtil.showNoInternet(fragment.getContext());
            return false;
        }

        if (isNeedToForceClick(adBanner)) {
            Log.i("LOG >> show dialog ad click!");
            fragment.dialogClickAd = new DialogClickAdV2(fragment.getContext(), Config.getAdPlacesInstance());
            fragment.dialogClickAd.show();
            return false;
        }

        return true;
    }

    public static void watchWithWebView(@Nonnull BasePlayerFragment fragment, @NonNull Movix movix, @Nonnull WebPlayer webPlayer, @Nonnull AdBannerView adBanner) {
        Log.i(webPlayer);
        if (checkRightBeforePlayMovies(fragment, adBanner)) {
            final BasePlayerActivity activity = (BasePlayerActivity) fragment.getLifecycleActivity();
            movix.saveRecentMovix();

            final Config config = Config.getInstance();
            final ScriptWebView script = config.getScript();
            PlayerWebViewActivity.start(fragment.getContext(), getMovixPlayer(webPlayer.getUrl()), script);
            activity.showInterstitial(0);
            fragment.scrollToTop();
            Answers.getInstance().logCustom(new CustomEvent("Watch Movies").putCustomAttribute("Title", movix.getTitle()));
        }
    }

    public static void watchWithExoPlayer(@Nonnull BasePlayerFragment fragment, @NonNull Movix movix, @Nonnull VideoItem videoItem, @Nonnull AdBannerView adBanner) {
        if (checkRightBeforePlayMovies(fragment, adBanner)) {
            final BasePlayerActivity activity = (BasePlayerActivity) fragment.getLifecycleActivity();
            movix.saveRecentMovix();
            ExoVideoViewActivity.play(activity, videoItem);
            activity.showInterstitial(0);
            fragment.scrollToTop();
            Answers.getInstance().logCustom(new CustomEvent("Watch Movies").putCustomAttribute("Title", movix.getTitle()));
        }
    }

    public static VideoItem checkNativePlayer(ContentPlayer content, Movix movix) {
        return checkNativePlayer(content.getPlayers(), content.getSubtitles(), movix.getTitle(), movix.getLinkShare(), movix.getLastPositionV5());
    }

    /**
     * Highest resolution first; the download quality menu sorts by it too.
     */
    public static int compareByResolution(final FilePlayer first, final FilePlayer second) {
        return Integer.compare(Integer.parseInt(second.getResolution()), Integer.parseInt(first.getResolution()));
    }

    /**
     * Builds a video item from the given players and subtitles and posts it on the event bus.
     */
    public static VideoItem checkNativePlayer(List<FilePlayer> players, List<Subtitle> subtitles, String title, String description, long lastPositionV5) {

        final ArrayList<SimpleVideoStream> videoStreams = new ArrayList<>();
        final ArrayList<SimpleSubtitle> simpleSubtitles = new ArrayList<>();

        // prepare video
        if (players != null) {
            Collections.sort(players, ActivityHelper::compareByResolution);
            for (final FilePlayer filePlayer : players) {
                if (!TextUtils.isEmpty(filePlayer.getUrl())) {
                    DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(MyApplication.mContext, Util.getUserAgent(MyApplication.mContext, null));

                    File file = new File(filePlayer.getUrl());
                    if (file.exists() || DropPlayUtil.isAlreadyDownloaded(filePlayer)) { // local

                        dataSourceFactory = FileDataSourceFactoryUtils.createFileDataSourceFactory(null);
                        if (!file.exists()) {
                            filePlayer.setUrl(DropPlayUtil.getDownloadedVideoPath(filePlayer));
                        }

                    } else { // online

                        switch (filePlayer.getType()) {

                            case "Normal":
                                break;

                            case "DriveEncrypt":
                                dataSourceFactory = HttpDataSourceFactoryUtils.createFileDataSourceFactory(MyApplication.mContext);
                                break;

                            case "DropEncrypt":
                                dataSourceFactory = DropboxDataSourceFactoryUtils.createOkHttpDataSourceFactory(filePlayer.getA(), filePlayer.getRepo());
                                break;
                        }
                    }

                    videoStreams.add(new SimpleVideoStream(filePlayer.getMediaFormat(), filePlayer.getLabelResolution(), filePlayer.getUrl(), dataSourceFactory));
                }
            }
        }

        // prepare subtitle
        if (subtitles != null) {
            for (final Subtitle subtitle : subtitles) {
                if (subtitle != null && !TextUtils.isEmpty(subtitle.getFile())) {
                    simpleSubtitles.add(new SimpleSubtitle(subtitle.getLabel(), null, subtitle.getFile()));
                }
            }
        }

        VideoItem result = new VideoItem(title, "", videoStreams, simpleSubtitles, description, lastPositionV5);
        EventBus.getDefault().postSticky(new NativePlayerEventBus(result));
        return result;
    }

    public static void moreMovies(@NonNull Context context, @NonNull QueryMovix query) {
        MoreActivity.start(context, query);

        CustomEvent event = new CustomEvent("More Movies")
                .putCustomAttribute("Genre", TextUtils.isEmpty(query.getBasePredicate()) ? "Unknown" : query.getBasePredicate())
                .putCustomAttribute("Screen", context.getClass().getSimpleName());
        Answers.getInstance().logCustom(event);
    }

    public static void moreMovies(@NonNull Context context, @NonNull MovieGroupDetail originalQuery) {

        MoreV5Activity.startWithDetail(context, originalQuery);

        CustomEvent event = new CustomEvent("More Movies")
                .putCustomAttribute("Screen", context.getClass().getSimpleName());
        Answers.getInstance().logCustom(event);
    }

    public static void openMyFavorite(@NonNull Context context) {
        if (com.facebook.internal.hd.base.MyApplication.isAnimeApp()) {
            ActivityHelperAnime.openMyFavorite(context);
            return;
        }
        FavoriteMovieActivity.start(context);

        CustomEvent event = new CustomEvent("Open favorite");
        Answers.getInstance().logCustom(event);
    }

    public static void openRecentWatch(@NonNull Context context) {
        if (com.facebook.internal.hd.base.MyApplication.isAnimeApp()) {
            ActivityHelperAnime.openRecentWatch(context);
            return;
        }
        RecentWatchMovieActivity.start(context);

        CustomEvent event = new CustomEvent("Open recent watch");
        Answers.getInstance().logCustom(event);
    }

    public static void openDownload(@NonNull Context context) {
        DownloadActivity.start(context);
    }

    public static void showSnackBarComingSoon(View view, String type) {
        Log.i("showSnackBarComingSoon");

        int resText;
        switch (type) {
            case "download":
                resText = R.string.download_is_not_available;
                FirebaseAnalyticsUtil.logEvent("Player", "Click", "Click on download");
                Answers.getInstance().logShare(new ShareEvent().putContentName("Player").putMethod("Click on download"));
                break;

            case "cast":
                resText = R.string.coming_soon_cast;
                FirebaseAnalyticsUtil.logEvent("Player", "Click", "Click on cast");
                Answers.getInstance().logShare(new ShareEvent().putContentName("Player").putMethod("Click on cast"));
                break;

            default:
                resText = R.string.download_is_not_available;
                break;
        }

        Snacky.builder()
                .setView(view)
                .info()
                .setText(resText)
                .setDuration(Snackbar.LENGTH_SHORT)
                .show();
    }

    /**
     * Leaves the splash screen for {@link MainActivity}, or shows the maintenance message and finishes.
     */
    public static void start(SplashScreenActivity activity) {
        final App app = Config.getInstance().getApp();
        if (app != null && !app.isGoogleReview()) {
            final Intent intent = new Intent(activity, MainActivity.class);

            // set extras intent from link share/deeplink
            if (activity.getIntent() != null && activity.getIntent().getExtras() != null) {
                intent.putExtras(activity.getIntent().getExtras());
            }

            // remove stack
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, kmobile.library.R.string.maintenanceDescription, Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }

    public static void openDonation(@NonNull Fragment fragment) {
        DonationFragment.newInstance(Config.getInstance().getDonations()).show(fragment.getChildFragmentManager(), DonationFragment.class.getSimpleName());

        CustomEvent event = new CustomEvent("DonationFragment");
        Answers.getInstance().logCustom(event);
    }

    public static void openSearch(@NonNull Context context, @Nullable String query) {
        SearchActivity.start(context, query);
        Answers.getInstance().logCustom(new CustomEvent("Open Search"));
    }

    public static void openSearchV5(@NonNull Context context) {
        MoreV5Activity.start(context);

        CustomEvent event = new CustomEvent("More Movies")
                .putCustomAttribute("Screen", context.getClass().getSimpleName());
        Answers.getInstance().logCustom(event);
    }

    public static void openDetail(@NonNull Context context, @NonNull Movix movix) {
        DetailActivity.start(context, movix);
        Answers.getInstance().logCustom(new CustomEvent("Open Detail").putCustomAttribute("Title", movix.getTitle()));
    }

    public static void openSetting(@NonNull Context context) {
        SettingActivity.start(context);
        Answers.getInstance().logCustom(new CustomEvent("Open Setting"));
    }

    public static void openNotification(@NonNull Context context) {
        NotificationActivity.start(context);
        Answers.getInstance().logCustom(new CustomEvent("Open Notification"));
    }

    public static void openNewApp(@NonNull Context context) {
        NewAppActivity.start(context);
        Answers.getInstance().logCustom(new CustomEvent("Open New Apps"));
    }

    public static void openTerm(Context context, FragmentManager supportFragmentManager) {
        if (!ApplicationUtil.isOnline(context)) {
            InternetUtil.showNoInternet(context);
            return;
        }

        WebViewDialogFragment.show(supportFragmentManager,
                context.getString(kmobile.library.R.string.terms_of_service),
                context.getString(R.string.url_term)
        );
        Answers.getInstance().logCustom(new CustomEvent("Open Term").putCustomAttribute("Screen", context.getClass().getSimpleName()));

        // send firebase analytics
        if (context instanceof SplashScreenActivity) {
            FirebaseAnalyticsUtil.logEvent("Splash screen", "Click", "Click on 'Term of service'");
        } else if (context instanceof MainActivity) {
            FirebaseAnalyticsUtil.logEvent("Main screen", "Click", "Click on 'Term of service'");
        }
    }

    /**
     * Opens the movie list filtered by the given genre, or by year when the value is numeric.
     */
    public static void clickOnGenre(Context context, String genre) {

        MovieFilter movieFilter = MovieFilter.buildWithDefaultSort();

        if (StringUtils.isNumeric(genre)) {
            movieFilter.setYears(Arrays.asList(genre));
        } else {
            movieFilter.setGenres(Arrays.asList(genre));
        }

        MovieGroupDetail movieGroupDetail = new MovieGroupDetail(context.getString(R.string.genre) + " : " + genre, movieFilter);
        moreMovies(context, movieGroupDetail);
    }

    public static boolean isNeedToForceClick(@Nonnull AdBannerView adBanner) {
        final SettingApp settingApp = MyApplication.getSettingApp();
        final AdConfigure adConfigure = AdConfigure.getInstance();

        final String forceClickPriority = adConfigure.getForceClickPriority();
        final String adType = adBanner.getCurrentAdType();

        boolean isNewDay = settingApp.isNewDayToClickAd();
        boolean yesForceClick = adConfigure.isForceClicked();

        return adBanner.isAdLoaded() && isNewDay && yesForceClick && !TextUtils.isEmpty(adType) && adType.equals(forceClickPriority);
    }

    public static void openBillingExport() {
        final Billing billing = Config.getInstance().getBilling();
        if (billing != null && !TextUtils.isEmpty(billing.getApiKey())) {
            if (billing.getProducts() != null && billing.getProducts().size() > 0) {
                BillingProduct billingProduct = billing.getProducts().get("export");
                if (billingProduct != null) {
                    EventBus.getDefault().postSticky(new ClickedOnBillingExportEventBus(billingProduct));
                    Answers.getInstance().logCustom(new CustomEvent("OpenBillingExport"));
                }
            }
        }
    }

    public static void openBillingDisabledAd() {

        final Billing billing = Config.getInstance().getBilling();
        if (billing == null || TextUtils.isEmpty(billing.getApiKey())) return;
        if (billing.getProducts() == null || billing.getProducts().size() == 0) return;

        BillingProduct billingProduct = billing.getProducts().get("disabledAd");
        if (billingProduct == null) return;

        EventBus.getDefault().postSticky(new ClickedOnBillingDisabledAdEventBus(billingProduct));
        Answers.getInstance().logCustom(new CustomEvent("Click On Menu Disabled Ad"));
    }


    public static String getMovixPlayer(@NonNull String url) {
        try {
            final Config config = Config.reload();
            if (config != null && config.getMovixUrlConfig() != null) {
                final MovixUrlConfig movixUrlConfig = config.getMovixUrlConfig();

                final Uri uri = Uri.parse(url);
                final Set<String> names = uri.getQueryParameterNames();
                final Uri.Builder builder = uri.buildUpon().clearQuery();
                for (final String name : names) {
                    boolean isRemove = false;
                    for (final String removeParam : movixUrlConfig.getRemoveParams()) {
                        if (name.equals(removeParam)) {
                            isRemove = true;
                            break;
                        }
                    }

                    if (!isRemove) {
                        builder.appendQueryParameter(name, uri.getQueryParameter(name));
                    }
                }

                for (final Map.Entry<String, String> entry : movixUrlConfig.getAddParams().entrySet()) {
                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
                }


                Log.i(builder);
                return builder.toString();
            }
        } catch (Throwable t) {
            Log.e(t);
            MyCrashlytics.logException(t);
        }
        return url;
    }
}
