/*
 * Lists several web players in a RecyclerView so the user can pick one to watch. The adapter
 * receives the caller's Callback, so a selection reaches the caller through itemSelected, and the
 * dialog itself only wires the list and a close button. DialogSelectPlayer opens it with a
 * callback that dismisses its own dialog and starts the web player.
 */
package com.facebook.internal.hd.ui.dialog;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.facebook.ads.model.WebPlayer;
import com.facebook.internal.hd.network.model.Movix;
import com.facebook.internal.hd.ui.adapter.WebViewPlayerAdapter;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.DialogWebviewSelectPlayerBinding;

import java.util.List;

import javax.annotation.Nonnull;

import kmobile.library.base.dialog.BaseMaterialDialogBindView;
import kmobile.library.ui.helper.LayoutManagerHelper;

public class DialogWebViewSelectPlayer extends BaseMaterialDialogBindView<DialogWebviewSelectPlayerBinding> {
  private List<WebPlayer> webPlayers = null;
  private Movix movix = null;
  private Callback callback = null;
  private WebViewPlayerAdapter adapter = null;
  private FragmentActivity activity = null;

  public DialogWebViewSelectPlayer(
      @Nonnull FragmentActivity activity,
      @Nonnull List<WebPlayer> webPlayers,
      @Nonnull Movix movix,
      @NonNull Callback callback) {
    super(activity);
    this.activity = activity;
    this.webPlayers = webPlayers;
    this.movix = movix;
    this.callback = callback;
    // Runs after every field is set because the adapter is built from activity, webPlayers and
    // callback.
    initUI();
  }

  private void onCloseClicked(View v) {
    dismiss();
  }

  @Override
  protected void initBuilder() {
    builder.canceledOnTouchOutside(false);
  }


  @Override
  public void initUI() {
    mBinding.close.setOnClickListener(this::onCloseClicked);
    adapter = new WebViewPlayerAdapter(activity, webPlayers, callback);
    mBinding.recyclerView.setLayoutManager(new LayoutManagerHelper(activity));
    mBinding.recyclerView.setAdapter(adapter);
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.dialog_webview_select_player;
  }

  /**
   * Implemented by the opener to receive the chosen web player.
   */
  public interface Callback {
    void itemSelected(WebPlayer webPlayer);
  }
}
