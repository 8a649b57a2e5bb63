/*
 * Callbacks ActivityCommentInput implements, adding finishWithResult to the inherited ViewCallback
 * methods.
 */
package com.quareto.sociax.t4.android.weiba.post_comment_input;

import com.quareto.sociax.edu.base.callback.ViewCallback;

public interface CommentInputView extends ViewCallback {
    void finishWithResult();
}
