/*
 * Shows the users who liked a post, one row each with their avatar and name. Rows are reused when
 * the list recycles them. getMaxId reports the id of the last user loaded.
 */
package com.quareto.sociax.t4.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quareto.sociax.t4.model.ModelDiggUser;
import com.quareto.sociax.thinksnsbase.base.BaseListAdapter;
import com.quareto.tschat.widget.ImageLoader;

import lt.ahhledu.com.R;

/**
 * The users who liked a post: avatar and name.
 */
public class AdapterDiggUser extends BaseListAdapter<ModelDiggUser> {
    public AdapterDiggUser(Context context) {
        super(context);
    }

    @Override
    public int getMaxId() {
        // Returns the id of the last item in the list, or 0 when nothing is loaded.
        return data.isEmpty() ? 0 : data.get(data.size() - 1).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and its avatar and name are overwritten below.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.listitem_digg_user, parent, false);
        ModelDiggUser user = data.get(position);
        ImageLoader.with(context).displayImage(user.getAvatar(), (ImageView) view.findViewById(R.id.iv_user_head));
        ((TextView) view.findViewById(R.id.tv_user_name)).setText(user.getUname());
        return view;
    }
}
