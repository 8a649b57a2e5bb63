/*
 * Single-method callback that asks an implementer to reload its content.
 */
package com.quareto.sociax.edu.base.callback;

public interface RefreshCallback {
    void refresh();

}
