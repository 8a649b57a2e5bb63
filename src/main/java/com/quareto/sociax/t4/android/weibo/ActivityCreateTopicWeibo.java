/*
 * Starts a new post whose content is preset to the "topic" intent extra wrapped in # marks.
 */
package com.quareto.sociax.t4.android.weibo;

import android.content.Intent;

public class ActivityCreateTopicWeibo extends ActivityCreateBase {
    @Override
    protected void loadDraft() {
        super.loadDraft();
        Intent intent = getIntent();
        String tagName = intent.getStringExtra("topic");
        content = "#" + tagName + "#";
    }
}
