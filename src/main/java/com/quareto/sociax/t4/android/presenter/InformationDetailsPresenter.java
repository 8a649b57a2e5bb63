/*
 * Holds one article id and a listener, and sends every request through one shared api object. Load
 * results go straight to the listener. A sent comment is reported through sendCommentResult
 * whether it succeeded or failed, with a failure wrapped as a ModelBackMessage. A delete reaches
 * the listener only when the server reports success; otherwise the message is shown as a toast.
 */
package com.quareto.sociax.t4.android.presenter;

import android.app.Activity;

import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.interfaces.InformationDetailsListener;
import com.quareto.sociax.t4.android.video.ToastUtil;
import com.quareto.sociax.t4.model.ModelBackMessage;
import com.quareto.sociax.t4.model.ModelComment;
import com.quareto.sociax.t4.model.ModelInformationCateList;
import com.quareto.sociax.thinksnsbase.network.ApiCallbacks;

/**
 * Loads a news article and sends and deletes its comments, telling the screen the outcome.
 */
public class InformationDetailsPresenter {
    private final int informationId;
    private final InformationDetailsListener listener;
    private final Api.Information api = new Api.Information();

    public InformationDetailsPresenter(Activity activity, int informationId, InformationDetailsListener listener) {
        this.informationId = informationId;
        this.listener = listener;
    }

    public void loadDetails() {
        api.getDetail(informationId, new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                listener.loadDetailsSuccess((ModelInformationCateList) data);
            }

            @Override
            public void onError(Object reason) {
                listener.loadDetailsFailure(reason);
            }
        });
    }

    /** Sends the comment's content; once the server has it, the comment shows printString. */
    public void sendComment(final ModelComment comment, final String printString) {
        api.addComment(informationId, comment, new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // Set only on success, so a failed send reports the comment with the content it
                // was sent with.
                comment.setContent(printString);
                listener.sendCommentResult((ModelBackMessage) data, comment);
            }

            @Override
            public void onError(Object reason) {
                // Failure uses the same callback as success, so the screen has to read the message
                // to tell the two outcomes apart.
                listener.sendCommentResult(failure(reason), comment);
            }
        });
    }

    public void deleteComment(final ModelComment comment) {
        api.deleteComment(comment.getComment_id(), new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                ModelBackMessage result = (ModelBackMessage) data;
                // A reply can arrive through onSuccess and still carry a refusal; only isSuccess
                // decides whether the listener removes the comment.
                if (result.isSuccess()) {
                    listener.deleteCommentSuccess(comment);
                } else {
                    ToastUtil.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Object reason) {
                // Request errors are only shown as a toast; the listener is not told.
                ToastUtil.showToast(String.valueOf(reason));
            }
        });
    }

    private static ModelBackMessage failure(Object reason) {
        // Uses String.valueOf, so a null reason becomes the text "null".
        return new ModelBackMessage(String.valueOf(reason));
    }
}
