/*
 * Lists the video downloads found in the storage download folder and lets the user play, retry,
 * delete and pause them. Playing a finished download shows a progress dialog and asks the server
 * for stream data through TaskPlay. PlayObserver then calls back playOnline or
 * fallbackToPlayOnline and dismisses the dialog. Event-bus handlers on the main thread either
 * reload the list from disk or redraw one row, and show the pause button only while a download is
 * preparing or running.
 */
package com.facebook.internal.hd.ui.fragments;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.fabric.legacy.answers.Answers;
import com.fabric.legacy.answers.ShareEvent;
import com.facebook.ads.banner.DropPlayUtil;
import com.facebook.ads.model.ContentPlayer;
import com.facebook.ads.model.FilePlayer;
import com.facebook.internal.hd.ad.AdPlaceBilling;
import com.facebook.internal.hd.base.BasePlayerFragment;
import com.facebook.internal.hd.eventbus.DialogProgressEventBus;
import com.facebook.internal.hd.eventbus.DownloadingEventBus;
import com.facebook.internal.hd.network.model.Config;
import com.facebook.internal.hd.network.model.Download;
import com.facebook.internal.hd.network.model.Movix;
import com.facebook.internal.hd.network.task.TaskPlay;
import com.facebook.internal.hd.services.DownloadService;
import com.facebook.internal.hd.ui.activities.ActivityHelper;
import com.facebook.internal.hd.ui.adapter.MovixDownloadAdapter;
import com.facebook.internal.hd.ui.dialog.DialogAskProvideStorage;
import com.facebook.internal.hd.ui.dialog.DialogShowRationaleStorage;
import com.facebook.internal.hd.utils.DownloadMovixUtil;
import com.facebook.internal.hd.utils.StorageUtil;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.FragmentDownloadBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;

import kmobile.library.firebase.FirebaseAnalyticsUtil;
import kmobile.library.utils.ApplicationUtil;
import kmobile.library.utils.InternetUtil;
import kmobile.library.utils.Log;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * DownloadPermissionHelper runs the permission flow these annotations describe. onStart and
 * onRequestPermissionsResult both route through it.
 */
@RuntimePermissions
public class DownloadFragment extends BasePlayerFragment<FragmentDownloadBinding> {
    /**
     * Created in setupUI. loadDownloads, deleteItem and the event handlers dereference it, so they
     * need setupUI to have run first.
     */
    private MovixDownloadAdapter downloadAdapter = null;

    // Newest files first
    private static int compareByLastModified(final File lhs, final File rhs) {
        // The swapped arguments give descending order. With lhs modified at 100 and rhs at 200,
        // Long.compare(200, 100) = 1, so lhs sorts after rhs.
        return Long.compare(rhs.lastModified(), lhs.lastModified());
    }

    /**
     * Takes a View only so it fits as the pause button's click listener; it has the same effect as
     * pause().
     */
    private void pauseDownloads(View view) {
        DownloadService.pause(getContext());
    }

    private void requestPlayAndPlay(Movix movix, FilePlayer filePlayer) {
        // The progress dialog shown here is dismissed by PlayObserver on success, failure and
        // error alike. The subscription is kept in the fragment's composite disposable.
        final TaskPlay taskRequest = new TaskPlay(movix.getId());
        dialogProgress.show();

        getCompositeDisposable().add(taskRequest.start(new PlayObserver(this, taskRequest, movix, filePlayer)));
    }

    /**
     * Package-private so PlayObserver can call it. Passing a fresh ContentPlayer means playOnline
     * ends up with only the local file player, whose URL checkPlaying already set to the
     * downloaded path.
     */
    final void fallbackToPlayOnline(Movix movix, FilePlayer filePlayer) {
        Log.i(filePlayer);
        playOnline(movix, filePlayer, new ContentPlayer());
    }

    private void cancelDownloadedNotifications() {
        // getActiveNotifications exists only from API 23, so on older devices the notifications
        // are left in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
                if (activeNotifications != null) {
                    for (StatusBarNotification notification : activeNotifications) {
                        String groupKey = notification.getGroupKey();
                        // Only notifications whose group key ends in "Downloaded" are removed;
                        // null or empty keys are skipped by the isEmpty check.
                        if (!TextUtils.isEmpty(groupKey) && groupKey.endsWith("Downloaded")) {
                            notificationManager.cancel(notification.getId());
                        }
                    }
                }
            }
        }
    }

    private void startDownloadService(FilePlayer filePlayer) {
        // The snackbar appears only when DownloadService.start reports that it started.
        boolean started = DownloadService.start(getContext(), filePlayer);
        if (started) {
            DownloadMovixUtil.showSnackbarMsg(getLifecycleActivity(), R.string.video_will_start_download_soon);
        }
    }

    public static DownloadFragment newInstance() {

        return new DownloadFragment();
    }

    /**
     * Runs after storage permission is granted through DownloadPermissionHelper, or directly from API
     * 29 on.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void loadDownloads() {
        List<Download> downloads = new ArrayList<>();
        File dir = new File(StorageUtil.getRootDownloadPath());

        // If the download root is missing or is not a directory, the adapter is left as it was and
        // keeps the previous list.
        if (dir.isDirectory()) {
            File[] listFile = dir.listFiles();

            // listFiles returns null on an I/O error. In that case, as with an empty folder, the
            // loops are skipped and the adapter is cleared to an empty list.
            if (listFile != null && listFile.length > 0) {
                Arrays.sort(listFile, DownloadFragment::compareByLastModified);

                // Two passes over one sorted array put all .bin entries before all .dat entries,
                // each group newest first. For example, a.dat at 300, b.bin at 200 and c.bin at
                // 100 gives b, c, a. Files with other extensions, and files DropPlayUtil cannot
                // turn into a Download, are skipped.
                for (File file : listFile) {
                    if (file.getName().endsWith(".bin")) {
                        Download download = DropPlayUtil.getModelDownloadLocal(file);
                        if (download != null) {
                            downloads.add(download);
                        }
                    }
                }

                for (File file : listFile) {
                    if (file.getName().endsWith(".dat")) {
                        Download download = DropPlayUtil.getModelDownloadLocal(file);
                        if (download != null) {
                            downloads.add(download);
                        }
                    }
                }
            }

            // This is a full replace, so the adapter ends up holding exactly what is on disk now
            // and nothing from earlier loads.
            downloadAdapter.clear();
            downloadAdapter.addItems(downloads);
            downloadAdapter.notifyDataSetChanged();
            mBinding.layoutRecyclerView.checkList();
        }
    }


    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStorageNeverAskAgain() {
        Log.i("LOG >> onNeverAskAgainStorage");
        DialogAskProvideStorage.show(getContext());
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStoragePermissionDenied() {
        Log.i("LOG >> onPermissionDeniedStorage");
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStorageShowRationale(PermissionRequest request) {
        Log.i("LOG >> onShowRationaleStorage >> " + request);
        DialogShowRationaleStorage.show(getContext(), request);
    }

    public void checkPlaying(@Nonnull Download download) {
        Log.i(download);

        FilePlayer downloadPlayer = new FilePlayer(download);
        Movix movix = downloadPlayer.getMovix();

        // Nothing happens when the file is not fully downloaded yet.
        if (DropPlayUtil.isAlreadyDownloaded(downloadPlayer)) {
            String downloadedPath = DropPlayUtil.getDownloadedVideoPath(downloadPlayer);
            // The URL is switched to the local path before branching, so both the server path and
            // the offline fallback carry the downloaded file.
            downloadPlayer.setUrl(downloadedPath);
            Log.i("downloadedPath : " + downloadedPath);

            // for online movix, request video stream play
            if (ApplicationUtil.isOnline(getContext()))
                requestPlayAndPlay(movix, downloadPlayer);
            else
                fallbackToPlayOnline(movix, downloadPlayer);
        }
    }

    public void checkRetryDownloadVideo(Download download) {
        // Retry needs a connection; when offline, only the no-internet message is shown and
        // nothing is queued.
        if (ApplicationUtil.isOnline(getContext()))
            startDownloadService(new FilePlayer(download));
        else
            InternetUtil.showNoInternet(getContext());
    }

    public void deleteItem(int position) {
        // Removal goes through the adapter, and checkList then runs so the list layout sees the
        // shorter list.
        downloadAdapter.deleteItem(position);
        mBinding.layoutRecyclerView.checkList();
        DownloadMovixUtil.showSnackbarMsg(getLifecycleActivity(), R.string.delete_from_downloads);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_download;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    public void logScreenView() {

    }

    @Override
    public void loadAds() {
        // Of the three lifecycle hooks here, this is the only one with a body.
        AdPlaceBilling.loadBottomAd(getContext(), mBinding.adBannerViewBottom, Config.getAdPlacesInstance());
    }

    /**
     * Main-thread delivery is needed because the handler touches the dialog. States other than
     * Show and Dismiss are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogProgressEventBus(DialogProgressEventBus dialogProgressEventBus) {
        Log.i(dialogProgressEventBus);

        switch (dialogProgressEventBus.getState()) {
            case Show:
                dialogProgress.show();
                break;
            case Dismiss:
                dialogProgress.dismiss();
                break;
            default:
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadingEventBus(DownloadingEventBus downloadingEventBus) {
        Log.i(downloadingEventBus);

        // CONNECTED, CANCELLED and COMPLETED change which files exist, so the whole list is reread
        // from disk. Progress states only redraw the matching row.
        switch (downloadingEventBus.getStatus()) {
            case CONNECTED:
                loadDownloads();
                break;
            case CANCELLED:
                loadDownloads();
                DownloadMovixUtil.showSnackbarMsg(getLifecycleActivity(), R.string.video_cancelled);
                break;
            case COMPLETED:
                loadDownloads();
                DownloadMovixUtil.showSnackbarMsg(getLifecycleActivity(), R.string.video_downloaded);
                break;
            case PREPARE:
            case PAUSED:
            case FAILED:
            case RUNNING:
                Log.i("Position : " + downloadAdapter.getPosition(downloadingEventBus));
                downloadAdapter.notifyItemChanged(downloadingEventBus);
                break;
            default:
                break;
        }

        // This is separate from the switch above. The pause button is visible only while a
        // download is in PREPARE or RUNNING, and any other status, including COMPLETED, hides it.
        switch (downloadingEventBus.getStatus()) {
            case PREPARE:
            case RUNNING:
                mBinding.pause.setVisibility(View.VISIBLE);
                break;
            default:
                mBinding.pause.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so DownloadPermissionHelper can call the annotated callbacks.
        DownloadPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so returning to the screen rereads the folder.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            DownloadPermissionHelper.downloadWithPermission(this);
        } else {
            loadDownloads();
        }
    }

    /**
     * Pauses through the service; shutdown below stops it instead.
     */
    public void pause() {
        DownloadService.pause(getContext());
    }


    public void playOnline(Movix currentMovix, FilePlayer currentFilePlayer, ContentPlayer contentPlayer) {
        Log.i(currentFilePlayer);
        Log.i(contentPlayer);

        // The player list from the server response is discarded, and only the chosen file player
        // is added before the native-player check.
        contentPlayer.setPlayers(null);
        contentPlayer.addFilePlayer(currentFilePlayer);

        // The content goes through ActivityHelper.checkNativePlayer first; its result is what
        // watchWithExoPlayer receives.
        ActivityHelper.watchWithExoPlayer(this, currentMovix, ActivityHelper.checkNativePlayer(contentPlayer, currentMovix), mBinding.adBannerViewBottom);

        // Each playback logs the same click to both analytics services.
        FirebaseAnalyticsUtil.logEvent("Player", "Click", "Click on native player");
        Answers.getInstance().logShare(new ShareEvent().putContentName("Player").putMethod("Click on native player"));
    }

    @Override
    public void scrollToTop() {
        // Position 0 holds the newest .bin download when any exist, given the order loadDownloads
        // builds.
        mBinding.layoutRecyclerView.scrollToPosition(0);
    }

    @Override
    public void setupUI() {
        Log.i("setupUI");

        downloadAdapter = new MovixDownloadAdapter(this);

        // Swipe refresh is off; the list is refreshed by onStart and by download events instead.
        mBinding.layoutRecyclerView.setupUI(false, null);
        mBinding.layoutRecyclerView.setAdapter(downloadAdapter);
        mBinding.layoutRecyclerView.enableSwipeRefresh(false);

        mBinding.pause.setOnClickListener(this::pauseDownloads);
        // Opening this screen clears notifications of finished downloads.
        this.cancelDownloadedNotifications();
    }

    public void shutdown() {
        // Stops the download service outright, unlike pause.
        DownloadService.stop(getContext());
    }
}
