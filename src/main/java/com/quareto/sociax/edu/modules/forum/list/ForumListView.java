/*
 * Adds the forum type to load and a follow-change hook to the list callback.
 */
package com.quareto.sociax.edu.modules.forum.list;

import com.quareto.sociax.edu.base.callback.ListCallback;
import com.quareto.sociax.t4.model.ModelWeiba;

public interface ForumListView extends ListCallback<ModelWeiba> {
    int getForumType();

    void onFollowChanged(ModelWeiba weiba);
}
