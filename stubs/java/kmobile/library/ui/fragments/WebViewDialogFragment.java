// Stand-in for the maker's UI library: dialog that shows a web page (the terms of service) under
// a title.
package kmobile.library.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.MaterialDialog;

import kmobile.library.R;

public class WebViewDialogFragment extends DialogFragment {

    public static void show(FragmentManager fragmentManager, String title, String url) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        WebViewDialogFragment fragment = new WebViewDialogFragment();
        fragment.setArguments(args);
        fragment.show(fragmentManager, WebViewDialogFragment.class.getSimpleName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(requireContext());
        // Links open inside the dialog instead of a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(requireArguments().getString("url"));
        return new MaterialDialog.Builder(requireContext())
                .title(requireArguments().getString("title"))
                .customView(webView, false)
                .positiveText(R.string.kmobile_close)
                .build();
    }
}
