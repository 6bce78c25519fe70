/*
 * Shows the storage permission rationale for a pending PermissionsDispatcher request and resolves
 * that request from the chosen button: Allow proceeds with the request and Deny cancels it.
 * Closing the dialog any other way calls neither.
 */
package com.facebook.internal.hd.ui.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import kmobile.library.R;
import kmobile.library.base.dialog.BaseMaterialDialogBuilder;

import permissions.dispatcher.PermissionRequest;

public class DialogShowRationaleStorage {

    /**
     * Both helpers take the button-callback arguments only so the lambdas can forward to them, and
     * each resolves the request by itself.
     */
    private static void proceedRequest(PermissionRequest request, MaterialDialog dialog, DialogAction which) {
        request.proceed();
    }

    private static void cancelRequest(PermissionRequest request, MaterialDialog dialog, DialogAction which) {
        request.cancel();
    }

    public static void show(Context context, PermissionRequest request) {
        BaseMaterialDialogBuilder.newInstance(context)
                .iconRes(com.flex.hd.movies2021.R.mipmap.ic_launcher_round)
                .title(R.string.required_permission)
                .content(com.flex.hd.movies2021.R.string.storage_permission_desc)
                .positiveText(R.string.allow)
                .negativeText(R.string.deny)
                .onPositive((dialog, which) -> proceedRequest(request, dialog, which))
                .onNegative((dialog, which) -> cancelRequest(request, dialog, which))
                .show();

    }
}
