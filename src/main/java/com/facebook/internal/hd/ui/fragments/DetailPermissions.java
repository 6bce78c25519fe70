/*
 * Gates a movie download behind the two external-storage permissions. downloadWithPermission
 * either downloads at once, or parks a PendingPlayRequest in a static slot and then shows the
 * fragment's rationale or asks the system directly. The fragment must pass the system's answer to
 * onRequestPermissionsResult. That method runs the parked request on grant, otherwise picks the
 * denied or never-ask-again callback, and then clears the slot. The rationale UI drives the same
 * parked request through proceed or cancel.
 */
package com.facebook.internal.hd.ui.fragments;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.facebook.ads.model.FilePlayer;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Storage permission gate for downloading a file. Request code 0 identifies this request; results with
 * other codes are ignored.
 */
final class DetailPermissions {
    /**
     * Both permissions are checked together, so a user holding only one of them still goes through
     * the request path.
     */
    private static final String[] storagePermissions = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Holds at most one request; a second call before the result arrives replaces the first.
     */
    private static GrantableRequest pendingRequest;

    static void downloadWithPermission(@NonNull DetailFragment fragment, FilePlayer player) {
        FragmentActivity activity = fragment.requireActivity();
        // If permissions are already granted, the download starts at once with no pending request.
        if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            fragment.downloadMovie(player);
        } else {
            pendingRequest = new PendingPlayRequest(fragment, player);
            if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, storagePermissions)) {
                fragment.onStorageRationale(pendingRequest);
            } else {
                fragment.requestPermissions(storagePermissions, 0);
            }
        }
    }

    static void onRequestPermissionsResult(@NonNull DetailFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode == 0) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                if (pendingRequest != null) {
                    pendingRequest.grant();
                }
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, storagePermissions)) {
                // Denied, and the system no longer offers a rationale, which right after a denial
                // means the user chose not to be asked again.
                fragment.onStorageNeverAskAgain();
            } else {
                fragment.onStoragePermissionDenied();
            }

            // Cleared after every result for this code, so a later grant cannot replay an old
            // download.
            pendingRequest = null;
        }
    }

    private static final class PendingPlayRequest implements GrantableRequest {
        /**
         * Weak reference, so a parked request does not keep a destroyed fragment alive; each
         * callback does nothing once it is gone.
         */
        private final WeakReference<DetailFragment> fragmentRef;
        private final FilePlayer player;

        private PendingPlayRequest(@NonNull DetailFragment fragment, FilePlayer player) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.player = player;
        }

        public void proceed() {
            DetailFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                fragment.requestPermissions(DetailPermissions.storagePermissions, 0);
            }

        }

        public void cancel() {
            DetailFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                fragment.onStoragePermissionDenied();
            }

        }

        public void grant() {
            DetailFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                fragment.downloadMovie(player);
            }

        }
    }
}
