/*
 * Layout helpers based on the application context: a default background color read once when the
 * class loads, and the width of one grid column.
 */
package com.facebook.internal.hd.utils;

import kmobile.library.R;
import kmobile.library.base.MyApplication;
import kmobile.library.utils.ApplicationUtil;

public class ViewUtils {

    public static int defaultBackgroundColor = MyApplication.mContext.getResources().getColor(R.color.transparentBlack95);

    /**
     * Integer division runs first, so 1080 px over 3 columns gives 360 minus twice the space_04dp
     * dimension; a numCol of 0 throws ArithmeticException.
     */
    public static float getWidthItemView(int numCol) {
        int widthScreen = ApplicationUtil.getWidthScreen(MyApplication.mContext);
        float space = MyApplication.mContext.getResources().getDimension(com.flex.hd.movies2021.R.dimen.space_04dp);
        return widthScreen / numCol - space * 2;
    }
}
