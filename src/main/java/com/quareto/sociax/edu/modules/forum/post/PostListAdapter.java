/*
 * Binds each ModelPost to a listitem_post row. The bind fills in the author's avatar and name, an
 * approval label, the date, title, content, reply and read counts, and an image grid parsed from
 * the post's JSON image array. Tapping the avatar opens the author's profile unless their space is
 * private. Tapping the description or the row opens the post detail screen. All inflation and
 * navigation use the context passed to the constructor.
 */
package com.quareto.sociax.edu.modules.forum.post;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.quareto.sociax.modle.UserApprove;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.user.ActivityUserInfo_2;
import com.quareto.sociax.t4.android.video.ToastUtil;
import com.quareto.sociax.t4.android.weiba.ActivityPostDetail;
import com.quareto.sociax.t4.model.ModelPhoto;
import com.quareto.sociax.t4.model.ModelPost;
import com.quareto.sociax.t4.model.ModelUser;
import com.quareto.sociax.t4.unit.DynamicInflateForWeiba;
import com.quareto.sociax.t4.unit.DynamicInflateForWeibo;
import com.quareto.sociax.t4.unit.UnitSociax;
import com.quareto.sociax.thinksnsbase.network.ApiCallbacks;
import com.quareto.sociax.thinksnsbase.utils.TimeHelper;
import com.quareto.tschat.widget.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import lt.ahhledu.com.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostListAdapter extends CommonAdapter {
    private Context mContext;

    @Override
    protected void convert(ViewHolder holder, Object o, int position) {
        // Every item in the data list must be a ModelPost, or this cast throws ClassCastException.
        bindPost(holder, (ModelPost) o, position);
    }

    public PostListAdapter(Context context, List data) {
        super(context, R.layout.listitem_post, data);
        mContext = context;
    }

    protected void bindPost(ViewHolder holder, final ModelPost post, int position) {
        // The tag and "look all" views are hidden on every bind. Nothing in this adapter shows
        // them again.
        holder.setVisible(R.id.tv_post_tag, false);
        holder.setVisible(R.id.fl_post_lookall, false);
        // Some row layouts have no top stub, so the lookup is guarded. Any non-zero top value is
        // reduced to the flag 1.
        if (holder.getView(R.id.stub_top) != null)
            DynamicInflateForWeibo.setWeiboTop(getHostContext(), (ViewStub) holder.getView(R.id.stub_top), post.getTop() != 0 ? 1 : 0);
        ImageLoader.with(getHostContext()).displayImage(post.getUface(), ((ImageView) holder.getView(R.id.img_post_user_header)));
        holder.getView(R.id.img_post_user_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModelUser user = post.getUser();
                // A post without a user ignores the tap. A different user whose space_privacy is 1
                // gets a toast instead of the profile. Tapping your own avatar always opens it.
                if (user == null) {
                    return;
                }
                if (Quareto.getCurrentUser().getUid() != user.getUid()) {
                    if (1 == user.getSpace_privacy()) {
                        ToastUtil.showToast(R.string.tip_no_oauth_to_other_home);
                        return;
                    }
                }
                Intent intent = new Intent(getHostContext(), ActivityUserInfo_2.class);
                intent.putExtra("uid", user.getUid());
                getHostContext().startActivity(intent);
            }
        });
        // Without a user, the name and approval views are not set by this bind.
        if (post.getUser() != null) {
            String remark_name = post.getUser().getRemark();
            ((TextView) holder.getView(R.id.tv_post_user_name)).setText(TextUtils.isEmpty(remark_name) ? post.getUser().getUserName() : remark_name);
            UserApprove userApprove = post.getUser().getUserApprove();
            // Only the first approval label is shown. A null or empty list hides the group stub.
            if (userApprove != null && userApprove.getApprove() != null && userApprove.getApprove().size() > 0) {
                String label = userApprove.getApprove().get(0);
                DynamicInflateForWeibo.addUserGroup(getHostContext(), (ViewStub) holder.getView(R.id.stub_user_group), label);
            } else {
                holder.getView(R.id.stub_user_group).setVisibility(View.GONE);
            }
        }
        ((TextView) holder.getView(R.id.tv_date)).setText(TimeHelper.friendlyTime(post.getPost_time() + ""));
        ((TextView) holder.getView(R.id.tv_post_title)).setText(post.getTitle());
        if (TextUtils.isEmpty(post.getContent())) {
            holder.getView(R.id.tv_post_des).setVisibility(View.GONE);
        } else {
            // UnitSociax needs a context for formatting, so this adapter's context is installed
            // the first time one is missing.
            if (UnitSociax.getContext() == null) UnitSociax.setContext(getHostContext());
            UnitSociax.showPostListContent(post.getContent(), (TextView) holder.getView(R.id.tv_post_des));
            holder.getView(R.id.tv_post_des).setVisibility(View.VISIBLE);
        }
        ((TextView) holder.getView(R.id.tv_post_comment)).setText(String.valueOf(post.getReply_count()));
        ((TextView) holder.getView(R.id.tv_post_read)).setText(String.valueOf(post.getRead_count()));
        // Each array entry may carry a "small" URL, a "big" URL, or both. Entries with neither are
        // skipped.
        if (post.getImg() != null && post.getImg().length() > 0) {
            int length = post.getImg().length();
            try {
                ArrayList<ModelPhoto> photos = new ArrayList<>();
                JSONArray images = post.getImg();
                for (int i = 0; i < length; i++) {
                    JSONObject json = images.getJSONObject(i);
                    String small = "", big = "";
                    if (!json.has("small") && !json.has("big")) continue;
                    ModelPhoto photo = new ModelPhoto();
                    if (json.has("small")) {
                        small = json.getString("small");
                    }
                    if (json.has("big")) {
                        big = json.getString("big");
                    }
                    // URLs on the API host that point into the emotion location images are nulled,
                    // so those pictures never reach the grid.
                    if (!TextUtils.isEmpty(small) && small.startsWith(ApiCallbacks.BASE_URL)
                            && small.contains("emotion/images/location/")) {
                        small = null;
                    }
                    if (!TextUtils.isEmpty(big) && big.startsWith(ApiCallbacks.BASE_URL)
                            && big.contains("emotion/images/location")) {
                        big = null;
                    }
                    // Missing sizes fall back to the one that is present. Example: small "s" and
                    // big "b" give url and middle "s" and original "b". Small "s" alone gives "s"
                    // for all three.
                    if (!TextUtils.isEmpty(small) && !TextUtils.isEmpty(big)) {
                        photo.setOriUrl(big);
                        photo.setUrl(small);
                        photo.setMiddleUrl(small);
                    } else if (!TextUtils.isEmpty(small)) {
                        photo.setUrl(small);
                        photo.setOriUrl(small);
                        photo.setMiddleUrl(small);
                    } else if (!TextUtils.isEmpty(big)) {
                        photo.setOriUrl(big);
                        photo.setUrl(big);
                        photo.setMiddleUrl(big);
                    }
                    // A photo is kept only if it ended up with at least one URL.
                    if (photo.getUrl() != null) {
                        photos.add(photo);
                    }
                }
                // The grid is added only when a usable photo remains. If filtering removes them
                // all, the stub's visibility is not changed here.
                if (photos.size() > 0) {
                    DynamicInflateForWeiba.addImageTable(getHostContext(), (ViewStub) holder.getView(R.id.stub_image_group), photos, 1080);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            holder.getView(R.id.stub_image_group).setVisibility(View.GONE);
        }
        holder.getView(R.id.tv_post_des).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (post.getUser() != null) {
                    // The post goes to ActivityPostDetail as a Parcelable extra, so ModelPost must
                    // implement Parcelable. The row-level listener below does the same.
                    v.getContext().startActivity(new Intent(v.getContext(), ActivityPostDetail.class).putExtra("post", (Parcelable) post));
                }
            }
        });
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (post.getUser() != null) {
                    v.getContext().startActivity(new Intent(v.getContext(), ActivityPostDetail.class).putExtra("post", (Parcelable) post));
                }
            }
        });
    }

    private Context getHostContext() {
        return mContext;
    }
}
