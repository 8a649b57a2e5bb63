/*
 * Gives the presenter the category and order it needs to pick a request, along with the list
 * callbacks.
 */
package com.quareto.sociax.edu.modules.forum.post;

import com.quareto.sociax.edu.base.callback.ListCallback;
import com.quareto.sociax.t4.model.ModelPost;

public interface PostListView extends ListCallback<ModelPost> {
    String getCategory();
    int getOrder();
}
