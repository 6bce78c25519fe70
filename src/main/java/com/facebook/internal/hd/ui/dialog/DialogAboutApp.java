/*
 * Fills the about dialog with the app version label and, when configured, an HTML about text, and
 * records in the app settings that the user has seen it. The work happens in initBuilder, which
 * reads mBinding, so the base dialog must have bound the layout before it runs.
 */
package com.facebook.internal.hd.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.internal.hd.network.model.App;
import com.facebook.internal.hd.network.model.Config;
import com.studio.movies.debug.databinding.DialogAboutAppBinding;

import kmobile.library.R;
import kmobile.library.base.MyApplication;
import kmobile.library.base.dialog.BaseMaterialDialogBindView;
import kmobile.library.utils.ApplicationUtil;

public class DialogAboutApp extends BaseMaterialDialogBindView<DialogAboutAppBinding> {

    public DialogAboutApp(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initUI() {

    }

    @Override
    protected void initBuilder() {
        // Joins the localized version label and the installed version with one space, so a label
        // "Version" and version 1.4 give "Version 1.4".
        String version = context.getString(R.string.version) + " " + ApplicationUtil.getVersionApp(context);
        mBinding.version.setText(version);

        App app = Config.reload().getApp();
        if (app == null || TextUtils.isEmpty(app.getAboutApp())) {
            mBinding.aboutApp.setVisibility(View.GONE);
        } else {
            mBinding.aboutApp.setVisibility(View.VISIBLE);
            mBinding.aboutApp.setTextHtml(app.getAboutApp());
        }

        MyApplication.getSettingApp().setClickedWatchFirstTime(true);
        MyApplication.getSettingApp().saveToCache(context);
    }

    @Override
    protected int getLayoutRes() {
        return com.flex.hd.movies2021.R.layout.dialog_about_app;
    }
}
