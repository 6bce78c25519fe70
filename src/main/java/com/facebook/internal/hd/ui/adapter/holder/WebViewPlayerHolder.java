/*
 * Draws one selectable WebPlayer as a button labeled with its label. A tap hands that player to
 * the callback supplied by the select-player dialog.
 */
package com.facebook.internal.hd.ui.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.facebook.ads.model.WebPlayer;
import com.facebook.internal.hd.base.BaseFragment;
import com.facebook.internal.hd.ui.dialog.DialogWebViewSelectPlayer;
import com.studio.movies.debug.databinding.ItemWebviewPlayerBinding;

import kmobile.library.base.BaseViewHolder;

public class WebViewPlayerHolder extends BaseViewHolder<BaseFragment, ItemWebviewPlayerBinding , WebPlayer> {

    public WebViewPlayerHolder(FragmentActivity activity, ItemWebviewPlayerBinding binding) {
        super(activity, binding);
    }

    /**
     * This method is static and uses only its arguments, so the listener keeps no reference to the
     * holder. The clicked view is ignored.
     */
    private static void onPlayerClick(DialogWebViewSelectPlayer.Callback callback , WebPlayer player , View view) {
        callback.itemSelected(player);
    }


    /**
     * bind takes the callback as a second argument and does not call super.bind. Each call
     * replaces the button's listener, so a recycled button reports its newest player.
     */
    public void bind(final WebPlayer player , @NonNull final DialogWebViewSelectPlayer.Callback callback) {
        mBinding.action.setText(player.getLabel());
        mBinding.action.setOnClickListener(view -> onPlayerClick(callback,player, view));
    }
}
