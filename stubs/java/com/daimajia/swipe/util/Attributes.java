// Stand-in for daimajia AndroidSwipeLayout's Attributes: how many rows may stay open.
package com.daimajia.swipe.util;

public class Attributes {
    public enum Mode {
        Single, Multiple
    }
}
