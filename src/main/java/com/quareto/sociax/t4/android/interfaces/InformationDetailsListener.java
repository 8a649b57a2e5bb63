/*
 * Callbacks the news detail presenter makes: one pair for loading the article, one for a sent
 * comment's outcome, and one for a finished delete.
 */
package com.quareto.sociax.t4.android.interfaces;

import com.quareto.sociax.t4.model.ModelBackMessage;
import com.quareto.sociax.t4.model.ModelComment;
import com.quareto.sociax.t4.model.ModelInformationCateList;

/**
 * What the news detail's presenter tells its screen.
 */
public interface InformationDetailsListener {
    void loadDetailsSuccess(ModelInformationCateList item);

    void loadDetailsFailure(Object reason);

    /**
     * Called after both a successful and a failed send; on failure, result wraps the error text.
     */
    void sendCommentResult(ModelBackMessage result, ModelComment comment);

    void deleteCommentSuccess(ModelComment comment);
}
