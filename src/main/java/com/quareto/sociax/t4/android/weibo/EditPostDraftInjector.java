package com.quareto.sociax.t4.android.weibo;

import dagger.MembersInjector;

public abstract interface EditPostDraftInjector extends MembersInjector<ActivityEditPostDraft> {}
