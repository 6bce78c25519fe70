// Stand-in for the maker's UI library: a toolbar-like bar of a screen; callers set its title
// through its binding.
package kmobile.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import kmobile.library.databinding.KmobileAppBarBinding;

public class AppBarView extends FrameLayout {
    private final KmobileAppBarBinding binding;

    public AppBarView(Context context) {
        this(context, null);
    }

    public AppBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = KmobileAppBarBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public KmobileAppBarBinding getBinding() {
        return binding;
    }
}
