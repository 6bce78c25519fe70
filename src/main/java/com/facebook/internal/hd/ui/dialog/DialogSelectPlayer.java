/*
 * Shows the per-title player dialog, whose play, cast and download buttons are bound to a
 * ContentPlayer given at show time. Play prefers native file players and otherwise falls back to
 * web players after a check, opening DialogWebViewSelectPlayer when there is more than one.
 * Download sorts the downloads, lists the downloadable ones in a popup and posts the chosen file
 * as a sticky event. The constructor fills the title, and each show call rebinds the buttons, so
 * one instance can be reused across titles.
 */
package com.facebook.internal.hd.ui.dialog;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import com.facebook.ads.banner.DropPlayUtil;
import com.facebook.ads.model.ContentPlayer;
import com.facebook.ads.model.FilePlayer;
import com.facebook.ads.model.WebPlayer;
import com.facebook.internal.hd.base.BasePlayerFragment;
import com.facebook.internal.hd.eventbus.ClickedDownloadEventBus;
import com.facebook.internal.hd.network.model.Movix;
import com.facebook.internal.hd.ui.activities.ActivityHelper;
import com.flex.hd.movies2021.R;
import com.studio.movies.debug.databinding.DialogSelectPlayerBinding;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

import kmobile.library.ad.view.AdBannerView;
import kmobile.library.base.dialog.BaseMaterialDialogBindView;
import kmobile.library.utils.Log;
import kmobile.library.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;

public class DialogSelectPlayer extends BaseMaterialDialogBindView<DialogSelectPlayerBinding> {
  private boolean shown = false;
  private BasePlayerFragment fragment;
  private Movix movix;
  private AdBannerView adBanner;

  public DialogSelectPlayer(
      @Nonnull BasePlayerFragment fragment,
      @Nonnull Movix movix,
      @Nonnull AdBannerView adBanner) {
    super(fragment.getContext());
    this.fragment = fragment;
    this.movix = movix;
    this.adBanner = adBanner;
    // Runs after the fields are assigned because initUI reads movix for the title.
    initUI();
  }

  private boolean shouldShowAd() {
    // The ad may be shown only when the banner doesn't need a forced click; the result is also
    // logged.
    boolean shouldShowAd = !ActivityHelper.isNeedToForceClick(adBanner);
    Log.i("isNeedToShowAd : " + shouldShowAd);
    return shouldShowAd;
  }

  private void onCloseClicked(View v) {
    dismiss();
  }


  private static boolean onDownloadMenuItemClick(final List<FilePlayer> downloads, MenuItem item) {
    // The item order is the entry's index in the same sorted downloads list, so it picks that file
    // back out. Sticky posting keeps the event for subscribers that register later, and returning
    // false leaves the click unconsumed.
    final int actualPosition = item.getOrder();
    EventBus.getDefault().postSticky(new ClickedDownloadEventBus(downloads.get(actualPosition)));
    return false;
  }

  private void watchWithWebView(final WebPlayer webPlayer) {
    // Serves as the chooser callback, so this dialog closes before the web player screen opens.
    Log.i(webPlayer);
    dismiss();
    ActivityHelper.watchWithWebView(fragment, movix, webPlayer, adBanner);
  }

  private void onPlayClicked(final ContentPlayer contentPlayer, View v) {
    final List<FilePlayer> players = contentPlayer.getPlayers();
    final List<WebPlayer> webPlayers = contentPlayer.getWebPlayers();

    // Native file players win whenever any exist; web players are used only when there are no file
    // players and checkRightBeforePlayMovies allows it, and with neither nothing happens.
    if (players != null && players.size() > 0) {
      ActivityHelper.checkNativePlayer(contentPlayer, movix);
    } else if (webPlayers != null && webPlayers.size() > 0 && ActivityHelper.checkRightBeforePlayMovies(fragment, adBanner)) {
      Log.i("Size WebView player : " + webPlayers.size());
      // A single web player plays directly; two or more open the chooser, whose pick goes through
      // watchWithWebView.
      if (webPlayers.size() == 1) {
        WebPlayer webPlayer = webPlayers.get(0);
        ActivityHelper.watchWithWebView(fragment, movix, webPlayer, adBanner);
      } else {
        Log.i("show dialog select webview");
        new DialogWebViewSelectPlayer(
            fragment.getBaseActivity(),
            webPlayers,
            movix,
            this::watchWithWebView).show();
      }
    }

  }

  private void onCastClicked(View v) {
    ActivityHelper.showSnackBarComingSoon(mBinding.getRoot(), "cast");
  }

  private void onDownloadClicked(ContentPlayer contentPlayer, View v) {
    // A null or empty download list shows the coming-soon snackbar instead of an empty menu.
    if (contentPlayer.getDownloads() != null && contentPlayer.getDownloads().size() != 0) {
      showDownloadMenu(contentPlayer.getDownloads());
    } else {
      ActivityHelper.showSnackBarComingSoon(mBinding.getRoot(), "download");
    }
  }

  private void showDownloadMenu(final List<FilePlayer> downloads) {
    // This sorts the caller's list in place, so the content player's downloads stay reordered.
    // Highest resolution first, compared as numbers, as the player list sorts them.
    Collections.sort(downloads, ActivityHelper::compareByResolution);
    ContextThemeWrapper wrapper = new ContextThemeWrapper(context, R.style.PopupMenu);
    PopupMenu popupMenu = new PopupMenu(wrapper, mBinding.download, Gravity.TOP | Gravity.END);
    for (FilePlayer downloadable : downloads) {
      // The position is taken after sorting, so item ids and orders match the indexes
      // onDownloadMenuItemClick reads. Skipped entries leave gaps: downloads 1080p (not
      // downloadable), 720p, 480p give items with orders 1 and 2.
      int actualPosition = downloads.indexOf(downloadable);
      if (downloadable.isDownloadable()) {
        String labelSize = downloadable.getLabelSize();
        int color = ContextCompat.getColor(context, R.color.textViewHeaderColor);
        ForegroundColorSpan headerColorSpan = new ForegroundColorSpan(color);
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
        ssBuilder.append(labelSize);
        if (DropPlayUtil.isAlreadyDownloaded(downloadable)) {
          // Files already downloaded get a check icon after the size label.
          ssBuilder.append(ViewUtils.getFilterWithIcon(context, kmobile.library.R.drawable.ic_done_black_24dp, R.color.textViewHeaderColor));
        }
        ssBuilder.setSpan(headerColorSpan, 0, ssBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        popupMenu.getMenu().add(0, actualPosition, actualPosition, ssBuilder);
      }
    }
    popupMenu.setOnMenuItemClickListener(item -> onDownloadMenuItemClick(downloads, item));
    // If no entry was downloadable the menu is empty, so the snackbar is shown instead.
    if (popupMenu.getMenu().size() == 0) {
      ActivityHelper.showSnackBarComingSoon(mBinding.getRoot(), "download");
    } else {
      popupMenu.show();
    }
  }

  private void bindClickListeners(@Nonnull final ContentPlayer contentPlayer) {
    mBinding.play.setOnClickListener(v -> onPlayClicked(contentPlayer, v));
    mBinding.cast.setOnClickListener(this::onCastClicked);
    mBinding.download.setOnClickListener(v -> onDownloadClicked(contentPlayer, v));
  }

  @Override
  protected void initBuilder() {
    // Tapping outside the dialog doesn't close it; the close button does.
    builder.canceledOnTouchOutside(false);
  }

  @Override
  public void initUI() {
    mBinding.close.setOnClickListener(this::onCloseClicked);
    mBinding.title.setText(movix.getTitleWithYearInHtml());
  }


  /**
   * Swaps in a new title and refreshes the header before rebinding and showing, so the dialog can
   * be reused for another movie.
   */
  public void show(@Nonnull ContentPlayer contentPlayer, Movix movix) {
    this.movix = movix;
    mBinding.title.setText(movix.getTitleWithYearInHtml());
    show(contentPlayer);
  }

  @Deprecated
  public void show(@Nonnull ContentPlayer contentPlayer) {
    shouldShowAd();

    bindClickListeners(contentPlayer);
    shown = true;

    super.show();
  }

  public void onDestroy() {
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.dialog_select_player;
  }
}
