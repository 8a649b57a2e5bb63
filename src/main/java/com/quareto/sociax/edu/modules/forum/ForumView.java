/*
 * View callbacks for the forum screen, adding one call that receives the parsed home data.
 */
package com.quareto.sociax.edu.modules.forum;

import com.quareto.sociax.edu.base.callback.ViewCallback;
import com.quareto.sociax.edu.bean.ForumHomeBean;

public interface ForumView extends ViewCallback {

    void showForumHome(ForumHomeBean homeBean);
}
