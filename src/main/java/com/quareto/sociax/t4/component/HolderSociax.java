package com.quareto.sociax.t4.component;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of a post's header: title, author, time, community and its follow button, content,
 * likers row and attachment list.
 */
public class HolderSociax {
    public TextView tv_post_title;
    public ImageView img_user_head;
    public TextView tv_user_name;
    public TextView tv_post_time;
    public TextView tv_weiba_name;
    public TextView tv_weiba_follow;
    public WebView wv_content;
    public LinearLayout ll_digg;
    public RecyclerView mDownLoadList;
    public View header;
}
