// Stand-in for the maker's no-internet notice.
package kmobile.library.utils;

import android.content.Context;
import android.widget.Toast;

import kmobile.library.R;

public class InternetUtil {

    public static void showNoInternet(Context context) {
        Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
    }
}
