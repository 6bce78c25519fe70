/*
 * Home screen of the anime app. On creation it registers the push token, subscribes to the default
 * topic, creates a billing processor and adds MainAnimeFragment. After 500 ms it handles any page,
 * deep-link or banner target carried in its intent. Config feeds the new-app view and the install
 * and welcome dialogs, and ConfigDataEventBus refreshes that view. onStart sends the user back to
 * the splash while the settings say the app is not ready, and back presses show a rating dialog
 * until the "later" count exceeds 20.
 */
package com.facebook.tv.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import com.fabric.legacy.answers.Answers;
import com.fabric.legacy.answers.CustomEvent;
import com.facebook.internal.hd.analytics.Label;
import com.facebook.internal.hd.base.BaseActivity;
import com.facebook.internal.hd.billing.MyBillingProcessor;
import com.facebook.internal.hd.dao.realm.MovixSearchRealm;
import com.facebook.internal.hd.eventbus.ClickedOnBillingDisabledAdEventBus;
import com.facebook.internal.hd.eventbus.ConfigDataEventBus;
import com.facebook.internal.hd.network.model.Config;
import com.facebook.internal.hd.services.RegisterTokenIntentService;
import com.facebook.internal.hd.ui.activities.ActivityHelper;
import com.facebook.internal.hd.ui.activities.SplashScreenActivity;
import com.facebook.tv.ui.fragments.MainAnimeFragment;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.ActivityMainAnimeBinding;

import kmobile.library.base.MyApplication;
import kmobile.library.dialog.DialogInstallNewApp;
import kmobile.library.dialog.DialogRatingAppDefault;
import kmobile.library.dialog.DialogWelcome;
import kmobile.library.eventbus.ShowInterstitialAdEventBus;
import kmobile.library.eventbus.TargetMessageClickEventBus;
import kmobile.library.eventbus.TargetMessageEventBus;
import kmobile.library.firebase.FirebaseAnalyticsUtil;
import kmobile.library.network.model.TargetInformationBanner;
import kmobile.library.realm.RealmDAO;
import kmobile.library.utils.Log;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainAnimeActivity extends BaseActivity<ActivityMainAnimeBinding> {

    /**
     * Created in onCreate, consulted by onActivityResult and the billing-disabled-ad event, and
     * released in onDestroy.
     */
    private MyBillingProcessor billingProcessor;

    /**
     * Created with the activity on the main thread, so posted runnables run on the UI thread; it
     * is exposed through getHandler.
     */
    private Handler handler = new Handler();

    /**
     * Kept in a field so onDestroy can cancel exactly this posted instance.
     */
    private Runnable goToPageRunnable = () -> handleGoToPage();

    private void handleGoToPage() {
        String goToPage = getIntent().getStringExtra("EXTRA_GO_TO_PAGE");
        Log.i("LOG >> goToPage : " + goToPage);
        // A missing or empty page falls through to the InformationBanner extra, so one intent
        // triggers at most one of the two.
        if (!TextUtils.isEmpty(goToPage)) {
            String goToPageName = Label.goToPageName(goToPage);
            FirebaseAnalyticsUtil.logEvent("Go to page", "Open", goToPageName);
            CustomEvent customEvent = new CustomEvent("Go to page").putCustomAttribute("Go to page", goToPageName);
            Answers.getInstance().logCustom(customEvent);

            // Page names other than these two are logged but open nothing.
            switch (goToPage) {
                case "PAGE_DEEPLINK":
                    String deeplink = getIntent().getStringExtra("EXTRA_DEEPLINK");
                    if (!TextUtils.isEmpty(deeplink)) {
                        Log.i("Deeplink >> Open Detail screen");
                        try {
                            // The deeplink string is used as the id for a stored MovixSearchRealm,
                            // and nothing opens when no row matches; any failure is caught and
                            // logged so the home screen stays up.
                            RealmDAO<MovixSearchRealm> dao = new RealmDAO<>(MovixSearchRealm.class);
                            MovixSearchRealm movixDb = dao.findById(deeplink);
                            if (null != movixDb) {
                                ActivityHelper.openDetail(this, movixDb.getMovix());
                            }
                            dao.close();
                        } catch (Throwable e) {
                            Log.e(e);
                        }
                    }
                    break;
                case "PAGE_NOTIFICATION":
                    ActivityHelper.openNotification(this);
                    break;
            }
            // Blanking the extra means a later run of handleGoToPage on this intent finds no page
            // and takes the banner branch instead of navigating again.
            getIntent().putExtra("EXTRA_GO_TO_PAGE", "");
        } else {
            TargetInformationBanner informationBanner = (TargetInformationBanner) getIntent().getSerializableExtra("InformationBanner");
            if (null != informationBanner) {
                // The banner is routed through the same handler used for event-bus clicks, so both
                // paths behave identically.
                onTargetMessageClickEventBus(new TargetMessageClickEventBus(informationBanner));
            }
        }
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void logScreenView() {
        FirebaseAnalyticsUtil.logScreenView(this, "Home");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RegisterTokenIntentService.start(mContext);
        MyApplication.subscribeDefaultTopicFirebase();
        billingProcessor = new MyBillingProcessor();
        if (savedInstanceState == null) {
            currentFragment = MainAnimeFragment.newInstance();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.contentFragment, currentFragment, "HOME_FRAGMENT");
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.commit();
        }
        // Posted on every creation, including recreation, and cancelled in onDestroy if still
        // pending.
        handler.postDelayed(goToPageRunnable, 500);

        Config config = Config.getInstance();
        if (config != null) {
            binding.newAppView.setupUI(this, config.getNewApps());
            DialogInstallNewApp.checkInstallNewAApp(this, config.getInstallNewApp());
            DialogWelcome.checkToShow(this, config.getWelcome());
        }

        // The rating check runs here only after the "later" count passes 20, the same threshold
        // onBackPressed uses for its other branch.
        if (MyApplication.getSettingApp().getRatingApp().getCountClickedLater() > 20) {
            DialogRatingAppDefault.checkRating(this, config.getApp().getMsgRating(), null);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_main_anime;
    }

    @Override
    public void loadAds() {
    }

    @Override
    protected boolean enableInterstitialController() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor sees the result first, and the base activity handles it only when
        // billing does not consume it.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickedOnBillingDisabledAdEventBus(ClickedOnBillingDisabledAdEventBus event) {
        billingProcessor.onClickedBillingProduct(this, event.getProduct());
    }

    @Override
    public void onBackPressed() {
        // After more than 20 "later" clicks, back behaves normally; before that, the rating dialog
        // is shown and its callback closeActivity finishes the screen.
        if (MyApplication.getSettingApp().getRatingApp().getCountClickedLater() > 20) {
            super.onBackPressed();
        } else {
            new DialogRatingAppDefault(this, Config.getInstance().getApp().getMsgRating(), this::closeActivity).show();
        }
    }

    private void closeActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        billingProcessor.release();
        super.onDestroy();

        // Removes a still-pending go-to-page callback so it cannot run after the activity is
        // destroyed.
        handler.removeCallbacks(goToPageRunnable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeDataEventBus(ConfigDataEventBus event) {
        Log.i("LOG >> EvenBus : " + event);
        Config config = Config.getInstance();
        if (config != null) {
            binding.newAppView.onHomeDataEventBus(event, config.getNewApps());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Show splash screen if app is not ready
        if (!MyApplication.getSettingApp().isSplashScreenReady()) {
            Intent intent = new Intent(this, SplashScreenActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTargetMessageClickEventBus(TargetMessageClickEventBus eventBus) {
        superOnTargetMessageClickEventBus(eventBus);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTargetMessageEventBus(TargetMessageEventBus event) {
        Log.i("LOG >> EvenBus : " + event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowInterstitialAdEventBus(ShowInterstitialAdEventBus event) {
        // The decision whether to show is left to ShowInterstitialAdEventBus.checkToShowAd with
        // this activity's controller.
        ShowInterstitialAdEventBus.checkToShowAd(this, getInterstitialController());
    }
}
