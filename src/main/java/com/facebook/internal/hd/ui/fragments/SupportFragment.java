/*
 * Builds the support dashboard from three categories: app features, settings and support. Several
 * tiles appear only when the remote config or the billing state allows them. The fragment is
 * registered with the default EventBus between onCreate and onDestroy, and a refresh event asks
 * the inherited dashboard to rebuild its UI. Tile clicks reach onTileClick, which only logs them.
 */
package com.facebook.internal.hd.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.internal.hd.dao.BillingUser;
import com.facebook.internal.hd.eventbus.RefreshFragmentEventBus;
import com.facebook.internal.hd.network.model.Config;
import com.facebook.internal.hd.ui.tiles.AppVersionTile;
import com.facebook.internal.hd.ui.tiles.DisabledAdTile;
import com.facebook.internal.hd.ui.tiles.DonationTile;
import com.facebook.internal.hd.ui.tiles.DownloadTile;
import com.facebook.internal.hd.ui.tiles.FeedbackTile;
import com.facebook.internal.hd.ui.tiles.FollowFacebookPageTile;
import com.facebook.internal.hd.ui.tiles.FollowYouTubeChannelTile;
import com.facebook.internal.hd.ui.tiles.InviteFriendTile;
import com.facebook.internal.hd.ui.tiles.MyFavoriteV5Tile;
import com.facebook.internal.hd.ui.tiles.NewAppTile;
import com.facebook.internal.hd.ui.tiles.NotificationTile;
import com.facebook.internal.hd.ui.tiles.RateAppTile;
import com.facebook.internal.hd.ui.tiles.RecentWatchV5Tile;
import com.facebook.internal.hd.ui.tiles.RequestMoviesTile;
import com.facebook.internal.hd.ui.tiles.SettingTile;
import com.facebook.internal.hd.ui.tiles.TermTile;
import com.hzn.lib.R;

import java.util.List;

import kmobile.library.model.Billing;
import kmobile.library.tiles.view.Category;
import kmobile.library.tiles.view.DashboardFragment;
import kmobile.library.tiles.view.QuickTile;
import kmobile.library.tiles.view.TileListener;
import kmobile.library.utils.Log;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SupportFragment extends DashboardFragment implements TileListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered after super.onCreate and unregistered in onDestroy, so the bus subscription
        // matches the fragment's lifetime.
        super.onCreate(savedInstanceState);
        // Subscribe EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onCreateDashCategories(List<Category> categories) {
        // Categories built here are appended after whatever the superclass call adds.
        super.onCreateDashCategories(categories);
        Config config = Config.getInstance();

        Category appCategory = new Category();
        appCategory.titleRes = R.string.app_name;
        appCategory.addTile(new NotificationTile(getContext(), this));
        appCategory.addTile(new DownloadTile(getContext(), this));
        appCategory.addTile(new MyFavoriteV5Tile(getContext(), this));
        appCategory.addTile(new RecentWatchV5Tile(getContext(), this));
        // The request tile appears only when the config carries request-movie settings.
        if (config.getRequestMovie() != null) {
            appCategory.addTile(new RequestMoviesTile(getContext(), this));
        }

        Category settingsCategory = new Category();
        settingsCategory.titleRes = kmobile.library.R.string.settings;
        settingsCategory.addTile(new SettingTile(getContext(), this));

        Category supportCategory = new Category();
        supportCategory.titleRes = kmobile.library.R.string.support;
        // The donation tile needs at least one donation entry. Like DisabledAdTile and
        // FeedbackTile, it takes this fragment rather than a context as its first argument.
        if (config.getDonations() != null && config.getDonations().size() > 0) {
            supportCategory.addTile(new DonationTile(this, this));
        }

        // The ad-removal purchase is offered only to users who have not disabled ads, and only
        // when the billing config has a non-empty API key and at least one product; any missing
        // piece hides the tile.
        if(!BillingUser.getInstance().isDisabledAd()) {
            Billing billing = config.getBilling();
            if (billing != null && !TextUtils.isEmpty(billing.getApiKey()) && billing.getProducts() != null && billing.getProducts().size() > 0) {
                supportCategory.addTile(new DisabledAdTile(this, this));
            }
        }
        supportCategory.addTile(new NewAppTile(getContext(), this));
        supportCategory.addTile(new RateAppTile(getContext(), this));
        supportCategory.addTile(new InviteFriendTile(getContext(), this));
        // The Facebook tile needs a page entry. The YouTube tile below needs a non-empty channel,
        // with StringUtils treating null and "" alike.
        if (config.getApp().getFacebookPage() != null) {
            supportCategory.addTile(new FollowFacebookPageTile(getContext(), this));
        }
        if (StringUtils.isNotEmpty(config.getApp().getYoutubeChannel())) {
            supportCategory.addTile(new FollowYouTubeChannelTile(getContext(), this));
        }
        if (config.getApp().getFeedbackContact() != null) {
            supportCategory.addTile(new FeedbackTile(this, this));
        }
        supportCategory.addTile(new TermTile(getContext(), this));
        supportCategory.addTile(new AppVersionTile(getContext(), this));

        // The three categories are added in this order: app, settings, support.
        categories.add(appCategory);
        categories.add(settingsCategory);
        categories.add(supportCategory);
    }

    @Override
    public void onTileClick(@NonNull QuickTile quickTile) {
        Log.d("OnTileClick:" + quickTile);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("onDestroy");
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFragmentEventBus(RefreshFragmentEventBus event) {
        Log.i("LOG >> EvenBus : " + event);
        // Rebuilds through the inherited buildUI on the main thread, as the subscription's thread
        // mode requires.
        buildUI();
    }

}
