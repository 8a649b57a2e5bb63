/*
 * Reopens a saved repost draft from the "draft" intent extra, restoring its type, content and feed
 * id, and puts the content back into the input after the base setup.
 */
package com.quareto.sociax.t4.android.weibo;

import android.content.Intent;

import com.quareto.sociax.t4.model.ModelDraft;

public class ActivityEditTransportDraft extends ActivityCreateTransportWeibo {

    @Override
    protected void loadDraft() {
        draft = (ModelDraft) getIntent().getSerializableExtra("draft");
        type = draft.getType();
        content = draft.getContent();
        feedId = draft.getFeed_id();
    }

    @Override
    protected void applyChannel() {
        super.applyChannel();
        setContentInput(content);
    }

    @Override
    protected boolean hasUnsavedChanges() {
        // Only a change to the content counts as unsaved.
        return !draft.getContent().equals(getContentInput());
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
    }

}
