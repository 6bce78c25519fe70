// Stand-in for the maker's UI library: entry point for plain material dialogs.
package kmobile.library.base.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;

public class BaseMaterialDialogBuilder extends MaterialDialog.Builder {

    public BaseMaterialDialogBuilder(@NonNull Context context) {
        super(context);
    }

    public static BaseMaterialDialogBuilder newInstance(@NonNull Context context) {
        return new BaseMaterialDialogBuilder(context);
    }
}
