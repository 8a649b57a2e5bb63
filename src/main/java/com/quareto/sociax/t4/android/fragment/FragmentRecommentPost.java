/*
 * Shows recommended posts in a ListView inside a SmartRefreshLayout, with an EmptyLayout for the
 * no-data state. The "down_to_refresh" argument (default true) decides whether pull-to-refresh
 * stays enabled. The adapter's load-complete callback stops both refresh animations, and
 * setAdapterData turns load-more off after a short page and then notifies a host
 * ActivitySearchWeiba. search swaps in an AdapterPostSearch for the keyword and reloads from the
 * first page.
 */
package com.quareto.sociax.t4.android.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quareto.sociax.adapter.AdapterPostSearch;
import com.quareto.sociax.t4.adapter.AdapterListBase;
import com.quareto.sociax.t4.adapter.AdapterRecommendPost;
import com.quareto.sociax.t4.android.video.ToastUtil;
import com.quareto.sociax.t4.android.weiba.ActivityPostDetail;
import com.quareto.sociax.t4.android.weiba.ActivitySearchWeiba;
import com.quareto.sociax.t4.android.weiba.ActivityWeiba;
import com.quareto.sociax.t4.model.ModelPost;
import com.quareto.sociax.t4.unit.UnitSociax;
import com.quareto.sociax.thinksnsbase.activity.widget.EmptyLayout;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;
import com.quareto.sociax.thinksnsbase.utils.ActivityStack;

import lt.ahhledu.com.R;

/**
 * 推荐帖子页面
 *
 */
public class FragmentRecommentPost extends FragmentPostList implements OnLoadmoreListener, OnRefreshListener{
    protected boolean downToRefresh = true;// 是否下拉刷新

    private SmartRefreshLayout refreshLayout;
    protected EmptyLayout emptyLayout;

    /**
     * The bundle becomes the arguments as given; onCreate reads "down_to_refresh" from it.
     */
    public static FragmentRecommentPost newInstance(Bundle bundle) {
        FragmentRecommentPost fragment = new FragmentRecommentPost();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Defaults to true when the key is missing, and the field keeps true when there are no
            // arguments.
            downToRefresh = getArguments().getBoolean("down_to_refresh", true);
        }
    }

    @Override
    public void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        // With downToRefresh false, only refresh is switched off here; load-more keeps the
        // layout's default until a short page arrives.
        if (downToRefresh) {
            refreshLayout.setEnableLoadmore(true);
            refreshLayout.setEnableRefresh(true);
        } else {
            refreshLayout.setEnableRefresh(false);
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

        listView = (ListView) findViewById(R.id.pull_refresh_list);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.bg_ios)));

        listView.setDividerHeight(UnitSociax.dip2px(getActivity(), 10));
        listView.setSelector(getResources().getDrawable(R.drawable.list_selector));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Looks the post up by the row id cast to int; a null result opens nothing.
                ModelPost post = (ModelPost) listAdapter.getListItem((int) l);
                if (post != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("post", post);
                    ActivityStack.startActivity(getActivity(), ActivityPostDetail.class, bundle);
                }
            }
        });

        emptyLayout = (EmptyLayout) findViewById(R.id.empty_layout);
        emptyLayout.setNoDataContent(getResources().getString(
                R.string.empty_post));


        listData = new ListData<>();
        listAdapter = new AdapterRecommendPost(this, listData);
        ((AdapterRecommendPost) listAdapter).setRecommendStyle(true);
        // Stops both animations whichever load just finished.
        listAdapter.setOnLoadListener(new AdapterListBase.OnLoadListener() {

            @Override
            public void onLoadComplete() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
        listView.setAdapter(listAdapter);

        // Inside ActivityWeiba, load-more is turned off after the setup above, overriding the
        // earlier enable.
        if(getActivity() instanceof ActivityWeiba){
            refreshLayout.setEnableLoadmore(false);
        }
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initListener() {
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public EmptyLayout getEmptyLayout() {
        return emptyLayout;
    }

    /*______________________________列表数据___________________________*/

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
        // The size check is skipped for null data. A page of fewer than 20 items, such as 8, is
        // treated as the last one.
        if (data == null || data.size() < 20) {
            refreshLayout.setEnableLoadmore(false);
            // Only for LOAD_MORE is the toast shown and the page added here.
            // super.setAdapterData still receives the same data afterwards.
            if (listAdapter.getLoadType() == AdapterListBase.LOAD_MORE){
                ToastUtil.showToast(R.string.empty_more_data);
                listAdapter.addListData(data);
            }
            // In no-pull mode, a short page also turns refresh off.
            if (!downToRefresh) {
                refreshLayout.setEnableLoadmore(false);
                refreshLayout.setEnableRefresh(false);
            }
        }
        super.setAdapterData(data);

        // The host search activity is told only after the base class has taken the data.
        if(getActivity() instanceof ActivitySearchWeiba) {
            ((ActivitySearchWeiba) getActivity()).onSearchResult();
        }
    }

    public void search(String keyword) {
        // The search adapter replaces the recommend adapter; it gets the keyword and a null list.
        listAdapter = new AdapterPostSearch(this, null, keyword);
        // The new adapter needs its own load-complete listener so refresh animations still stop.
        listAdapter.setOnLoadListener(new AdapterListBase.OnLoadListener() {

            @Override
            public void onLoadComplete() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
        // Load-more is turned off for search results before the first search page loads.
        refreshLayout.setEnableLoadmore(false);
        listView.setAdapter(listAdapter);
        listAdapter.loadInitData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Guards against a gesture arriving before an adapter exists.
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
