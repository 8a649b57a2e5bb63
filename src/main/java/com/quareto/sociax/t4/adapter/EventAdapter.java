/*
 * Keeps its own list of EventListModel.DataBean and shows each one as an event_list_item row.
 * setData replaces the items, addData appends more, and clear empties the list; each call redraws.
 * Start and end times are second-based values turned into milliseconds, formatted to the minute
 * and joined into a range. The attendee count and price get fixed text around them.
 */
package com.quareto.sociax.t4.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quareto.sociax.t4.model.EventListModel;
import com.quareto.sociax.thinksnsbase.utils.TimeHelper;

import java.util.ArrayList;
import java.util.List;

import lt.ahhledu.com.R;

/**
 * The events list: each row shows an event's image, name, time, place, people and price.
 */
public class EventAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The reference never changes; addAll copies the caller's elements in, so later edits to the
     * caller's list do not show here.
     */
    private final List<EventListModel.DataBean> items = new ArrayList<>();

    public EventAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<EventListModel.DataBean> data) {
        items.clear();
        // Goes through addData, so a null list leaves the adapter empty but still redraws.
        addData(data);
    }

    public void addData(List<EventListModel.DataBean> data) {
        // A null list adds nothing, but the adapter still redraws.
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the event's eid, not its position, so ids follow the event when the list
        // changes.
        return items.get(position).getEid();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.event_list_item, parent, false);
        // Below, stime and etime are multiplied by 1000L, so the math is done in long; for
        // example, 1,700,000,000 seconds times 1000 would overflow an int.
        EventListModel.DataBean bean = items.get(position);
        // Glide is bound to the Context, and centerCrop fills the image view.
        Glide.with(context).load(bean.getImage()).centerCrop().into((ImageView) view.findViewById(R.id.event_item_img));
        ((TextView) view.findViewById(R.id.event_item_name)).setText(bean.getName());
        ((TextView) view.findViewById(R.id.event_item_time)).setText(
                TimeHelper.getStandardTimeUntilMinites(bean.getStime() * 1000L) + " 至 "
                        + TimeHelper.getStandardTimeUntilMinites(bean.getEtime() * 1000L));
        ((TextView) view.findViewById(R.id.event_item_place)).setText(bean.getLocation());
        ((TextView) view.findViewById(R.id.event_item_number)).setText(bean.getNum() + "人参与活动");
        ((TextView) view.findViewById(R.id.event_item_money)).setText("￥ " + bean.getPrice());
        return view;
    }
}
