/*
 * Lists weibos for a FragmentPostList through AdapterListBase's paging. fetch asks Api.Weibo for
 * one page by act, uid and page number, and getView fills a listitem_weibo row with the author
 * name, content and like count. AdapterRecommendWeibo overrides fetch and still calls this
 * version.
 */
package com.quareto.sociax.t4.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.fragment.FragmentPostList;
import com.quareto.sociax.t4.model.ModelWeibo;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

import lt.ahhledu.com.R;

/**
 * A list of weibos from the server (Api.Weibo.getWeibos with act), 10 a page: author, content and
 * likes on each row.
 */
public class AdapterWeiboList extends AdapterListBase {
    private final String act;
    /**
     * Protected so subclasses can read it; fixed at construction, like act.
     */
    protected final int uid;

    public AdapterWeiboList(FragmentPostList fragment, ListData<SociaxItem> list, String act, int uid) {
        super(fragment, list);
        this.act = act;
        this.uid = uid;
    }

    @Override
    protected ListData<SociaxItem> fetch(int page) throws Exception {
        // Blocking call; a failure surfaces as the thrown exception.
        return new Api.Weibo().getWeibos(act, uid, page);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused without checking its layout.
        View view = convertView != null ? convertView
                : LayoutInflater.from(fragment.getActivity()).inflate(R.layout.listitem_weibo, parent, false);
        // The like count below goes through String.valueOf, because TextView.setText(int) would
        // treat the number as a string resource id.
        ModelWeibo weibo = (ModelWeibo) list.get(position);
        ((TextView) view.findViewById(R.id.tv_weibo_user_name)).setText(weibo.getUname());
        ((TextView) view.findViewById(R.id.tv_weibo_content)).setText(weibo.getContent());
        ((TextView) view.findViewById(R.id.tv_weibo_digg)).setText(String.valueOf(weibo.getDiggCount()));
        return view;
    }
}
