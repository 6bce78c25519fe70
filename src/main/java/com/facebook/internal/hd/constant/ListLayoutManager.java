package com.facebook.internal.hd.constant;

/**
 * Layouts of a movie list. No value of it is read in this code.
 */
public interface ListLayoutManager {
}
