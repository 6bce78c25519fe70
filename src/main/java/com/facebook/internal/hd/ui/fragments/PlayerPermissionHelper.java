/*
 * Makes sure storage read and write access is granted before a movie download starts from the
 * detail fragment. downloadWithPermission either downloads at once or stores a pending request
 * holding the fragment and file. It then shows a rationale or asks the system using request code
 * 1. onRequestPermissionsResult handles the answer for that code: it runs the stored request on
 * success, reports a denial or never-ask-again otherwise, and clears the stored request.
 */
package com.facebook.internal.hd.ui.fragments;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.ads.model.FilePlayer;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class PlayerPermissionHelper {

    /**
     * Both permissions must be granted; the same array is used for the check, the rationale test
     * and every request.
     */
    private static final String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Static, so only one pending download is held at a time; a new call replaces it and any
     * result for code 1 clears it.
     */
    private static GrantableRequest pendingRequest;

    static void downloadWithPermission(@NonNull DetailV5Fragment target, FilePlayer filePlayer) {

        FragmentActivity ctx = target.requireActivity();

        // Check if the storage permission has been granted
        if (PermissionUtils.hasSelfPermissions(ctx, storagePermissions)) {
            // you may now allow the operation to use the requested permission.
            target.downloadMovie(filePlayer);
        } else {
            // permission has not been granted yet and must be requested.
            pendingRequest = new PlayerPermissionRequest(target, filePlayer);
            // True means the user denied before without choosing never ask again, so the fragment
            // gets the pending request and can call proceed to ask again or cancel to report
            // denial.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target,
                    storagePermissions)) {
                // Display a dialog with rationale.
                target.showStorageRationale(pendingRequest);

            } else {
                // Storage permission has not been granted yet. Request it directly.
                target.requestPermissions(storagePermissions, 1);
            }
        }
    }

    static void onRequestPermissionsResult(@NonNull DetailV5Fragment target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // Storage permission has been granted, run the pending request.
                    if (pendingRequest != null) {
                        pendingRequest.grant();
                    }
                } else {
                    // Storage permission is not granted
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target,
                            storagePermissions)) {
                        // After a denial, no rationale to show means the system will no longer
                        // prompt, so it is reported as never ask again rather than a plain denial.
                        target.onStorageNeverAskAgain();
                    } else {
                        target.onStoragePermissionDenied();
                    }
                }
                // Cleared after either outcome, so a later result cannot rerun an old download.
                pendingRequest = null;
                break;
            default:
                break;
        }
    }

    /**
     * Holds the fragment weakly so a waiting request does not keep it alive; grant, cancel and
     * proceed do nothing once it is gone.
     */
    private static final class PlayerPermissionRequest implements GrantableRequest {
        private final FilePlayer player;
        private final WeakReference<DetailV5Fragment> fragmentRef;

        private PlayerPermissionRequest(@NonNull DetailV5Fragment target, FilePlayer filePlayer) {
            this.fragmentRef = new WeakReference<>(target);
            player = filePlayer;
        }

        @Override
        public void grant() {
            DetailV5Fragment f = fragmentRef.get();
            if (f == null) {
                return;
            }
            f.downloadMovie(player);
        }

        @Override
        public void cancel() {
            DetailV5Fragment f = fragmentRef.get();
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
            f.requestPermissions(storagePermissions, 1);
        }
    }
}
