/*
 * Navigation view that keeps the parent's setup and forces a white background.
 */
package com.facebook.internal.hd.ui.helper;

import android.content.Context;
import android.util.AttributeSet;

import com.flex.hd.movies2021.R;

import kmobile.library.ui.MainNavigationView;

public class NavigationViewRightHelper extends MainNavigationView{
    public NavigationViewRightHelper(Context context) {
        super(context);
    }

    public NavigationViewRightHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationViewRightHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupUI() {
        // The parent setup runs first and the white background is applied last, so it takes
        // precedence over any background set during that setup.
        super.setupUI();
        setBackgroundResource(R.color.white);
    }
}
