/*
 * Fills the detail layout with a movie's country, runtime, year, votes, rating, description and
 * genre chips. setupUI must be called after construction: it substitutes "N/A" for missing values
 * and then rebuilds the genre chips. Each genre chip opens that genre's screen and logs an
 * analytics event.
 */
package com.facebook.internal.hd.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fabric.legacy.answers.Answers;
import com.fabric.legacy.answers.CustomEvent;
import com.facebook.internal.hd.network.model.Movix;
import com.facebook.internal.hd.ui.activities.ActivityHelper;
import com.google.android.material.chip.Chip;
import com.studio.movies.debug.databinding.LayoutDetailBinding;

import kmobile.library.databinding.ChipActionOutlineBinding;
import kmobile.library.utils.HtmlUtil;

public class MovixDetailView extends FrameLayout {

    /**
     * Set by initBinding in every constructor before setupUI can use it.
     */
    private LayoutDetailBinding detailBinding;

    public MovixDetailView(@NonNull Context context) {
        super(context);
        initBinding();
    }

    private void populateGenres(@NonNull Movix movix) {
        // Existing chips are cleared first, so calling setupUI again replaces the genres instead
        // of adding duplicates.
        detailBinding.genreGroup.removeAllViews();
        String genres = movix.getGenres();
        // An empty or null genre string leaves the group empty, with no "N/A" chip.
        if (!TextUtils.isEmpty(genres)) {
            // The split neither trims nor drops inner empty pieces: "Action,,Drama" gives
            // "Action", "" and "Drama", and the empty piece is skipped below. " Drama" keeps its
            // leading space.
            String[] genresDisplay = genres.split(",");
            if (genresDisplay.length > 0) {
                for (String genre : genresDisplay) {
                    if (!TextUtils.isEmpty(genre)) {
                        Chip chip = ChipActionOutlineBinding.inflate(LayoutInflater.from(getContext())).getRoot();
                        chip.setText(genre);
                        chip.setOnClickListener(clicked -> onGenreClicked(genre, clicked));
                        detailBinding.genreGroup.addView(chip);
                    }
                }
            } else {
                Chip chip = ChipActionOutlineBinding.inflate(LayoutInflater.from(getContext())).getRoot();
                chip.setText("N/A");
                detailBinding.genreGroup.addView(chip);
            }
        }
        detailBinding.genreGroup.invalidate();
    }

    private void initBinding() {
        detailBinding = LayoutDetailBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    private void onGenreClicked(String genre, View clicked) {
        // The genre text passed on is exactly the split piece, including any surrounding spaces.
        ActivityHelper.clickOnGenre(getContext(), genre);
        Answers.getInstance().logCustom(new CustomEvent("Click On Genre in Detail Screen").putCustomAttribute("Genre", genre));
    }

    public void setupUI(@NonNull Movix movix) {
        // -1 marks an unknown year. Other fields fall back to "N/A" when null or empty, while the
        // vote count is shown as the movie formats it.
        String yearDisplay = movix.getYear() == -1 ? "N/A" : String.valueOf(movix.getYear());
        String countryDisplay = TextUtils.isEmpty(movix.getCountry()) ? "N/A" : movix.getCountry();
        String durationDisplay = TextUtils.isEmpty(movix.getRuntime()) ? "N/A" : movix.getRuntime();
        String imdbDisplay = TextUtils.isEmpty(movix.getRating()) ? "N/A" : movix.getRating();

        String votesRating = movix.getVotesByFormat();

        detailBinding.country.setText(countryDisplay);
        detailBinding.duration.setText(durationDisplay);
        detailBinding.release.setText(yearDisplay);
        detailBinding.votes.setText(votesRating);
        detailBinding.imdb.setText(imdbDisplay);
        // The description is treated as HTML and rendered as styled text, not shown as raw markup.
        detailBinding.description.setText(HtmlUtil.getSpanned(movix.getContent()));

        populateGenres(movix);
    }

    public MovixDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    public MovixDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }
}
