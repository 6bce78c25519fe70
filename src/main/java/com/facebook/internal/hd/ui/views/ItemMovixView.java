/*
 * Displays one movie item (title with year, poster and an optional quality badge) and wires a
 * long-click to MovixLongClickFragment's listener for that movie id. Call bind after inflation,
 * passing the fragment manager the long-click listener uses and a dimension resource for the
 * poster size.
 */
package com.facebook.internal.hd.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.facebook.internal.hd.network.model.Movix;
import com.facebook.internal.hd.ui.fragments.MovixLongClickFragment;
import com.studio.movies.debug.databinding.LayoutItemMovixBinding;

public class ItemMovixView extends FrameLayout {

    private LayoutItemMovixBinding binding;

    public ItemMovixView(@NonNull Context context) {
        super(context);
        init();
    }

    public ItemMovixView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemMovixView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = LayoutItemMovixBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void bind(@NonNull FragmentManager fm, @NonNull Movix movix, @DimenRes int size) {
        binding.title.setText(movix.getTitleWithYearInHtml());
        movix.executeImageViewPosterImages(binding.image, size);
        // An empty or null quality hides the badge, so a reused view does not keep an earlier
        // movie's quality.
        if (!TextUtils.isEmpty(movix.getQuality())) {
            binding.quality.setText(movix.getQuality());
            binding.quality.setVisibility(View.VISIBLE);
        } else {
            binding.quality.setVisibility(View.GONE);
        }
        View.OnLongClickListener longClickListener = new MovixLongClickFragment.MovixLongClickListener(movix.getId(), fm);
        // When the view is already attached, the listener goes on the parent, so the whole
        // container reacts to long presses. Binding before attachment puts it on this view
        // instead.
        if (getParent() != null) {
            View parent = (View) getParent();
            parent.setOnLongClickListener(longClickListener);
        } else {
            setOnLongClickListener(longClickListener);
        }
    }
}
