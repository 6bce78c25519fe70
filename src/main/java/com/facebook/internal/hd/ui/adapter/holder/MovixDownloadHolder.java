/*
 * Draws one download entry and sends its taps and overflow-menu actions back to the owning
 * DownloadFragment. bind first picks a completed or waiting look from isCompleted, then lets the
 * current DownloadCause override the text, color and status icon. It then wires listeners with the
 * item and its list position. The overflow menu hides pause or resume using the same status and
 * completed flag. Every chosen action is passed to the fragment, which handles pausing, retrying,
 * shutting down and removing list rows.
 */
package com.facebook.internal.hd.ui.adapter.holder;

import android.content.res.ColorStateList;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import com.fabric.legacy.answers.Answers;
import com.fabric.legacy.answers.CustomEvent;
import com.facebook.ads.banner.DropPlayUtil;
import com.facebook.internal.hd.network.model.Download;
import com.facebook.internal.hd.network.model.Movix;
import com.facebook.internal.hd.ui.activities.ActivityHelper;
import com.facebook.internal.hd.ui.adapter.MovixDownloadAdapter;
import com.facebook.internal.hd.ui.fragments.DownloadFragment;
import com.facebook.internal.hd.ui.views.DownloadStatusView;
import com.facebook.internal.hd.utils.DownloadImageViewUtil;
import com.facebook.internal.hd.utils.DownloadMovixUtil;
import com.flex.hd.movies2021.R;
import com.liulishuo.okdownload.core.cause.DownloadCause;
import com.studio.movies.debug.databinding.ItemMovixDownloadBinding;

import java.util.List;

import kmobile.library.base.BaseViewHolder;
import kmobile.library.utils.ConvertValueUtil;
import kmobile.library.utils.Log;

@SuppressWarnings("ConstantConditions")
public class MovixDownloadHolder extends BaseViewHolder<DownloadFragment, ItemMovixDownloadBinding, Download> {

    public MovixDownloadHolder(DownloadFragment fragment, ItemMovixDownloadBinding binding) {
        super(fragment, binding);
    }

    private void onMoreClick(final Download item, final int position, View view) {
        showPopupMenu(view, item, position);
    }

    /**
     * The card tap carries no playback logic of its own; the fragment's checkPlaying decides what
     * happens for this download.
     */
    private void onCardClick(Download item, View view) {
        fragment.checkPlaying(item);
    }

    /**
     * A new menu is inflated on every tap, so hiding items here affects only this popup. getStatus
     * must not return null, because a switch on a null enum throws NullPointerException.
     */
    private void showPopupMenu(View view, final Download item, final int position) {
        PopupMenu popupMenu = new PopupMenu(mContext, view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_more_download, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(menuItem -> onMenuItemClick(item, position, menuItem));

        DownloadCause status = item.getStatus();
        Log.i("Status : " + status);
        // PREPARE and RUNNING hide resume. FAILED, PAUSED and COMPLETED hide pause. Each menu
        // keeps only the action that fits the current status.
        switch (status) {
            case PREPARE:
            case RUNNING:
                popupMenu.getMenu().findItem(R.id.menuResume).setVisible(false);
                break;
            case FAILED:
            case PAUSED:
                popupMenu.getMenu().findItem(R.id.menuPause).setVisible(false);
                break;
            // UNKNOWN always hides pause and hides resume only when the file is complete. An
            // unfinished entry with unknown status can therefore still be resumed.
            case UNKNOWN:
                popupMenu.getMenu().findItem(R.id.menuPause).setVisible(false);
                if(item.isCompleted()){
                    popupMenu.getMenu().findItem(R.id.menuResume).setVisible(false);
                }
                break;
            case COMPLETED:
                popupMenu.getMenu().findItem(R.id.menuPause).setVisible(false);
                break;
        }

        // Completion wins over the status. Whatever the switch left visible, a finished download
        // offers neither pause nor resume.
        if (item.isCompleted()) {
            popupMenu.getMenu().findItem(R.id.menuPause).setVisible(false); //hide pause
            popupMenu.getMenu().findItem(R.id.menuResume).setVisible(false); //hide resume
        }

        popupMenu.show();
    }


    /**
     * The method returns true for every id, so the menu click always counts as handled. Ids not
     * listed here do nothing.
     */
    private boolean onMenuItemClick(Download item, int position, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menuPause:
                Log.i("menuPause");
                // pause receives neither the item nor the position, so what gets paused is up to
                // the fragment.
                fragment.pause();
                break;
            case R.id.menuResume:
                Log.i("menuResume");
                fragment.checkRetryDownloadVideo(item);
                break;
            case R.id.menuDelete:
                Log.i("menuDelete");
                // shutdown runs before any files are removed. If deleteFiles throws, deleteItem is
                // skipped and the row stays. Any throwable is logged and swallowed, so the menu
                // closes normally.
                fragment.shutdown();
                try {
                    DropPlayUtil.deleteFiles(item.getFile());
                    fragment.deleteItem(position);
                } catch (Throwable throwable) {
                    Log.e(throwable);
                }
                break;
            case R.id.menuDetail:
                // A custom analytics event is logged before the download's Movix detail screen
                // opens.
                Answers.getInstance().logCustom(new CustomEvent("Downloading").putCustomAttribute("Open detail from download fragment",""));
                ActivityHelper.openDetail(mContext, item.getMovix());
                break;
        }
        return true;
    }

    /**
     * The entry is read from listDownloads at pos, so pos must be in range. The same pos is
     * captured for the menu's delete action and stays fixed until the next bind.
     */
    public void bind(MovixDownloadAdapter adapter, List<Download> listDownloads, final int pos) {
        final Download item = listDownloads.get(pos);
        final Movix movix = item.getMovix();
        final int yellowLight = ContextCompat.getColor(mContext, R.color.yellowLight);
        final int red90 = ContextCompat.getColor(mContext, kmobile.library.R.color.red_90);
        final int textViewColor = ContextCompat.getColor(mContext, kmobile.library.R.color.textViewColor);
        final int textViewHeaderColor = ContextCompat.getColor(mContext, R.color.textViewHeaderColor);

        mBinding.title.setText(movix.getTitleWithYearInHtml());
        mBinding.resolution.setText(item.getResolution());
        // This sets the base look. A completed entry shows the downloaded label plus its size, for
        // example "Downloaded (700 MB)", with header-colored title and resolution. Anything else
        // shows the waiting text in yellow.
        if (item.isCompleted()) {
            String showText = mContext.getString(kmobile.library.R.string.downloaded) + " (" + item.getFileSizeMB() + ")";
            mBinding.status.setText(showText);
            mBinding.status.setTextColor(textViewColor);
            mBinding.title.setTextColor(textViewHeaderColor);
            mBinding.resolution.setTextColor(textViewHeaderColor);
            mBinding.circle.setBackgroundTintList(ColorStateList.valueOf(textViewHeaderColor));
            mBinding.downloadStatus.setStatus(DownloadStatusView.STATUS.COMPLETED);
        } else {
            mBinding.status.setText(R.string.waiting_to_download);
            mBinding.status.setTextColor(yellowLight);
            mBinding.title.setTextColor(textViewColor);
            mBinding.resolution.setTextColor(textViewColor);
            mBinding.circle.setBackgroundTintList(ColorStateList.valueOf(textViewColor));
            mBinding.downloadStatus.setStatus(DownloadStatusView.STATUS.WAITING);
        }

        // The status overrides the base look. COMPLETED and UNKNOWN have no case, so they keep the
        // isCompleted look. RUNNING appends a progress line built from getProgress and getTotal.
        // FAILED and PAUSED show a snackbar on every bind, so each rebind of such a row shows it
        // again.
        DownloadCause downloadCause = item.getStatus();
        switch (downloadCause) {
            case RUNNING:
                mBinding.status.setTextColor(red90);
                String showText = mContext.getString(kmobile.library.R.string.downloading) + ConvertValueUtil.getProgressDisplayLine(item.getProgress(), item.getTotal());
                mBinding.status.setText(showText);
                mBinding.downloadStatus.setStatus(DownloadStatusView.STATUS.DOWNLOADING);
                break;
            case FAILED:
                mBinding.status.setTextColor(yellowLight);
                mBinding.status.setText(R.string.download_failed);
                DownloadMovixUtil.showSnackbarMsg(fragment.getLifecycleActivity(), R.string.download_failed);
                mBinding.downloadStatus.setStatus(DownloadStatusView.STATUS.FAILED);
                break;
            case PAUSED:
                mBinding.status.setTextColor(yellowLight);
                mBinding.status.setText(R.string.download_paused);
                DownloadMovixUtil.showSnackbarMsg(fragment.getLifecycleActivity(), R.string.download_paused);
                mBinding.downloadStatus.setStatus(DownloadStatusView.STATUS.PAUSED);
                break;
            case PREPARE:
                mBinding.status.setTextColor(yellowLight);
                mBinding.status.setText(R.string.prepare_download);
                mBinding.downloadStatus.setStatus(DownloadStatusView.STATUS.WAITING);
                break;
        }


        // The poster uses the downloaded-height dimension. Both listeners are replaced on each
        // bind, so a recycled row acts on its current item and pos.
        DownloadImageViewUtil.executeImageViewPosterImages(mBinding.image, movix.getPosterImages(), R.dimen.movix_downloaded_height);
        mBinding.more.setOnClickListener(v -> onMoreClick(item, pos, v));
        mBinding.getRoot().setOnClickListener(v -> onCardClick(item, v));
    }

}
