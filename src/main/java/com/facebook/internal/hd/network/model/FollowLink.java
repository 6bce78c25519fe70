package com.facebook.internal.hd.network.model;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.Serializable;

import kmobile.library.utils.ApplicationUtil;
import lombok.Data;

/**
 * A link the config offers (request a movie, feedback): a dialog explains it, then opens it.
 */
@Data
public class FollowLink implements Serializable {
    private String title;
    private String content;
    private String link;

    public void actionFollowWithDialog(Context context, @DrawableRes int icon) {
        new MaterialDialog.Builder(context)
                .iconRes(icon)
                .title(title)
                .content(content)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .onPositive((dialog, which) -> ApplicationUtil.openWebBrowser(context, link))
                .show();
    }
}
