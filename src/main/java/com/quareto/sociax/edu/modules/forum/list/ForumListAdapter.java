/*
 * Binds forum items into recycler list rows. Each row gets a title and a Glide-loaded avatar, plus
 * a follow button and a summary when the row layout contains them. Follow clicks go to an
 * OnFollowClickListener. Tapping a row that has a summary opens the forum detail screen, with the
 * item passed as a serializable extra. attentionVisible is read at bind time, so changing it
 * affects only rows bound afterwards.
 */
package com.quareto.sociax.edu.modules.forum.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.quareto.sociax.t4.android.weiba.ActivityWeibaDetail;
import com.quareto.sociax.t4.component.GlideRoundTransform;
import com.quareto.sociax.t4.model.ModelWeiba;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.List;

import lt.ahhledu.com.R;

public class ForumListAdapter extends CommonAdapter {
    /**
     * Shows or hides the follow button in every row; it is shown by default.
     */
    protected boolean attentionVisible = true;
    protected OnFollowClickListener listener;

    /**
     * This constructor leaves listener null, so follow clicks are ignored.
     */
    public ForumListAdapter(Context context, int layoutId, List list) {
        super(context, layoutId, list);
    }

    public ForumListAdapter(Context context, int layoutId, List<ModelWeiba> items, OnFollowClickListener listener) {
        super(context, layoutId, items);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        bindWeiba(holder, (ModelWeiba) item, position);
    }

    public ForumListAdapter setAttentionVisible(boolean visible) {
        this.attentionVisible = visible;
        return this;
    }

    protected void bindWeiba(ViewHolder holder, final ModelWeiba item, int position) {
        TextView attention = holder.getView(R.id.attention);
        // The null check lets layouts without a follow button reuse this adapter. Both the label
        // text and the selected state follow isFollow.
        if (attention != null) {
            attention.setVisibility(attentionVisible ? View.VISIBLE : View.GONE);
            attention.setSelected(item.isFollow());
            attention.setText(item.isFollow() ? "已关注" : "+关注");
            attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onFollowClick(item);
                }
            });
        }
        holder.setText(R.id.title, item.getWeiba_name());
        // Only rows whose layout has a summary view get the click that opens the detail screen.
        if (holder.getView(R.id.summary) != null) {
            holder.setText(R.id.summary, item.getIntro());
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), ActivityWeibaDetail.class);
                    intent.putExtra("weiba", (Serializable) item);
                    v.getContext().startActivity(intent);
                }
            });
        }
        // Unlike the other views, img is not null-checked, so every row layout used with this
        // adapter must contain it.
        ImageView imageView = holder.getView(R.id.img);
        Glide.with(imageView.getContext()).load(item.getAvatar_middle())
                .transform(new CenterCrop(imageView.getContext()), new GlideRoundTransform(imageView.getContext(), 5))
                .into(imageView);
    }

    public interface OnFollowClickListener {
        void onFollowClick(ModelWeiba item);
    }
}
