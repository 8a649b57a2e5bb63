/*
 * Chains two requests. With images, the upload reply is mapped to a comma-joined id string;
 * without them, an empty string is emitted at once. flatMap then publishes the comment with those
 * ids. The result is observed on the main thread, and the subscription is registered through
 * addSubscription.
 */
package com.quareto.sociax.t4.android.weiba.post_comment_input;

import com.quareto.sociax.edu.base.BasePresenter;
import com.quareto.sociax.edu.base.BaseSubscriber;
import com.quareto.sociax.edu.bean.UploadImgResponseBean;
import com.quareto.sociax.modle.BaseJson;
import com.quareto.sociax.t4.model.ModelComment;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Publishes a comment: its images are uploaded first, then the comment names them; the view
 * closes with its result, or shows the server's message.
 */
public class CommentInputPresenter extends BasePresenter<CommentInputModel, CommentInputView> {

    public CommentInputPresenter(CommentInputModel model, CommentInputView view) {
        super(model, view);
    }

    /** The comment's comment_id is the post it goes to; replyCommentId the comment it answers. */
    public void postComment(ArrayList<String> images, final ModelComment comment, boolean shareFeed) {
        // An empty list skips the upload and publishes with "" as the attach ids.
        Observable<String> attachIds = images.isEmpty() ? Observable.just("")
                : model.uploadImages(images).map(new Func1<BaseJson<List<UploadImgResponseBean>>, String>() {
                    @Override
                    public String call(BaseJson<List<UploadImgResponseBean>> answer) {
                        // Any status other than 1 throws with the server's message, which ends the
                        // chain as an error, so the comment is never published.
                        if (answer.getStatus() != 1) {
                            throw new IllegalStateException(answer.getMsg());
                        }
                        StringBuilder ids = new StringBuilder();
                        for (UploadImgResponseBean image : answer.getData()) {
                            // A comma goes only between ids: ids 5, 8 and 9 give "5,8,9".
                            ids.append(ids.length() == 0 ? "" : ",").append(image.getAttach_id());
                        }
                        return ids.toString();
                    }
                });
        addSubscription(attachIds.flatMap(new Func1<String, Observable<BaseJson<Object>>>() {
            @Override
            public Observable<BaseJson<Object>> call(String ids) {
                // This runs only once the ids are known, so the comment is sent after its images
                // are stored.
                return model.publishComment(comment.getComment_id(), comment.getContent(), comment.getReplyCommentId(), ids);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseJson<Object>>() {
            @Override
            protected void onSuccess(int code, BaseJson<Object> answer) {
                // Loading is hidden on both the success and failure paths before the outcome is
                // shown.
                view.hideLoading();
                // Only status 1 closes the view; any other status leaves it open with the server's
                // message.
                if (answer.getStatus() == 1) {
                    view.finishWithResult();
                } else {
                    view.showError(answer.getMsg());
                }
            }

            @Override
            protected void onFailure(int code, String msg) {
                view.hideLoading();
                view.showError(msg);
            }
        }));
    }

    public void destroy() {
        refresh();
    }
}
