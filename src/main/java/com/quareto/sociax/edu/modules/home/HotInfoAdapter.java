/*
 * Renders news items as edu_hot_info rows in a RecyclerView, each with a title, a summary and a
 * rounded thumbnail. Tapping a row opens the news details screen. convert forwards each row to
 * bindItem, which is protected, so a subclass can change the binding and keep the same adapter
 * setup.
 */
package com.quareto.sociax.edu.modules.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.quareto.sociax.t4.android.activity.InformationDetailsActivity;
import com.quareto.sociax.t4.component.GlideRoundTransform;
import com.quareto.sociax.t4.model.ModelInformationCateList;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import lt.ahhledu.com.R;

public class HotInfoAdapter extends CommonAdapter<ModelInformationCateList> {


    /**
     * Kept for Glide and its transforms in bindItem.
     */
    private Context context;

    @Override
    protected void convert(ViewHolder holder, ModelInformationCateList item, int position) {
        bindItem(holder, item, position);
    }

    public HotInfoAdapter(Context context, List<ModelInformationCateList> datas) {
        super(context, R.layout.edu_hot_info, datas);
        this.context = context;
    }

    protected void bindItem(ViewHolder holder, final ModelInformationCateList item, int position) {

        holder.setText(R.id.title, item.getSubject());
        // A null or empty abstract is shown as an empty string.
        holder.setText(R.id.summary, TextUtils.isEmpty(item.getAbstracts()) ? "" : item.getAbstracts());
        // The same drawable serves as the placeholder while loading and as the image on error. The
        // bitmap is center-cropped first and then given rounded corners.
        Glide.with(this.context).load(item.getImage())
                .error(R.drawable.image200x172)
                .placeholder(R.drawable.image200x172)
                .transform(new CenterCrop(context), new GlideRoundTransform(context, 3))
                .into((ImageView) holder.getView(R.id.info_img));

        // The listener is set on every bind, so a recycled row always opens the item it currently
        // shows.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Items with an id of zero or less are not opened. Otherwise the id, subject and
                // image URL go to the details screen as extras.
                if (item.getId() > 0) {
                    Intent intent = new Intent(view.getContext(), InformationDetailsActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("subject", item.getSubject());
                    intent.putExtra("image", item.getImage());
                    view.getContext().startActivity(intent);
                }
            }
        });
    }
}
