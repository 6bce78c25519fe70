// Stand-in for the maker's UI library: view binding of its layout kmobile_app_bar (the bar of AppBarView).
package kmobile.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import kmobile.library.R;

public final class KmobileAppBarBinding {
    @NonNull
    private final LinearLayout rootView;
    public final TextView title;

    private KmobileAppBarBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // A missing title view leaves title null, unlike generated view binding, which throws
        // NullPointerException naming the missing id.
        title = rootView.findViewById(R.id.title);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static KmobileAppBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static KmobileAppBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.kmobile_app_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static KmobileAppBarBinding bind(View rootView) {
        return new KmobileAppBarBinding((LinearLayout) rootView);
    }
}
