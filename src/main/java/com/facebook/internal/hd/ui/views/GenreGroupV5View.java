/*
 * Shows a chip group of genres read from the shared Config, filled by a runnable posted 3000 ms
 * after construction. Tapping a chip opens that genre through ActivityHelper.clickOnGenre and logs
 * a "Click On Genre" analytics event with the genre name. The view stays hidden until the runnable
 * finds at least one genre, and onDestroy cancels the runnable if it has not run yet.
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
import com.facebook.internal.hd.dao.realm.tabledef.TableMovix;
import com.facebook.internal.hd.network.model.Config;
import com.facebook.internal.hd.ui.activities.ActivityHelper;
import com.google.android.material.chip.Chip;
import com.studio.movies.debug.databinding.LayoutGenreGroupBinding;

import kmobile.library.databinding.ChipActionOutlineBinding;

public class GenreGroupV5View extends FrameLayout implements TableMovix {
    private LayoutGenreGroupBinding binding;
    /**
     * Created on the constructing thread, so the delayed runnable runs on that thread's looper;
     * this lets it touch views when the view is built on the UI thread.
     */
    private Handler handler = new Handler();
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            Config config = Config.getInstance();
            // A null config, a null genre list or an empty list all leave the view hidden with no
            // chips.
            if (config != null && config.getGenres() != null && config.getGenres().size() > 0) {
                for (String genre : config.getGenres()) {
                    LayoutInflater li = LayoutInflater.from(getContext());
                    ChipActionOutlineBinding chipBinding = ChipActionOutlineBinding.inflate(li);
                    Chip chip = chipBinding.getRoot();
                    chip.setText(genre);
                    chip.setOnClickListener(v -> onGenreClicked(genre, v));
                    // Chips are appended without clearing, relying on init having emptied the
                    // group before posting.
                    binding.genreChipGroup.addView(chip);
                }
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        }

        private void onGenreClicked(String item, View v) {
            ActivityHelper.clickOnGenre(getContext(), item);
            Answers.getInstance().logCustom(new CustomEvent("Click On Genre")
                    .putCustomAttribute("Genre", item));
        }
    };

    public GenreGroupV5View(@NonNull Context context) {
        super(context);
        init();
    }

    public GenreGroupV5View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GenreGroupV5View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = LayoutGenreGroupBinding.inflate(LayoutInflater.from(getContext()), this, true);
        if (!isInEditMode()) {
            setVisibility(GONE);
            binding.genreChipGroup.removeAllViews();
            // Removing first leaves at most one pending run before the new post.
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, 3000);
        }
    }

    public void onDestroy() {
        handler.removeCallbacks(refreshRunnable);
    }
}
