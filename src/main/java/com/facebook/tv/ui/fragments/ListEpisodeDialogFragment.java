/*
 * Builds a plain list dialog from the group's episode labels and plays a tapped episode through
 * the parent DetailAnimeFragment. It records the episode there, shows that fragment's progress
 * dialog and runs TaskTvSeriesPlay under that fragment's disposables. play casts getParentFragment
 * to DetailAnimeFragment, so the dialog must be shown with a DetailAnimeFragment's child fragment
 * manager.
 */
package com.facebook.tv.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.facebook.tv.network.model.TvSeriesDetail;
import com.facebook.tv.network.model.TvSeriesEpisode;
import com.facebook.tv.network.model.TvSeriesEpisodeGroup;
import com.facebook.tv.network.task.TaskTvSeriesPlay;
import com.facebook.tv.ui.activities.ActivityHelperAnime;

import java.util.List;

import kmobile.library.utils.ApplicationUtil;
import kmobile.library.utils.InternetUtil;
import kmobile.library.utils.Log;

import retrofit2.Response;

/**
 * Dialog listing the episodes of one group of a series, shown by its DetailAnimeFragment. A tap
 * asks the server for the episode's players and hands them to ActivityHelperAnime.checkNativePlayer,
 * whose event the detail plays; offline the no-internet notice.
 */
public class ListEpisodeDialogFragment extends DialogFragment {

    /**
     * Both objects travel as Serializable arguments and are read back in onCreateDialog.
     */
    public static ListEpisodeDialogFragment newInstance(@NonNull TvSeriesDetail detail, @NonNull TvSeriesEpisodeGroup group) {
        ListEpisodeDialogFragment fragment = new ListEpisodeDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("TvSeriesDetail", detail);
        arguments.putSerializable("TvSeriesEpisodeGroup", group);
        fragment.setArguments(arguments);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        TvSeriesDetail detail = (TvSeriesDetail) requireArguments().getSerializable("TvSeriesDetail");
        TvSeriesEpisodeGroup group = (TvSeriesEpisodeGroup) requireArguments().getSerializable("TvSeriesEpisodeGroup");
        List<TvSeriesEpisode> episodes = group.getEpisodes();
        // labels[i] is the label of episodes.get(i), so the index the list reports picks the same
        // episode. With three episodes, a tap on the second gives which = 1 and plays
        // episodes.get(1). An empty group gives a titled dialog with no rows.
        String[] labels = new String[episodes.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = episodes.get(i).getLabel();
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(group.getLabel())
                .setItems(labels, (dialog, which) -> play(detail, episodes.get(which)))
                .create();
    }

    private void play(TvSeriesDetail detail, TvSeriesEpisode episode) {
        DetailAnimeFragment detailFragment = (DetailAnimeFragment) getParentFragment();
        if (ApplicationUtil.isOnline()) {
            // The episode is stored on the detail fragment before the request starts. When
            // offline, it is left unchanged.
            detailFragment.episode = episode;
            detailFragment.dialogProgress.show();
            TaskTvSeriesPlay task = new TaskTvSeriesPlay(episode.getId());
            // The request belongs to the detail fragment's disposables, not to this dialog's. It
            // therefore outlives the dialog, which closes on the tap, and goes away with the
            // detail fragment.
            detailFragment.getCompositeDisposable().add(task.start(task.new SimpleObserver() {
                @Override
                public void onError(Throwable e) {
                    Log.i("LOG >> onError >> result : " + e);
                    // The progress dialog is dismissed on both the error path and the result path.
                    detailFragment.dialogProgress.dismiss();
                }

                @Override
                public void onNext(Response response) {
                    Log.i("LOG >> onNext >> result : " + response);
                    detailFragment.dialogProgress.dismiss();
                    // A failed response or a missing result plays nothing and shows no message.
                    if (detailFragment.isAlive && response.isSuccessful() && getResponseObject() != null && getResponseObject().getResult() != null) {
                        ActivityHelperAnime.checkNativePlayer(getResponseObject().getResult(), detail, episode);
                    }
                }
            }));
        } else {
            InternetUtil.showNoInternet(getContext());
        }
    }
}
