/*
 * Wraps the PostService taken from ApiServices. Each call sends the Weiba module, an action name,
 * the current OAuth token and secret and fixed client fields. It returns an Observable that is
 * subscribed on a new thread, and the caller chooses where to observe it.
 */
package com.quareto.sociax.t4.android.weiba.post_comment_input;

import com.quareto.sociax.api.ApiParams;
import com.quareto.sociax.edu.api.ApiServices;
import com.quareto.sociax.edu.api.PostService;
import com.quareto.sociax.edu.bean.UploadImgResponseBean;
import com.quareto.sociax.modle.BaseJson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Uploads a comment's images and publishes the comment on a forum post, in the background.
 */
public class CommentInputModel {
    private final PostService service;

    public CommentInputModel(ApiServices api) {
        service = api.getPostService();
    }

    Observable<BaseJson<List<UploadImgResponseBean>>> uploadImages(List<String> paths) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            // RequestBody.create with a File reads the file only when the request is written, so a
            // missing path fails at send time, not here.
            parts.add(MultipartBody.Part.createFormData("image" + i, file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file)));
        }
        return service.uploadImages("Weiba", "uploadImage", ApiParams.getOauthToken(), ApiParams.getOauthTokenSecret(),
                "sociax", "4.6.0", "api", parts)
                .subscribeOn(Schedulers.newThread());
    }

    /** attachIds: the uploaded images' ids joined with commas, "" for none. */
    Observable<BaseJson<Object>> publishComment(int postId, String content, int toCommentId, String attachIds) {
        return service.publishComment("Weiba", "commentPost", ApiParams.getOauthToken(), ApiParams.getOauthTokenSecret(),
                "sociax", "4.6.0", "api", postId, content, toCommentId, 2, "0", attachIds)
                .subscribeOn(Schedulers.newThread());
    }
}
