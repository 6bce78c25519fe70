/*
 * Gates the preview activity's image download behind the storage read and write permissions.
 * requestStoragePermission downloads at once when both are held. Otherwise it either hands the
 * activity a request object for a rationale, or asks the system directly. The system's answer must
 * be forwarded by the activity to onStoragePermissionResult with the same request code. The
 * request object holds the activity weakly, so a proceed or cancel that arrives after the activity
 * is gone does nothing.
 */
package com.facebook.internal.hd.ui.activities;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PreviewImageStoragePermissions {
    /**
     * Both permissions are checked and requested as one set, so hasSelfPermissions passes only
     * when both are held.
     */
    private static final String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final class StoragePermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a rationale dialog that outlives the activity does not keep it in memory.
         */
        private final WeakReference<PreviewImageActivity> weakTarget;

        private StoragePermissionRequest(@NonNull PreviewImageActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        public void proceed() {
            PreviewImageActivity target = this.weakTarget.get();
            if (target != null) {
                // Uses the same request code 3 that onStoragePermissionResult matches, so the
                // answer reaches the download path.
                ActivityCompat.requestPermissions(target, PreviewImageStoragePermissions.storagePermissions, 3);
            }
        }

        public void cancel() {
            PreviewImageActivity target = this.weakTarget.get();
            if (target != null) {
                target.onStoragePermissionDenied();
            }
        }
    }

    static void requestStoragePermission(@NonNull PreviewImageActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, storagePermissions)) {
            target.downloadImage();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, storagePermissions)) {
            target.onStorageShowRationale(new StoragePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, storagePermissions, 3);
        }
    }

    static void onStoragePermissionResult(@NonNull PreviewImageActivity target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 3:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.downloadImage();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, storagePermissions)) {
                    target.onStorageNeverAskAgain();
                } else {
                    target.onStoragePermissionDenied();
                }
            default:
                return;
        }
    }
}
