package com.quareto.sociax.t4.android.weibo;

import com.quareto.sociax.edu.base.EduApplication;
import com.quareto.sociax.t4.model.ModelDraft;

/**
 * The composer of a new forum post: the post editor with an empty draft, its forum picker fed by
 * the ForumModel that DaggerCreatePostComponent injects.
 */
public class ActivityCreatePost extends ActivityEditPostDraft {
    @Override
    protected void loadDraft() {
        draft = new ModelDraft();
        draft.setType(27);
        currentType = 27;
        weiboType = 27;
        DaggerCreatePostComponent.builder().setAppComponent(EduApplication.getAppComponent())
                .setModule(new ForumModule()).build().injectMembers(this);
    }
}
