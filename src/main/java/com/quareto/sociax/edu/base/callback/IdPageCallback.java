/*
 * Adds to refresh a page load keyed by an id and a load-more flag.
 */
package com.quareto.sociax.edu.base.callback;

public interface IdPageCallback extends RefreshCallback{
    void loadPage(boolean isLoadMore,Long id);
}
