/*
 * Composes a repost of one feed: the draft kind is set to 28 before the inherited loading runs,
 * the feed id comes from the intent and is stored on the draft, images are turned off, and sending
 * reposts that feed with the typed text.
 */
package com.quareto.sociax.t4.android.weibo;

import com.quareto.sociax.api.Api;
import com.quareto.sociax.thinksnsbase.network.ApiCallbacks;

/**
 * The composer of a repost of a feed (feedId): its text only.
 */
public class ActivityCreateTransportWeibo extends ActivityCreateBase {
    protected int feedId;

    @Override
    protected void loadDraft() {
        type = 28;
        super.loadDraft();
        // Without a feed_id extra the id is 0.
        feedId = getIntent().getIntExtra("feed_id", 0);
        draft.setFeed_id(feedId);
    }

    @Override
    protected boolean isImageEnabled() {
        return false;
    }

    @Override
    protected void send(ApiCallbacks.ApiCallback callback) {
        new Api.Weibo().repost(feedId, getContentInput(), callback);
    }
}
