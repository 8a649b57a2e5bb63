/*
 * Shows hot posts in a ListView with a full-width image header, inside a SmartRefreshLayout for
 * pull-to-refresh and load-more. initView builds the views and an AdapterHotPost in recommend
 * style over a fresh listData. initListener routes the layout's refresh and load-more gestures to
 * this fragment, which forwards them to the adapter's refreshList and loadMoreList. Loaded pages
 * come back through setAdapterData, which stops both animations and turns load-more on or off from
 * the page size before passing the data to the base class.
 */
package com.quareto.sociax.t4.android.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quareto.sociax.edu.decoration.DisplayUtil;
import com.quareto.sociax.t4.adapter.AdapterHotPost;
import com.quareto.sociax.t4.android.weiba.ActivityPostDetail;
import com.quareto.sociax.t4.model.ModelPost;
import com.quareto.sociax.t4.unit.UnitSociax;
import com.quareto.sociax.thinksnsbase.activity.widget.EmptyLayout;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;
import com.quareto.sociax.thinksnsbase.utils.ActivityStack;

import lt.ahhledu.com.R;

/**
 * 热门帖子列表
 *
 */
public class FragmentPostHot extends FragmentPostList implements AdapterView.OnItemClickListener, OnLoadmoreListener, OnRefreshListener {
    /**
     * Stays -1 when the launching intent has no "weiba_id" extra.
     */
    private int weibaId = -1;//帖子所在的微吧id
    private SmartRefreshLayout smartRefreshLayout;
    private String imageUrl;

    @Override
    public void initView() {
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        listView = (ListView) findViewById(R.id.pull_refresh_list);
        // The header is added before setAdapter, as older ListView versions require; it also takes
        // position 0, which is why onItemClick works from the id.
        listView.addHeaderView(createHeaderView());
        listView.setBackgroundColor(getResources().getColor(R.color.bg_ios));
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.bg_ios)));
        // Converts a 10dp gap into pixels for the divider height.
        listView.setDividerHeight(UnitSociax.dip2px(getActivity(), 10));
        listView.setSelector(R.drawable.list_selector);

        listData = new ListData<>();
        listAdapter = new AdapterHotPost(this, listData);
        ((AdapterHotPost) listAdapter).setRecommendStyle(true);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(this);
    }

    protected View createHeaderView() {
        View headerview = LayoutInflater.from(getContext()).inflate(R.layout.fragment_hot_recommand_header, null);
        ImageView topImg = (ImageView) headerview.findViewById(R.id.top_img);
        topImg.getLayoutParams().width = DisplayUtil.getScreenWidth(getContext());
        // Height is two fifths of the screen width, multiplied before dividing; a 1080 px wide
        // screen gives 1080 * 2 / 5 = 432 px.
        topImg.getLayoutParams().height = DisplayUtil.getScreenWidth(getContext()) * 2 / 5;
        if (imageUrl != null) {
            // The image is loaded only when imageUrl is set, cropped to fill the fixed header
            // size.
            Glide.with(getContext()).load(imageUrl).centerCrop().into(topImg);
        }
        return headerview;
    }



    @Override
    public void initIntentData() {
        Intent intent = getActivity().getIntent();
        weibaId = intent.getIntExtra("weiba_id", -1);
        // A missing id is only logged, and setup continues with -1.
        if (weibaId == -1) {
            Log.e("FragmentPostDigest", "FragmentWeibaDigest needs intent weiba_id");
        }
    }

    @Override
    public void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    public EmptyLayout getEmptyLayout() {
        // No empty-state layout is used for this list.
        return null;
    }

    @Override
    public void initData() {
        listAdapter.loadInitData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_post_list;
    }

    /**
     * 向FragmentPostList的adapter设置数据，同时处理上拉加载业务逻辑
     *
     * @param data 要设置的数据
     */
    @Override
    public void setAdapterData(ListData<SociaxItem> data) {

        // Both animations are stopped whichever gesture started the load.
        smartRefreshLayout.finishLoadmore();
        smartRefreshLayout.finishRefresh();
        // A page of fewer than 20 items counts as the last one; for example, 12 items disable
        // load-more. getFirstItem is checked before super.setAdapterData, so the toast appears
        // only when the list already had content, not on an empty first load.
        if (data.size() < 20) {
            smartRefreshLayout.setEnableLoadmore(false);
            if (listAdapter.getFirstItem() != null) {
                Toast.makeText(getActivity(), getString(R.string.loading_no_more), Toast.LENGTH_SHORT).show();
            }
        } else {
            // A full page of 20 or more turns load-more back on after an earlier short page.
            smartRefreshLayout.setEnableLoadmore(true);
        }
        super.setAdapterData(data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows report id -1 through the header-wrapping adapter, so this skips the image
        // header.
        if (id >= 0) {
            ModelPost post = (ModelPost) listAdapter.getListItem((int) id);
            // Posts without a user are ignored, and no detail screen opens.
            if (post != null && post.getUser() != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("post", post);
                ActivityStack.startActivity(getActivity(), ActivityPostDetail.class, bundle);
            }
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Guards against a gesture arriving before initView has created the adapter.
        if (listAdapter != null) {
            listAdapter.loadMoreList();
        }

    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (listAdapter != null) {
            listAdapter.refreshList();
        }
    }
}
