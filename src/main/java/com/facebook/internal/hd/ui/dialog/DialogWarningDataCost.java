/*
 * Shows a data-usage warning whose action button only closes it, and records in the app settings
 * that the user has clicked watch for the first time.
 */
package com.facebook.internal.hd.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.DialogBurnUserDataBinding;

import kmobile.library.base.MyApplication;
import kmobile.library.base.dialog.BaseMaterialDialogBindView;

public class DialogWarningDataCost extends BaseMaterialDialogBindView<DialogBurnUserDataBinding> {

  public DialogWarningDataCost(@NonNull Context context) {
    super(context);
  }

  private void onActionClicked(View v) {
    dismiss();
  }

  @Override
  protected void initBuilder() {
    mBinding.action.setOnClickListener(this::onActionClicked);
    // The flag is saved when the dialog is built, before the user presses the button.
    MyApplication.getSettingApp().setClickedWatchFirstTime(true);
    MyApplication.getSettingApp().saveToCache(context);
  }

  @Override
  public void initUI() {
    // Tapping outside doesn't dismiss the warning.
    builder.canceledOnTouchOutside(false);
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.dialog_burn_user_data;
  }
}
