/*
 * Shows a cancelable dialog asking the user to grant storage access, with the app name in its
 * message; Yes sends the user to the system permission settings, while No only closes the dialog
 * because it has no handler.
 */
package com.facebook.internal.hd.ui.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.flex.hd.movies2021.R;

import kmobile.library.base.dialog.BaseMaterialDialogBuilder;
import kmobile.library.utils.ApplicationUtil;

public class DialogAskProvideStorage {

    /**
     * Takes the positive-button callback arguments so the lambda can forward to it; the dialog and
     * action are ignored.
     */
    private static void openPermissionSettings(Context context, MaterialDialog dialog, DialogAction which) {
        ApplicationUtil.openSystemPermission(context);
    }

    public static void show(Context context) {
        BaseMaterialDialogBuilder.newInstance(context)
                .iconRes(R.mipmap.ic_launcher_round)
                .title(kmobile.library.R.string.required_permission)
                .content(context.getString(kmobile.library.R.string.ask_to_provide_storage_permission, context.getString(com.hzn.lib.R.string.app_name)))
                .cancelable(true)
                .positiveText(R.string.yes)
                .onPositive((dialog, which) -> openPermissionSettings(context, dialog, which))
                .negativeText(R.string.no)
                .show();

    }
}
