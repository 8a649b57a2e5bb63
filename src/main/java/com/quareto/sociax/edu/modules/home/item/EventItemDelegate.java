/*
 * Renders the home-feed section whose type is 1. It shows a header titled as recommended events,
 * which opens EventActivity. Below it sits a non-scrolling nested list of events. Each row shows
 * image, name, time span, place, participant count and price, and opens EventDetailActivity when
 * its eid is positive. HotInfoItemDelegate uses the same edu_home_item layout, and getType picks
 * between the two.
 */
package com.quareto.sociax.edu.modules.home.item;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quareto.sociax.edu.decoration.DisplayUtil;
import com.quareto.sociax.t4.android.event.EventActivity;
import com.quareto.sociax.t4.android.event.EventDetailActivity;
import com.quareto.sociax.t4.model.EventListModel;
import com.quareto.sociax.thinksnsbase.bean.SociaxList;
import com.quareto.sociax.thinksnsbase.utils.TimeHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lt.ahhledu.com.R;

public class EventItemDelegate implements ItemViewDelegate<SociaxList<EventListModel.DataBean>> {
    /**
     * Value sent as the "unread" extra when the header opens the event list.
     */
    private int unreadCount;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.edu_home_item;
    }

    @Override
    public boolean isForViewType(SociaxList<EventListModel.DataBean> item, int position) {
        return item.getType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, SociaxList<EventListModel.DataBean> item, int position) {
        // The top part of the shared layout is shown explicitly for this section.
        holder.setVisible(R.id.top, true);
        final TextView title = holder.getView(R.id.title);
        title.setText(title.getResources().getString(R.string.edu_recommend_event));
        title.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_activity_home, 0, R.mipmap.icon_more_home, 0);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), EventActivity.class);
                intent.putExtra("unread", unreadCount);
                v.getContext().startActivity(intent);
            }
        });

        RecyclerView recyclerView = holder.getView(R.id.recycler);
        // A non-scrolling manager is set on every bind, so the nested list grows inside the outer
        // list rather than scrolling itself.
        recyclerView.setLayoutManager(new ControlLinearLayoutManager(title.getContext(), false));
        // The holder's RecyclerView is reused on rebinds, so adding the decoration only when none
        // exists keeps dividers from stacking. The 12 dp left inset becomes 24 px at density 2.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(title.getContext(), LinearLayoutManager.VERTICAL)
                    .setOffsets(DisplayUtil.dp2px(title.getContext(), 12.0F), 0, 0, 0));
        }
        // A fresh adapter over item.getList() is set on each bind, so a recycled holder always
        // shows the current section's events.
        recyclerView.setAdapter(new CommonAdapter<EventListModel.DataBean>(title.getContext(), R.layout.event_list_item, item.getList()) {
            @Override
            protected void convert(ViewHolder holder, EventListModel.DataBean bean, int position) {
                bindItem(holder, bean, position);
            }

            // Binds one event row. Start and end times are stored in seconds and multiplied by
            // 1000L to give milliseconds, so 90 becomes 90000 before formatting, and the long
            // literal keeps the product from overflowing int.
            protected void bindItem(ViewHolder holder, final EventListModel.DataBean bean, final int position) {
                Glide.with(title.getContext())
                        .load(bean.getImage())
                        .centerCrop()
                        .crossFade()
                        .into((ImageView) holder.getView(R.id.event_item_img));
                ((TextView) holder.getView(R.id.event_item_name)).setText(bean.getName());
                ((TextView) holder.getView(R.id.event_item_time))
                        .setText(TimeHelper.getStandardTimeUntilMinites(bean.getStime() * 1000L) + " 至 " + TimeHelper.getStandardTimeUntilMinites(bean.getEtime() * 1000L));
                ((TextView) holder.getView(R.id.event_item_place)).setText(bean.getLocation());
                ((TextView) holder.getView(R.id.event_item_number)).setText(bean.getNum() + "人参与活动");
                ((TextView) holder.getView(R.id.event_item_money)).setText("￥ " + bean.getPrice());
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click on an event with eid of zero or less does nothing.
                        if (bean.getEid() > 0) {
                            Intent intent = new Intent(v.getContext(), EventDetailActivity.class);
                            intent.putExtra("eid", bean.getEid());
                            v.getContext().startActivity(intent);
                        }
                    }
                });
            }
        });
    }
}
