// Stand-in for Snacky (not served): builds a material Snackbar on a view or an activity's content.
package de.mateware.snacky;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class Snacky {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private View view;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setActivity(Activity activity) {
            this.view = activity.findViewById(android.R.id.content);
            return this;
        }

        /**
         * An information snackbar; the caller sets its text, duration and action.
         */
        public Snackbar info() {
            return Snackbar.make(view, "", Snackbar.LENGTH_SHORT);
        }
    }
}
