// Stand-in for the maker's UI library: builder of short snackbars with a state colour.
package kmobile.library.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import kmobile.library.R;

public class MySnackBar {

    public static Builder builder(@NonNull View view) {
        return new Builder(view);
    }

    public static class Builder {
        private final View view;
        @StringRes
        private int textRes;

        private Builder(View view) {
            this.view = view;
        }

        public Builder setText(@StringRes int textRes) {
            this.textRes = textRes;
            return this;
        }

        /**
         * A green snackbar with the text; call show() on it.
         */
        public Snackbar success() {
            Snackbar snackbar = Snackbar.make(view, textRes, Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.kmobile_success));
            return snackbar;
        }
    }
}
