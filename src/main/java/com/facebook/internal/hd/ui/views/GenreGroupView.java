/*
 * Shows a chip group of genres read from the shared Config, filled by a runnable posted 3000 ms
 * after construction; tapping a chip opens a genre-filtered movie list. Unlike GenreGroupV5View,
 * the click builds a QueryMovix itself, passes it to ActivityHelper.moreMovies, then logs a "Click
 * On Genre" analytics event with the genre name. The view stays hidden until at least one genre is
 * found, and onDestroy cancels the runnable if it is still pending.
 */
package com.facebook.internal.hd.ui.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fabric.legacy.answers.Answers;
import com.fabric.legacy.answers.CustomEvent;
import com.facebook.internal.hd.constant.SearchType;
import com.facebook.internal.hd.dao.model.QueryMovix;
import com.facebook.internal.hd.dao.realm.tabledef.TableMovix;
import com.facebook.internal.hd.network.model.Config;
import com.facebook.internal.hd.ui.activities.ActivityHelper;
import com.google.android.material.chip.Chip;
import com.studio.movies.debug.databinding.LayoutGenreGroupBinding;

import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import kmobile.library.databinding.ChipActionOutlineBinding;
import kmobile.library.model.RealmFieldNameAndValue;

public class GenreGroupView extends FrameLayout implements TableMovix {
    private LayoutGenreGroupBinding binding;
    private Handler handler = new Handler();
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            Config config = Config.getInstance();
            // A missing config or an absent or empty genre list keeps the view hidden and the
            // group empty.
            if (config != null && config.getGenres() != null && config.getGenres().size() > 0) {
                for (String genre : config.getGenres()) {
                    LayoutInflater li = LayoutInflater.from(getContext());
                    ChipActionOutlineBinding chipBinding = ChipActionOutlineBinding.inflate(li);
                    Chip chip = chipBinding.getRoot();
                    chip.setText(genre);
                    // Each lambda captures its own genre string, so every chip reports the genre
                    // it displays.
                    chip.setOnClickListener(v -> onGenreClicked(genre, v));
                    binding.genreChipGroup.addView(chip);
                }
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        }

        private void onGenreClicked(String item, View v) {
            List<RealmFieldNameAndValue> realmFieldNameAndValues = new ArrayList<>();
            realmFieldNameAndValues.add(new RealmFieldNameAndValue(Field_Name_genres, item, true));
            // For a chip labelled Action, the query uses the genre search type, filters the genres
            // field by Action, sorts by title ascending and passes Action as its final argument.
            QueryMovix query = new QueryMovix(SearchType.SEARCH_BY_GENRE, Field_Name_title, Sort.ASCENDING, realmFieldNameAndValues, item);
            ActivityHelper.moreMovies(getContext(), query);
            Answers.getInstance().logCustom(new CustomEvent("Click On Genre")
                    .putCustomAttribute("Genre", item));
        }
    };

    public GenreGroupView(@NonNull Context context) {
        super(context);
        init();
    }

    public GenreGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GenreGroupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = LayoutGenreGroupBinding.inflate(LayoutInflater.from(getContext()), this, true);
        if (!isInEditMode()) {
            // Hidden and emptied before scheduling, so nothing shows until the delayed fill
            // decides visibility.
            setVisibility(GONE);
            binding.genreChipGroup.removeAllViews();
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, 3000);
        }
    }

    public void onDestroy() {
        // Call this from the owner's teardown so the fill does not run against a view that is
        // gone.
        handler.removeCallbacks(refreshRunnable);
    }
}
