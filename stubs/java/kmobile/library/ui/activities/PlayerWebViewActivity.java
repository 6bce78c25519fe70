// Stand-in for the maker's UI library: full-screen WebView that opens a web player URL and runs
// the config's script on each loaded page.
package kmobile.library.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import kmobile.library.network.model.ScriptWebView;

public class PlayerWebViewActivity extends Activity {

    private WebView webView;

    public static void start(Context context, String url, @Nullable ScriptWebView script) {
        Intent intent = new Intent(context, PlayerWebViewActivity.class);
        intent.putExtra("url", url);
        String js = script == null ? null : script.getScript();
        intent.putExtra("script", js);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String script = getIntent().getStringExtra("script");
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (!TextUtils.isEmpty(script)) {
                    view.evaluateJavascript(script, null);
                }
            }
        });
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
