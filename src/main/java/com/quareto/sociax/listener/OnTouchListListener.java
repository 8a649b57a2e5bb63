package com.quareto.sociax.listener;

/**
 * A screen's listener for touches on its list; the screens that have none give null.
 */
public interface OnTouchListListener {
}
