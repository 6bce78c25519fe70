package com.facebook.tv.ui.fragments;

import androidx.fragment.app.Fragment;

/**
 * The series filter sheet. Only its class name is used, as the tag of the movie filter sheet.
 */
public class FilterAnimeFragment extends Fragment {
}
