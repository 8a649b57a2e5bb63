/*
 * Member-injection type for ActivityCommentInput, implemented by CommentInputComponent and
 * returned by its builder.
 */
package com.quareto.sociax.t4.android.weiba.post_comment_input;

import dagger.MembersInjector;

public interface ActivityCommentInputInjector extends MembersInjector<ActivityCommentInput> {}
