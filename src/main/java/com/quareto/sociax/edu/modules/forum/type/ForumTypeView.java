/*
 * Callback the presenter uses to deliver the loaded category list, in addition to the ViewCallback
 * methods, such as showMessage.
 */
package com.quareto.sociax.edu.modules.forum.type;

import com.quareto.sociax.edu.base.callback.ViewCallback;
import com.quareto.sociax.edu.bean.ForumTypeBean;

import java.util.List;

public interface ForumTypeView extends ViewCallback {

    void showTypes(List<ForumTypeBean> list);
}
