/*
 * Shows the splash screen and decides when to move on to the home screen. If a saved setting marks
 * the splash as ready, it hides the start controls, refreshes config in the background and
 * schedules openNextScreen after splashDelay. Otherwise the user must press start, which requests
 * config and waits. Config results arrive on the main thread through the event bus: success
 * reschedules the launch, while an unsupported device or a review flag clears the ready setting
 * and shows a maintenance message instead. Deep links from the intent's data or from Firebase
 * Dynamic Links are stored as extras on this activity's own intent.
 */
package com.facebook.internal.hd.ui.activities;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.facebook.internal.hd.base.MyApplication;
import com.facebook.internal.hd.billing.MyBillingProcessor;
import com.facebook.internal.hd.eventbus.ConfigDataEventBus;
import com.facebook.internal.hd.eventbus.MovixByDeepLinkEventBus;
import com.facebook.internal.hd.network.model.Config;
import com.facebook.internal.hd.services.MovixUpdateIntentService;
import com.facebook.internal.hd.services.TaskConfigIntentService;
import com.facebook.internal.hd.work.DownloadWork;
import com.facebook.tv.ui.activities.ActivityHelperAnime;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.studio.movies.debug.databinding.ActivitySplashscreenBinding;

import java.util.Collections;

import kmobile.library.R;
import kmobile.library.base.BaseEventBusActivity;
import kmobile.library.firebase.FirebaseAnalyticsUtil;
import kmobile.library.utils.ApplicationUtil;
import kmobile.library.utils.InternetUtil;
import kmobile.library.utils.Log;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashScreenActivity extends BaseEventBusActivity<ActivitySplashscreenBinding> {

    /**
     * Created at the end of onCreate, shown only after start is pressed, and dismissed by
     * showError.
     */
    private Snackbar snackbar = null;
    /**
     * Created in onCreate and released in onDestroy.
     */
    private MyBillingProcessor billingProcessor = null;
    /**
     * Milliseconds from scheduling a launch to openNextScreen.
     */
    private int splashDelay = 1000;

    /**
     * Bound to the looper of the thread that constructs the activity, so the delayed launch runs
     * on the main thread.
     */
    private Handler handler = new Handler();
    /**
     * A single shared instance, so removeCallbacks can cancel a pending launch before another is
     * posted; a fresh lambda each time could not be removed.
     */
    private Runnable launchRunnable = () -> openNextScreen();

    @Override
    protected int layoutId() {
        return com.flex.hd.movies2021.R.layout.activity_splashscreen;
    }

    @Override
    public void logScreenView() {
        FirebaseAnalyticsUtil.logScreenView(this, "Splash screen");
    }

    @Override
    public void loadAds() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.util.Log.w(getClass().getSimpleName(), "ScreenSize : " + getString(R.string.test_screen));
        billingProcessor = new MyBillingProcessor();

        if (!TextUtils.isEmpty(getIntent().getStringExtra("EXTRA_GO_TO_PAGE"))) {
            splashDelay = 1000;
        }

        // A ready splash schedules its launch without waiting for config; a later config event can
        // reschedule or cancel it.
        if (kmobile.library.base.MyApplication.getSettingApp().isSplashScreenReady()) {
            binding.groupBottom.setVisibility(View.GONE);
            TaskConfigIntentService.start(mContext);
            // Removing first keeps at most one launch pending.
            handler.removeCallbacks(launchRunnable);
            handler.postDelayed(launchRunnable, splashDelay);

            // A URI on the launching intent takes precedence; Firebase is queried only when the
            // intent carries none.
            if (!handleIntentDeepLink()) {
                fetchDynamicLink();
            }
        }

        binding.txtDesc.setText(getString(R.string.term_desc, getString(com.hzn.lib.R.string.app_name)));
        binding.btnTermsService.setPaintFlags(binding.btnTermsService.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.btnTermsService.setOnClickListener(this::openTermsService);
        binding.btnStart.setOnClickListener(this::onStartClicked);

        DownloadWork.initSchedule(this);
        // Its action only logs the clicked view.
        snackbar = Snackbar.make(binding.getRoot(), com.flex.hd.movies2021.R.string.msg_init_data, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.dismiss, SplashScreenActivity::onSnackbarDismissed);
    }


    @Override
    protected void onDestroy() {
        billingProcessor.release();
        super.onDestroy();
        binding.btnStart.dispose();
        // Stops a still-pending launch from firing after the activity is destroyed.
        handler.removeCallbacks(launchRunnable);
    }

    @Override
    protected void onPause() {
        // The shimmer runs only while the screen is in the foreground, matching the start in
        // onResume.
        binding.shimmerContainer.stopShimmer();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.shimmerContainer.startShimmer();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeDataEventBus(ConfigDataEventBus eventbus) {
        Log.i("LOG >> EvenBus : " + eventbus.getStatus());
        // UNKNOWN and ERROR share one path: the start controls are restored, and the error text is
        // shown only when the splash is not ready, because a ready splash already has its launch
        // scheduled.
        switch (eventbus.getStatus()) {
            case UNKNOWN:
            case ERROR: {
                binding.btnStart.revertAnimation();
                binding.btnTermsService.setEnabled(true);

                if (!kmobile.library.base.MyApplication.getSettingApp().isSplashScreenReady()) {
                    showError(R.string.request_error);
                }
                break;
            }

            case SUCCESS: {
                // An unsupported device or the review flag blocks entry. The ready setting is
                // cleared and saved to cache, so a later onCreate will not schedule a launch.
                if (!ApplicationUtil.isDeviceSupported(this) || Config.getInstance().getApp().isGoogleReview()) {
                    kmobile.library.base.MyApplication.getSettingApp()
                            .setSplashScreenReady(false)
                            .saveToCache(this);
                    // The launch that onCreate scheduled for a ready splash is dropped too.
                    handler.removeCallbacks(launchRunnable);
                    showError(R.string.maintenanceDescription);
                    break;
                }
                // Success restarts the full splashDelay from now; for a user who pressed start,
                // this is what opens the next screen.
                handler.removeCallbacks(launchRunnable);
                handler.postDelayed(launchRunnable, splashDelay);
                break;
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMovixByDeepLinkEventBus(MovixByDeepLinkEventBus eventbus) {
        Log.i("LOG >> EvenBus : " + eventbus);
    }

    @Override
    public void startActivity(Intent intent) {
        // Every activity started from here gets the quick fade transition.
        super.startActivity(intent);
        overridePendingTransition(com.flex.hd.movies2021.R.anim.fade_in_quick,
                com.flex.hd.movies2021.R.anim.fade_out_quick);
    }

    private void openNextScreen() {
        // finish comes first, so the splash closes even when isAlive is false and nothing opens.
        finish();
        if (!isAlive) {
            return;
        }
        // The anime build has its own home screen helper.
        if (MyApplication.isAnimeApp()) {
            ActivityHelperAnime.start(this);
        } else {
            ActivityHelper.start(this);
        }
    }

    @SuppressWarnings("unused")
    private void openTermsService(View view) {
        ActivityHelper.openTerm(this, getSupportFragmentManager());
    }

    @SuppressWarnings("unused")
    private void onStartClicked(View view) {
        // Offline, only the no-internet message is shown and the button stays idle.
        if (ApplicationUtil.isOnline(mContext)) {
            snackbar.show();
            binding.btnTermsService.setEnabled(false);
            binding.txtError.setVisibility(View.GONE);
            // The button animation runs until a config event reverts it or the screen launches.
            binding.btnStart.startAnimation();
            TaskConfigIntentService.start(mContext);
            FirebaseAnalyticsUtil.logEvent("Splash screen", "Click", "Click on 'Start'");
        } else {
            InternetUtil.showNoInternet(mContext);
        }
    }

    @SuppressWarnings("unused")
    private static void onSnackbarDismissed(View view) {
        Log.i(view);
    }

    /**
     * Returns true only when the launching intent carried a URI, which is then handled as a deep
     * link.
     */
    private boolean handleIntentDeepLink() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {
            handleDeepLink(data);
            return true;
        }

        return false;
    }

    private void fetchDynamicLink() {
        // The listeners are bound to this activity, so the Play Services task drops them when the
        // activity stops.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, this::onDynamicLinkReceived)
                .addOnFailureListener(this, SplashScreenActivity::logDynamicLinkFailure);
    }

    private void onDynamicLinkReceived(PendingDynamicLinkData pendingDynamicLinkData) {
        Uri deepLink = null;
        // Success can deliver null data when no dynamic link is pending; that case and a null link
        // are both skipped.
        if (pendingDynamicLinkData != null) {
            deepLink = pendingDynamicLinkData.getLink();
        }
        if (deepLink != null) {
            handleDeepLink(deepLink);
        }
    }

    private static void logDynamicLinkFailure(@NonNull Exception e) {
        Log.i("getDynamicLink:onFailure : " + e.toString());
    }

    /**
     * Only the last path segment is used as the id, so a path ending in /movie/42 gives "42". It
     * is stored as extras on this activity's own intent, and the movie is fetched by that id into
     * the local table, where home looks it up. An empty or missing segment stores nothing.
     */
    private void handleDeepLink(@NonNull Uri deeplink) {
        String movixId = deeplink.getLastPathSegment();
        Log.i("LOG >> deeplink >> " + deeplink);
        Log.i("LOG >> movixId >> " + movixId);
        if (!TextUtils.isEmpty(movixId)) {
            getIntent().putExtra("EXTRA_GO_TO_PAGE", "PAGE_DEEPLINK");
            getIntent().putExtra("EXTRA_DEEPLINK", movixId);
            MovixUpdateIntentService.startByIds(this, Collections.singletonList(movixId), SplashScreenActivity.class.getSimpleName());
            FirebaseAnalyticsUtil.logEvent("Dynamic link", "Click", "Click on dynamic link");
        }
    }

    /**
     * Besides showing the message, this restores the start button and terms link, so the user can
     * try again.
     */
    private void showError(@StringRes int stringRes) {
        binding.txtError.setVisibility(View.VISIBLE);
        binding.txtError.setText(stringRes);
        binding.btnStart.revertAnimation();
        binding.btnTermsService.setEnabled(true);
        snackbar.dismiss();
    }
}
