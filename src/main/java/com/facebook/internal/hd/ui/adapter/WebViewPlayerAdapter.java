/*
 * Lists web player choices for a selection dialog. Every row receives the same callback, so a tap
 * reports its player back to the dialog. The adapter is built from an activity rather than a
 * fragment, so its holders get the activity.
 */
package com.facebook.internal.hd.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.facebook.ads.model.WebPlayer;
import com.facebook.internal.hd.base.BaseFragment;
import com.facebook.internal.hd.ui.adapter.holder.WebViewPlayerHolder;
import com.facebook.internal.hd.ui.dialog.DialogWebViewSelectPlayer;
import com.studio.movies.debug.databinding.ItemWebviewPlayerBinding;

import java.util.List;

import kmobile.library.base.BaseRecyclerView;

public class WebViewPlayerAdapter extends BaseRecyclerView<BaseFragment, WebViewPlayerHolder, WebPlayer> {

    @NonNull
    private DialogWebViewSelectPlayer.Callback callback;

    public WebViewPlayerAdapter(@NonNull FragmentActivity activity, List<WebPlayer> webPlayers,
                                @NonNull DialogWebViewSelectPlayer.Callback callback) {

        super(activity);

        this.callback = callback;
        // A null list leaves the base class's list as it was.
        if (webPlayers != null) {
            setObjects(webPlayers);
        }
    }

    @Override
    public void onBindViewHolder(WebViewPlayerHolder holder, int position) {
        // Each row receives the shared callback along with its player.
        holder.bind(objects.get(position), callback);
    }

    @Override
    public WebViewPlayerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemWebviewPlayerBinding binding = ItemWebviewPlayerBinding
                .inflate(LayoutInflater.from(context), parent, false);
        // The holder gets the activity, because this adapter is constructed without a fragment.
        return new WebViewPlayerHolder(activity, binding);
    }
}
