/*
 * Shows a compact download-state indicator whose four child views (waiting, downloading, paused,
 * failed) are switched by setStatus. The view starts hidden at runtime. Each state except
 * COMPLETED makes it visible with exactly one child shown. COMPLETED hides the whole view and
 * leaves the children as they were.
 */
package com.facebook.internal.hd.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.internal.hd.dao.realm.tabledef.TableMovix;
import com.studio.movies.debug.databinding.LayoutDownloadStatusBinding;

public class DownloadStatusView extends FrameLayout implements TableMovix {

    /**
     * COMPLETED is the only state that hides the indicator; each of the other four maps to one
     * child view.
     */
    public enum STATUS {DOWNLOADING, WAITING, PAUSED, FAILED, COMPLETED}

    private LayoutDownloadStatusBinding binding;

    public DownloadStatusView(@NonNull Context context) {
        super(context);
        init();
    }

    public DownloadStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DownloadStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = LayoutDownloadStatusBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Skipped in the layout editor so previews still show the inflated layout.
        if (!isInEditMode()) {
            setVisibility(GONE);
        }
    }

    /**
     * Every visible state sets all four children explicitly, so the result does not depend on the
     * previous state; for example, PAUSED after FAILED leaves only the pause child shown. A null
     * status throws NullPointerException at the switch.
     */
    public void setStatus(STATUS status) {
        switch (status) {
            case COMPLETED:
                setVisibility(GONE);
                break;
            case WAITING:
                setVisibility(VISIBLE);
                binding.waitingDownload.setVisibility(VISIBLE);
                binding.downloading.setVisibility(GONE);
                binding.pause.setVisibility(GONE);
                binding.failed.setVisibility(GONE);
                break;
            case DOWNLOADING:
                setVisibility(VISIBLE);
                binding.waitingDownload.setVisibility(GONE);
                binding.downloading.setVisibility(VISIBLE);
                binding.pause.setVisibility(GONE);
                binding.failed.setVisibility(GONE);
                break;
            case PAUSED:
                setVisibility(VISIBLE);
                binding.waitingDownload.setVisibility(GONE);
                binding.downloading.setVisibility(GONE);
                binding.pause.setVisibility(VISIBLE);
                binding.failed.setVisibility(GONE);
                break;
            case FAILED:
                setVisibility(VISIBLE);
                binding.waitingDownload.setVisibility(GONE);
                binding.downloading.setVisibility(GONE);
                binding.pause.setVisibility(GONE);
                binding.failed.setVisibility(VISIBLE);
                break;
        }
    }
}
