package com.facebook.internal.hd.ui.fragments;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Same flow as PlayerPermissionHelper but with request code 2. No request is stored: on grant,
 * loadDownloads is called directly.
 */
final class DownloadPermissionHelper {

    private static final String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static void downloadWithPermission(@NonNull DownloadFragment target) {

        FragmentActivity ctx = target.requireActivity();

        // Check if the storage permission has been granted
        if (PermissionUtils.hasSelfPermissions(ctx, storagePermissions)) {
            // you may now allow the operation to use the requested permission.
            target.loadDownloads();
        } else {
            // permission has not been granted yet and must be requested.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target,
                    storagePermissions)) {
                // Display a dialog with rationale.
                target.onStorageShowRationale(new DownloadPermissionRequest(target));

            } else {
                // Storage permission has not been granted yet. Request it directly.
                target.requestPermissions(storagePermissions, 2);
            }
        }
    }

    /**
     * Only code 2 is handled; code 1 belongs to the player flow.
     */
    static void onRequestPermissionsResult(@NonNull DownloadFragment target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
            case 2:
                // An empty result array from an interrupted request fails this check and is
                // treated as a denial.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // Storage permission has been granted, load the downloads.
                    target.loadDownloads();

                } else {
                    // Storage permission is not granted
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target,
                            storagePermissions)) {
                        // No rationale after a denial means the system prompt will no longer be
                        // shown.
                        target.onStorageNeverAskAgain();
                    } else {
                        target.onStoragePermissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Created only for the rationale dialog. The weak reference keeps the dialog from holding the
     * fragment alive.
     */
    private static final class DownloadPermissionRequest
            implements PermissionRequest {

        private final WeakReference<DownloadFragment> fragmentRef;

        private DownloadPermissionRequest(@NonNull DownloadFragment target) {
            this.fragmentRef = new WeakReference<>(target);
        }

        @Override
        public void cancel() {
            DownloadFragment f = fragmentRef.get();
            if (f == null) {
                return;
            }
            f.onStoragePermissionDenied();
        }

        @Override
        public void proceed() {
            Fragment f = fragmentRef.get();
            if (f == null) {
                return;
            }
            // Must stay code 2 to be handled in onRequestPermissionsResult.
            f.requestPermissions(storagePermissions, 2);
        }
    }
}
