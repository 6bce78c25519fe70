// Stand-in for the maker's UI library: the config's donation choices; a choice opens its link.
package kmobile.library.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import kmobile.library.R;
import kmobile.library.utils.ApplicationUtil;

public class DonationFragment extends DialogFragment {

    /**
     * One entry of the config's "donations" list.
     */
    static class Donation {
        String title;
        String link;
    }

    /**
     * donations is the config's "donations" list of JSON objects {title, link}.
     */
    public static DonationFragment newInstance(List<?> donations) {
        Bundle args = new Bundle();
        args.putString("donations", new Gson().toJson(donations));
        DonationFragment fragment = new DonationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Donation[] donations = new Gson().fromJson(requireArguments().getString("donations"), Donation[].class);
        List<String> titles = new ArrayList<>();
        for (Donation donation : donations) {
            titles.add(donation.title);
        }
        return new MaterialDialog.Builder(requireContext())
                .title(R.string.donation)
                .items(titles)
                .itemsCallback((dialog, view, position, text) -> ApplicationUtil.openWebBrowser(requireContext(), donations[position].link))
                .negativeText(R.string.kmobile_close)
                .build();
    }
}
