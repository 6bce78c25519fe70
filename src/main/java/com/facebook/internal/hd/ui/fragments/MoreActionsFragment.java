/*
 * Bottom sheet of extra actions for one movie: reporting it and adding it to the calendar.
 * onCreate looks up the movie by its "Movix_ID" argument in the local Realm store. If no record
 * exists, it closes the DAO and dismisses the sheet; otherwise it keeps the movie and registers on
 * the EventBus. A submitted-report event then closes the sheet.
 */
package com.facebook.internal.hd.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.format.DateUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.internal.hd.dao.realm.MovixSearchRealm;
import com.facebook.internal.hd.eventbus.ReportMovixSubmitEventBus;
import com.facebook.internal.hd.network.model.Movix;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.DialogMoreActionsBinding;

import java.util.Calendar;

import javax.annotation.Nonnull;

import kmobile.library.base.BaseBottomSheetDialogFragment;
import kmobile.library.realm.RealmDAO;
import kmobile.library.utils.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreActionsFragment extends BaseBottomSheetDialogFragment<DialogMoreActionsBinding> {

    private Movix movix = null;

    /**
     * The id goes into the argument bundle and is read back in onCreate with getString.
     */
    public static MoreActionsFragment newInstance(@Nonnull String movixId) {
        MoreActionsFragment fragment = new MoreActionsFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("Movix_ID", movixId);
        fragment.setArguments(arguments);
        return fragment;
    }


    @Override
    protected int layoutId() {
        return R.layout.dialog_more_actions;
    }

    @Override
    public void setupUI() {
        binding.report.setOnClickListener(this::openReport);
        binding.shareToCalendar.setOnClickListener(this::shareToCalendar);
    }

    @Override
    public void loadAds() {

    }

    @Override
    protected void logScreenView() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEnabledDefaultSubscribeEventBus(false);
        // The DAO is closed on both branches, and the movie is taken from the record before close
        // is called.
        String movieId = getArguments().getString("Movix_ID");
        RealmDAO<MovixSearchRealm> realmDAO = new RealmDAO<>(MovixSearchRealm.class);
        MovixSearchRealm searchRealm = realmDAO.findById(movieId);
        // With no stored record there is nothing to act on, so the sheet dismisses itself and
        // skips bus registration.
        if (searchRealm == null) {
            realmDAO.close();
            dismiss();
            return;
        }

        movix = searchRealm.getMovix();
        realmDAO.close();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void openReport(View view) {
        // Opens the report form through this sheet's child fragment manager, so it is nested under
        // the sheet.
        ReportFragment.newInstance(movix.getId()).show(getChildFragmentManager(), ReportFragment.class.getSimpleName());
    }

    private void shareToCalendar(View view) {
        // Builds a calendar insert/edit intent for an all-day event that starts now, ends one hour
        // later and repeats yearly. Its title is the movie's title with year followed by its share
        // link. Any failure, such as no app handling the intent, is logged and swallowed.
        try {
            String title = movix.getTitleWithYearInHtml() + "\n\n" + movix.getLinkShare();
            Calendar cal = Calendar.getInstance();
            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setType("vnd.android.cursor.item/event");
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, cal.getTimeInMillis());
            intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true);
            intent.putExtra(CalendarContract.Events.RRULE, "FREQ=YEARLY");
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, cal.getTimeInMillis() + DateUtils.HOUR_IN_MILLIS);
            intent.putExtra(CalendarContract.Events.TITLE, title);
            startActivity(intent);
        } catch (Throwable error) {
            Log.e(error);
        }
    }


    /**
     * Once a report is submitted, this sheet closes as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportMovixSubmitEventBus(ReportMovixSubmitEventBus eventBus) {
        Log.i("LOG >> EvenBus : " + eventBus);
        dismiss();
    }

}
