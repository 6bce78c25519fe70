/*
 * Builds the home screen: a toolbar with search and notification buttons, five content blocks, a
 * promotion view, an information banner and three ad slots. Blocks are set up in setupUI and again
 * on each pull-to-refresh, both through setupBlocks. The fragment registers itself on the default
 * EventBus in onCreate and unregisters in onDestroy. Its main-thread handlers push favorite and
 * history changes into every block, hide all ads after a purchase, and redraw the banner and
 * promotion when configuration data arrives. Blocks are released in onDestroyView, and ad views
 * only later in onDestroy.
 */
package com.facebook.internal.hd.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.facebook.internal.hd.ad.AdPlaceBilling;
import com.facebook.internal.hd.base.BaseFragment;
import com.facebook.internal.hd.constant.SearchType;
import com.facebook.internal.hd.eventbus.BillingPurchasedEventBus;
import com.facebook.internal.hd.eventbus.ConfigDataEventBus;
import com.facebook.internal.hd.eventbus.MovieFavoriteEventBus;
import com.facebook.internal.hd.eventbus.MovieHistoryEventBus;
import com.facebook.internal.hd.eventbus.RefreshRecentWatchedEventBus;
import com.facebook.internal.hd.network.model.Config;
import com.facebook.internal.hd.network.model.Movix;
import com.facebook.internal.hd.ui.activities.ActivityHelper;
import com.hzn.lib.R;
import com.studio.movies.debug.databinding.FragmentMainV5Binding;

import kmobile.library.utils.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainV5Fragment extends BaseFragment<FragmentMainV5Binding> implements SearchType {


    /**
     * Creates the fragment with a "PAGE_NAME" argument; going through the argument bundle lets the
     * framework restore the value when it recreates the fragment.
     */
    public static MainV5Fragment newInstance() {
        MainV5Fragment fragment = new MainV5Fragment();
        Bundle args = new Bundle();
        args.putString("PAGE_NAME", "Main Fragment");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return com.flex.hd.movies2021.R.layout.fragment_main_v5;
    }

    @Override
    protected void initToolbar() {
        // The default toolbar is set up first so its buttons exist. btn2 then becomes a bell that
        // opens notifications, and btn1 a search icon that opens the search screen; both are
        // looked up again in the root view on each call.
        initDefaultToolbar();
        setTitle(R.string.app_name);
        ((ImageView) mBinding.getRoot().findViewById(com.flex.hd.movies2021.R.id.btn2)).setImageResource(kmobile.library.R.mipmap.ic_bell_white_48dp);
        mBinding.getRoot().findViewById(com.flex.hd.movies2021.R.id.btn2).setOnClickListener(this::openNotification);
        ((ImageView) mBinding.getRoot().findViewById(com.flex.hd.movies2021.R.id.btn1)).setImageResource(androidx.appcompat.R.drawable.abc_ic_search_api_material);
        mBinding.getRoot().findViewById(com.flex.hd.movies2021.R.id.btn1).setOnClickListener(v -> ActivityHelper.openSearchV5(getContext()));
    }

    @Override
    public void setupUI() {
        // The same setupBlocks path runs again on every pull-to-refresh. The promotion view reads
        // Config's promote data at this moment, and onHomeDataEventBus rebuilds it when new config
        // arrives.
        setupBlocks();
        mBinding.swipeRefreshLayout.setOnRefreshListener(this::refreshAll);
        mBinding.promoteView.setupUI(this, Config.getInstance().getPromote());
    }

    @Override
    public void loadAds() {
        // Each slot reads its placement settings from Config.getAdPlacesInstance(). These three
        // views are also hidden after a purchase and destroyed in onDestroy, so a new slot needs
        // entries in all three places.
        AdPlaceBilling.loadBottomAd(getContext(), mBinding.adBannerViewBottom, Config.getAdPlacesInstance());
        AdPlaceBilling.loadNativeAdMedium(getContext(), mBinding.adBannerViewNative1, Config.getAdPlacesInstance());
        AdPlaceBilling.loadNativeAdLarge(getContext(), mBinding.adBannerViewNative2, Config.getAdPlacesInstance());
    }

    @Override
    public void logScreenView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class's default subscription is switched off and this fragment registers
        // directly; the matching unregister is in onDestroy.
        setEnabledDefaultSubscribeEventBus(false);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the three ad views and the genres view after the base class, then ends the bus
        // subscription started in onCreate.
        mBinding.adBannerViewBottom.onDestroy();
        mBinding.adBannerViewNative1.onDestroy();
        mBinding.adBannerViewNative2.onDestroy();
        mBinding.genres.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Each block set up in setupBlocks is released here, before the base class tears the view
        // down.
        mBinding.layoutBlock1.onDestroy();
        mBinding.layoutBlock2.onDestroy();
        mBinding.layoutBlock3.onDestroy();
        mBinding.layoutBlock4.onDestroy();
        mBinding.layoutBlock5.onDestroy();
        super.onDestroyView();
    }

    /**
     * Pull-to-refresh reruns the full block setup for all five blocks rather than reloading just
     * one.
     */
    private void refreshAll() {
        setupBlocks();
    }

    private void setupBlocks(){
        // The refresh spinner is stopped before the blocks are set up. Each block gets this
        // fragment and its own key, from "block_1" to "block_5".
        mBinding.swipeRefreshLayout.setRefreshing(false);
        mBinding.layoutBlock1.setup(this, "block_1");
        mBinding.layoutBlock2.setup(this, "block_2");
        mBinding.layoutBlock3.setup(this, "block_3");
        mBinding.layoutBlock4.setup(this, "block_4");
        mBinding.layoutBlock5.setup(this, "block_5");
    }

    private void openNotification(View view) {
        ActivityHelper.openNotification(getContext());
    }

    /**
     * After a purchase, each ad view both drops its ad and is set to GONE, so it no longer takes
     * layout space.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBillingPurchasedEventBus(BillingPurchasedEventBus eventBus) {
        Log.i("LOG >> EvenBus : " + eventBus);
        mBinding.adBannerViewBottom.hideAd();
        mBinding.adBannerViewBottom.setVisibility(View.GONE);
        mBinding.adBannerViewNative1.hideAd();
        mBinding.adBannerViewNative1.setVisibility(View.GONE);
        mBinding.adBannerViewNative2.hideAd();
        mBinding.adBannerViewNative2.setVisibility(View.GONE);
    }

    /**
     * The movie's current flag picks the action: a favorite is added under the "favorite" key in
     * all five blocks, otherwise it is removed from all five.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMovieFavoriteEventBus(MovieFavoriteEventBus eventBus) {
        Log.i("LOG >> EvenBus : " + eventBus);
        Movix movix = eventBus.getMovix();
        if (movix.isFavorite()) {
            mBinding.layoutBlock1.addItemByKey("favorite", movix);
            mBinding.layoutBlock2.addItemByKey("favorite", movix);
            mBinding.layoutBlock3.addItemByKey("favorite", movix);
            mBinding.layoutBlock4.addItemByKey("favorite", movix);
            mBinding.layoutBlock5.addItemByKey("favorite", movix);
        } else {
            mBinding.layoutBlock1.removeItemByKey("favorite", movix);
            mBinding.layoutBlock2.removeItemByKey("favorite", movix);
            mBinding.layoutBlock3.removeItemByKey("favorite", movix);
            mBinding.layoutBlock4.removeItemByKey("favorite", movix);
            mBinding.layoutBlock5.removeItemByKey("favorite", movix);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRecentWatchedEventBus(RefreshRecentWatchedEventBus eventBus) {
        Log.i("LOG >> EvenBus : " + eventBus);

    }

    /**
     * On new configuration data, refreshes the information banner and rebuilds the promotion view
     * from the current Config, the same call setupUI makes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeDataEventBus(ConfigDataEventBus eventBus) {
        Log.i("LOG >> EvenBus : " + eventBus);
        mBinding.informationBannerCardView.refreshUI();
        mBinding.promoteView.setupUI(this, Config.getInstance().getPromote());
    }

    /**
     * Every movie-history event adds the movie under the "recent" key in all five blocks; this
     * handler has no removal branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMovieHistoryEventBus(MovieHistoryEventBus eventBus) {
        Log.i("LOG >> EvenBus : " + eventBus);
        Movix movix = eventBus.getMovix();
        mBinding.layoutBlock1.addItemByKey("recent", movix);
        mBinding.layoutBlock2.addItemByKey("recent", movix);
        mBinding.layoutBlock3.addItemByKey("recent", movix);
        mBinding.layoutBlock4.addItemByKey("recent", movix);
        mBinding.layoutBlock5.addItemByKey("recent", movix);
    }

}
