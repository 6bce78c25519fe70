// Stand-in for the maker's UI library: TextWatcher with empty methods, to override only one.
package kmobile.library.listener;

import android.text.Editable;
import android.text.TextWatcher;

public class MyTextWatcherListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
