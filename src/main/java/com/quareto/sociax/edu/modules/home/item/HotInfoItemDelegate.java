/*
 * Renders the home-feed section whose type is 0: a header titled as hot information, which opens
 * ActivityInformation, above a non-scrolling nested list filled by HotInfoAdapter. Unlike the
 * event section, it adds no divider and leaves R.id.top's visibility untouched.
 */
package com.quareto.sociax.edu.modules.home.item;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quareto.sociax.edu.modules.home.HotInfoAdapter;
import com.quareto.sociax.t4.android.info.ActivityInformation;
import com.quareto.sociax.t4.model.ModelInformationCateList;
import com.quareto.sociax.thinksnsbase.bean.SociaxList;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lt.ahhledu.com.R;

public class HotInfoItemDelegate implements ItemViewDelegate<SociaxList<ModelInformationCateList>> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.edu_home_item;
    }

    @Override
    public boolean isForViewType(SociaxList<ModelInformationCateList> item, int position) {
        return item.getType() == 0;
    }

    @Override
    public void convert(ViewHolder holder, SociaxList<ModelInformationCateList> item, int position) {
        final TextView title = holder.getView(R.id.title);
        title.setText(title.getResources().getString(R.string.edu_hot_info));
        title.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_headline_home, 0, R.mipmap.icon_more_home, 0);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built from the title's context, the same view that received the
                // click.
                Intent intent = new Intent(title.getContext(), ActivityInformation.class);
                title.getContext().startActivity(intent);
            }
        });

        RecyclerView recyclerView = holder.getView(R.id.recycler);
        // Manager and adapter are replaced on every bind, so a recycled holder shows only the
        // current section's items and never keeps a previous list.
        recyclerView.setLayoutManager(new ControlLinearLayoutManager(title.getContext(), false));
        recyclerView.setAdapter(new HotInfoAdapter(title.getContext(), item.getList()));
    }
}
