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

import java.util.List;

/**
 * Dialog listing the episodes of one group of a series. No backend gives an episode's players in
 * this build, so an episode cannot be played from here.
 */
public class ListEpisodeDialogFragment extends DialogFragment {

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
        TvSeriesEpisodeGroup group = (TvSeriesEpisodeGroup) requireArguments().getSerializable("TvSeriesEpisodeGroup");
        List<TvSeriesEpisode> episodes = group.getEpisodes();
        String[] labels = new String[episodes.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = episodes.get(i).getLabel();
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(group.getLabel())
                .setItems(labels, null)
                .create();
    }
}
