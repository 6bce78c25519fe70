/*
 * Home screen and the entry point for routed launches. onCreate starts token registration and
 * topic subscription, creates the billing processor and hosts MainV5Fragment under the tag
 * "HOME_FRAGMENT". It then runs the config-driven prompts and schedules goToPageTask on handler.
 * That task reads the launch Intent's extras to open the notification, download or deep-linked
 * detail screen, or to replay an information banner click. Purchases started from bus events
 * return through onActivityResult, and back presses can be held by the rating dialog.
 */
package com.facebook.internal.hd.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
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
import com.facebook.internal.hd.ui.fragments.MainV5Fragment;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.ActivityMainBinding;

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

public class MainActivity extends BaseActivity<ActivityMainBinding> {

    /**
     * Created in every onCreate and released in onDestroy; onActivityResult and the billing bus
     * handler both need it set.
     */
    private MyBillingProcessor billingProcessor;

    /**
     * Khi activity bắt đầu khởi tạo
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RegisterTokenIntentService.start(mContext);
        MyApplication.subscribeDefaultTopicFirebase();
        billingProcessor = new MyBillingProcessor();

        if (savedInstanceState == null) {
            currentFragment = MainV5Fragment.newInstance();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.contentFragment, currentFragment, "HOME_FRAGMENT");
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.commit();
        }

        // Runs 500 ms later, after onCreate has returned; onDestroy removes it, so a pending run
        // is dropped once the activity is destroyed.
        handler.postDelayed(goToPageTask, 500);

        Config config = Config.getInstance();

        // Config may not be loaded yet. The new-app strip and both dialogs are then skipped, and
        // onHomeDataEventBus fills the strip when config data arrives.
        if (config != null) {
            binding.newAppView.setupUI(this, config.getNewApps());
            DialogInstallNewApp.checkInstallNewAApp(this, config.getInstallNewApp());
            DialogWelcome.checkToShow(this, config.getWelcome());
        }

        // The rating check runs only after "later" has been clicked more than 20 times. With no
        // config it asks with the dialog's own message.
        if (MyApplication.getSettingApp().getRatingApp().getCountClickedLater() > 20)
            //Check Rating Dialog
            DialogRatingAppDefault.checkRating(this, config != null ? config.getApp().getMsgRating() : null, null);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void logScreenView() {
        FirebaseAnalyticsUtil.logScreenView(this, "Home");
    }

    @Override
    protected void onDestroy() {
        // The billing processor is released before super.onDestroy. The pending routing task is
        // removed after it.
        billingProcessor.release();
        super.onDestroy();
        handler.removeCallbacks(goToPageTask);
    }

    @Override
    protected boolean enableInterstitialController() {
        return false;
    }

    @Override
    public void loadAds() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeDataEventBus(ConfigDataEventBus event) {
        Log.i("LOG >> EvenBus : " + event);
        Config config = Config.getInstance();

        if (config != null) {
            // Re-runs the new-app strip with the latest config whenever config data is posted;
            // with no config yet, the event is ignored.
            binding.newAppView.onHomeDataEventBus(event, config.getNewApps());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTargetMessageEventBus(TargetMessageEventBus event) {
        Log.i("LOG >> EvenBus : " + event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickedOnBillingDisabledAdEventBus(ClickedOnBillingDisabledAdEventBus event) {
        // Starts the purchase for the product tied to the clicked ad; the flow's result comes back
        // in onActivityResult, where billingProcessor sees it first.
        billingProcessor.onClickedBillingProduct(this, event.getProduct());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor gets first pick of every result; only results it does not claim
        // reach the base class.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTargetMessageClickEventBus(TargetMessageClickEventBus event) {
        superOnTargetMessageClickEventBus(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowInterstitialAdEventBus(ShowInterstitialAdEventBus event) {
        ShowInterstitialAdEventBus.checkToShowAd(this, getInterstitialController());
    }

    /*********************
     * Handle Goto Page
     *****************************/

    private Handler handler = new Handler();

    /**
     * Exposes the Handler that runs goToPageTask. It was built without a Looper argument, so its
     * posts run on the Looper of the thread that created the activity.
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * A single Runnable instance, so the one posted in onCreate is the one onDestroy can remove.
     */
    private Runnable goToPageTask = () -> handleGoToPage();

    private void handleGoToPage() {
        String goToPage = getIntent().getStringExtra("EXTRA_GO_TO_PAGE");

        Log.i("LOG >> goToPage : " + goToPage);
        // A non-empty value is logged to Firebase and Answers under its label name, then switched
        // on; a value matching none of the three cases is only logged. An empty or missing value
        // takes the banner branch.
        if (!TextUtils.isEmpty(goToPage)) {
            String goToPageName = Label.goToPageName(goToPage);
            FirebaseAnalyticsUtil.logEvent("Go to page", "Open", goToPageName);

            CustomEvent customEvent = new CustomEvent("Go to page");
            customEvent.putCustomAttribute("Go to page", goToPageName);
            Answers.getInstance().logCustom(customEvent);

            switch (goToPage) {
                case "PAGE_NOTIFICATION":
                    ActivityHelper.openNotification(this);
                    break;


                case "PAGE_DOWNLOADING":
                    ActivityHelper.openDownload(this);
                    break;

                case "PAGE_DEEPLINK":
                    String deepLink = getIntent().getStringExtra("EXTRA_DEEPLINK");

                    // For "PAGE_DEEPLINK", the link is looked up with findById among
                    // MovixSearchRealm records, and a match opens Detail; an empty link or no
                    // record opens nothing.
                    if (!TextUtils.isEmpty(deepLink)) {
                        Log.i("Deeplink >> Open Detail screen");

                        try {
                            RealmDAO<MovixSearchRealm> dao = new RealmDAO<>(MovixSearchRealm.class);
                            MovixSearchRealm movixDb = dao.findById(deepLink);

                            if (movixDb != null)
                                ActivityHelper.openDetail(this, movixDb.getMovix());

                            dao.close();
                        } catch (Throwable e) {
                            // Any Throwable from the lookup or the open is logged and swallowed,
                            // so a failed route leaves the home screen showing.
                            Log.e(e);
                        }
                    }

                    break;
            }

            // Blanks the page key on this Intent, so any later run of the task against it sees an
            // empty value and takes the banner branch instead of opening the page again.
            getIntent().putExtra("EXTRA_GO_TO_PAGE", "");

        } else {
            //Goto Banner Message
            TargetInformationBanner targetInformationBanner = (TargetInformationBanner)
                    getIntent().getSerializableExtra("InformationBanner");

            if (targetInformationBanner != null) {
                onTargetMessageClickEventBus(new TargetMessageClickEventBus(targetInformationBanner));
            }
        }
    }

    /*********************
     * END Handle Goto Page
     *****************************/

    @Override
    public void onStart() {
        super.onStart();

        // Until the splash flag is set, Main starts SplashScreenActivity and finishes itself, so
        // it never stays open ahead of the splash.
        if (!MyApplication.getSettingApp().isSplashScreenReady()) {
            Intent intent = new Intent(this, SplashScreenActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // If "later" was clicked more than 20 times, back works normally. At 20 or fewer (say 3),
        // the rating dialog shows instead, and its callback closeActivity finishes the screen.
        if (MyApplication.getSettingApp().getRatingApp().getCountClickedLater() > 20) {
            super.onBackPressed();
        } else {
            Config config = Config.getInstance();
            new DialogRatingAppDefault(this, config != null ? config.getApp().getMsgRating() : null, this::closeActivity).show();
        }
    }

    private void closeActivity() {
        finish();
    }
}
