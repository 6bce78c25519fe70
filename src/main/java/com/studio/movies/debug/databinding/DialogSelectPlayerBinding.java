/*
 * Wraps the dialog_select_player layout. It finds a title TextView, a close ImageButton, and play,
 * download and cast Buttons under a LinearLayout root once, so a caller can attach a listener to
 * each action.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.flex.hd.movies2021.R;

public final class DialogSelectPlayerBinding {
    @NonNull
    private final LinearLayout rootView;
    public final TextView title;
    public final ImageButton close;
    public final Button play;
    public final Button download;
    public final Button cast;

    /**
     * Each field is set only here and is final. A binding therefore always points at the children
     * of the root it was built from.
     */
    private DialogSelectPlayerBinding(LinearLayout rootView) {
        this.rootView = rootView;
        title = rootView.findViewById(R.id.title);
        close = rootView.findViewById(R.id.close);
        play = rootView.findViewById(R.id.play);
        download = rootView.findViewById(R.id.download);
        cast = rootView.findViewById(R.id.cast);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogSelectPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent.addView runs after inflation, so a null parent fails there.
     */
    public static DialogSelectPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_select_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogSelectPlayerBinding bind(View rootView) {
        return new DialogSelectPlayerBinding((LinearLayout) rootView);
    }
}
