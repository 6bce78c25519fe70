/*
 * Collects a reason from the radio group plus free text and sends them, with the movie id given at
 * creation, as one report request. The request's Disposable is kept so it can be cancelled when
 * the sheet is destroyed. The submit button and progress bar track whether a request is in flight,
 * and onFailed puts them back.
 */
package com.facebook.internal.hd.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.facebook.internal.hd.eventbus.ReportMovixSubmitEventBus;
import com.facebook.internal.hd.network.model.ReportMovix;
import com.facebook.internal.hd.network.request.RequestReportMovix;
import com.facebook.internal.hd.network.task.TaskReportMovix;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.DialogReportBinding;

import es.dmoral.toasty.Toasty;

import io.reactivex.disposables.Disposable;

import javax.annotation.Nonnull;

import kmobile.library.base.BaseBottomSheetDialogFragment;
import kmobile.library.base.MyApplication;
import kmobile.library.utils.ApplicationUtil;
import kmobile.library.utils.InternetUtil;
import kmobile.library.utils.Log;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Bottom sheet where the user picks a reason, optionally adds details, and sends a report about
 * one movie. Once the server accepts it the sheet closes and ReportMovixSubmitEventBus is posted,
 * which thanks the user on the detail screen and closes the more-actions sheet.
 */
public class ReportFragment extends BaseBottomSheetDialogFragment<DialogReportBinding> {

    /**
     * The report request in flight; null until the first submit and replaced on each later one.
     */
    private Disposable request;

    /**
     * The id is stored in the fragment's arguments under "Movix_ID", which Android restores when
     * it recreates the fragment; submit reads it back from there.
     */
    public static ReportFragment newInstance(@Nonnull String movixId) {
        ReportFragment fragment = new ReportFragment();
        Bundle arguments = new Bundle();
        arguments.putString("Movix_ID", movixId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_report;
    }

    @Override
    public void setupUI() {
        binding.submit.setOnClickListener(this::submit);
    }

    @Override
    public void loadAds() {
    }

    @Override
    protected void logScreenView() {
    }

    private void submit(View view) {
        // Checked before the form is read, so when offline the button stays enabled and nothing is
        // sent.
        if (!ApplicationUtil.isOnline(getContext())) {
            InternetUtil.showNoInternet(getContext());
            return;
        }
        // The reason sent is the visible label of the checked radio button, not its id.
        RadioButton reason = binding.getRoot().findViewById(binding.reasons.getCheckedRadioButtonId());
        ReportMovix report = new ReportMovix(getArguments().getString("Movix_ID"),
                reason.getText().toString(), binding.reportContent.getText().toString());

        // The button stays off while the report is on its way, so it is sent once.
        binding.submit.setEnabled(false);
        binding.progressBar.setVisibility(View.VISIBLE);
        TaskReportMovix task = new TaskReportMovix(new RequestReportMovix(report));
        // start returns the Disposable kept in request, so onDestroy can cancel it.
        request = task.start(task.new SimpleObserver() {
            @Override
            public void onNext(Response response) {
                Log.i("LOG >> onNext >> result : " + response);
                if (response.isSuccessful()) {
                    // The sheet is closed before the event is posted, so listeners act once it is
                    // gone.
                    dismiss();
                    EventBus.getDefault().post(new ReportMovixSubmitEventBus());
                } else {
                    onFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("LOG >> onError >> result : " + e);
                onFailed();
            }
        });
    }

    @Override
    public void onDestroy() {
        // An answer arriving after the sheet is gone is dropped.
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }

    /**
     * Lets the user try again.
     */
    private void onFailed() {
        binding.submit.setEnabled(true);
        binding.progressBar.setVisibility(View.GONE);
        // Uses the application context rather than the fragment's.
        Toasty.info(MyApplication.mContext, R.string.an_error_occurred).show();
    }
}
