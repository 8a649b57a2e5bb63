/*
 * Binds a post to its header view. initHolder looks up the header's views once into a
 * HolderSociax, and appendPostHeaderData fills them from a ModelPost. That covers the like row and
 * the content, which is rendered in the WebView and reported to the given load listener.
 * appendDiggUser is static, so any row with an ll_digg_users child can show liker avatars.
 */
package com.quareto.sociax.t4.android.data;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quareto.sociax.t4.android.Listener;
import com.quareto.sociax.t4.android.weiba.ActivityPostDigg;
import com.quareto.sociax.t4.component.HolderSociax;
import com.quareto.sociax.t4.model.ModelPost;
import com.quareto.sociax.t4.unit.UnitSociax;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;
import com.quareto.sociax.thinksnsbase.utils.TimeHelper;
import com.quareto.tschat.widget.ImageLoader;

import lt.ahhledu.com.R;

/**
 * Fills a post's header: title, author, time, community, content (in a WebView) and likers.
 */
public class AppendPost {
    /**
     * Cap on avatars drawn in the like row; likers beyond it are not drawn.
     */
    private static final int MAX_DIGG_SHOWN = 8;
    private final Activity activity;

    public AppendPost(Activity activity) {
        this.activity = activity;
    }

    public HolderSociax initHolder(View header, boolean detail) {
        // Each id must exist in header, because appendPostHeaderData writes to every field set
        // here.
        HolderSociax holder = new HolderSociax();
        holder.header = header;
        holder.tv_post_title = (TextView) header.findViewById(R.id.tv_post_title);
        holder.img_user_head = (ImageView) header.findViewById(R.id.img_user_head);
        holder.tv_user_name = (TextView) header.findViewById(R.id.tv_user_name);
        holder.tv_post_time = (TextView) header.findViewById(R.id.tv_post_time);
        holder.tv_weiba_name = (TextView) header.findViewById(R.id.tv_weiba_name);
        holder.tv_weiba_follow = (TextView) header.findViewById(R.id.tv_weiba_follow);
        holder.wv_content = (android.webkit.WebView) header.findViewById(R.id.wv_content);
        holder.ll_digg = (LinearLayout) header.findViewById(R.id.ll_digg);
        return holder;
    }

    public void appendPostHeaderData(HolderSociax holder, final ModelPost post, Listener.onWebViewLoadListener listener) {
        holder.tv_post_title.setText(post.getTitle());
        // Without a user, the name and avatar keep whatever the views already held.
        if (post.getUser() != null) {
            holder.tv_user_name.setText(post.getUser().getUserName());
            // The avatar address comes from the post itself, not from the user object.
            ImageLoader.with(activity).displayImage(post.getUface(), holder.img_user_head);
        }
        // The post time is turned into text before friendlyTime formats it.
        holder.tv_post_time.setText(TimeHelper.friendlyTime(String.valueOf(post.getPost_time())));
        if (post.getWeiba() != null) {
            holder.tv_weiba_name.setText(post.getWeiba().getWeiba_name());
            // The follow label is picked between two strings by isFollow.
            holder.tv_weiba_follow.setText(post.getWeiba().isFollow() ? R.string.fav_followed : R.string.fav_not_follow);
        }
        // The list is used unchecked below, so getDiggInfoList must not return null.
        ListData<SociaxItem> likers = post.getDiggInfoList();
        appendDiggUser(holder.ll_digg, likers);
        ((TextView) holder.ll_digg.findViewById(R.id.tv_dig_num)).setText(String.valueOf(post.getPraise()));
        // The like row is hidden when the liker list is empty, whatever getPraise returns.
        holder.ll_digg.setVisibility(likers.isEmpty() ? View.GONE : View.VISIBLE);
        holder.ll_digg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the liker list for this post, passing its id as the post_id extra.
                activity.startActivity(new Intent(activity, ActivityPostDigg.class).putExtra("post_id", post.getPost_id()));
            }
        });
        // The listener is told when the WebView starts and when it finishes loading the content.
        new UnitSociax(activity).appendWebViewContent(holder.wv_content, post.getContent(), listener);
    }

    /** Shows the first likers' avatars in the row. */
    public static void appendDiggUser(View row, ListData<SociaxItem> users) {
        LinearLayout avatars = (LinearLayout) row.findViewById(R.id.ll_digg_users);
        // Clearing first stops a rebound row from gaining a second set of avatars.
        avatars.removeAllViews();
        // 32dp in pixels: at density 2 each avatar is 64 px square.
        int size = (int) (32 * row.getResources().getDisplayMetrics().density);
        // Draws at most MAX_DIGG_SHOWN avatars: 3 likers give 3, and 20 likers give 8.
        for (int i = 0; i < Math.min(MAX_DIGG_SHOWN, users.size()); i++) {
            ImageView avatar = new ImageView(row.getContext());
            avatars.addView(avatar, new LinearLayout.LayoutParams(size, size));
            ImageLoader.with(row.getContext()).displayImage(users.get(i).getUserface(), avatar);
        }
    }
}
