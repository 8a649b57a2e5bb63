package com.quareto.sociax.t4.android.img;

import java.util.ArrayList;
import java.util.List;

/**
 * The images chosen for the weibo being written.
 */
public class ImageSelection {
    public static final List<String> selectedPaths = new ArrayList<>();
}
