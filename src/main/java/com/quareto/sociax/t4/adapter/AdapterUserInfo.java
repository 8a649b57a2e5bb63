/*
 * Shows a ModelUser as three plain TextView rows. Each row's text is rebuilt from the same user
 * object every time it is drawn, so changes to that object appear on the next redraw.
 */
package com.quareto.sociax.t4.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quareto.sociax.t4.model.ModelUser;

import lt.ahhledu.com.R;

/**
 * A user's information as rows of label and value: name, intro and counts.
 */
public class AdapterUserInfo extends BaseAdapter {
    private final Context context;
    private final ModelUser user;

    public AdapterUserInfo(Context context, ModelUser user) {
        this.context = context;
        this.user = user;
    }

    /**
     * Position 0 gives the user name and 1 the intro. Any other position gives the counts line;
     * for example, position 2 fills format_user_counts with the weibo, follower and followed
     * counts, in that order.
     */
    private String row(int position) {
        switch (position) {
            case 0:
                return user.getUserName();
            case 1:
                return user.getIntro();
            default:
                return context.getString(R.string.format_user_counts, user.getWeiboCount(), user.getFollowersCount(), user.getFollowedCount());
        }
    }

    @Override
    public int getCount() {
        // Fixed at three, one per case in row.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        return row(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView; otherwise a new TextView with
        // default styling is made.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(row(position));
        return view;
    }
}
