/*
 * Injection entry point for ActivityEditPostDraft, implemented by DaggerEditPostDraftComponent.
 */
package com.quareto.sociax.t4.android.weibo;

import dagger.MembersInjector;

public interface EditPostDraftInjector extends MembersInjector<ActivityEditPostDraft> {}
