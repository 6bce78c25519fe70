/*
 * Opens a search screen. It builds a QueryMovix from the optional type passed to start and hands
 * it to SearchFragment inside the single-content layout, alongside a bottom banner ad and a
 * screen-view analytics event.
 */
package com.facebook.internal.hd.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.internal.hd.ad.AdPlaceBilling;
import com.facebook.internal.hd.dao.model.QueryMovix;
import com.facebook.internal.hd.dao.realm.tabledef.TableMovix;
import com.facebook.internal.hd.network.model.Config;
import com.facebook.internal.hd.ui.fragments.SearchFragment;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.ActivitySingleBinding;

import io.realm.Sort;

import java.util.ArrayList;

import kmobile.library.base.BaseEventBusActivity;
import kmobile.library.firebase.FirebaseAnalyticsUtil;
import kmobile.library.model.RealmFieldNameAndValue;

/**
 * Search activity
 */

public class SearchActivity extends BaseEventBusActivity<ActivitySingleBinding> {

    @Override
    protected int layoutId() {
        return R.layout.activity_single;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a fresh start builds the query and the fragment; a recreated activity keeps the
        // fragment restored by the fragment manager, with its own query.
        if (savedInstanceState == null) {

            // Null when start was given no type. The query sorts results by vote count, highest
            // first, with an empty list of field filters and an empty final argument.
            String searchType = getIntent().getStringExtra("SEARCH_TYPE_EXTRA");
            ArrayList<RealmFieldNameAndValue> filters = new ArrayList<>();
            QueryMovix queryMovix = new QueryMovix(searchType, TableMovix.Field_Name_votes, Sort.DESCENDING, filters, "");

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            transaction.replace(R.id.contentFragment, SearchFragment.newInstance(queryMovix), "");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.commit();
        }


    }

    @Override
    public void loadAds() {
        AdPlaceBilling.loadBottomAd(this, binding.adBannerViewBottom, Config.getAdPlacesInstance());
    }

    @Override
    public void logScreenView() {
        FirebaseAnalyticsUtil.logScreenView(this, "More");
    }


    /**
     * The extra key must match the one read in onCreate, and a null showOnlyType is stored as is.
     */
    static void start(Context context, @Nullable String showOnlyType) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("SEARCH_TYPE_EXTRA", showOnlyType);
        context.startActivity(intent);
    }
}
