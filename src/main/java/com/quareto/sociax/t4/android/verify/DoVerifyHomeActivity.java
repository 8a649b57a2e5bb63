/*
 * Shows the verification type picker. On create it reads an optional earlier VerifyDetails from
 * the intent, shows a loading layout and asks ApiClient for the list of verify types. On success
 * that list goes to setupViewPager, which builds the pages and a popup adapter for the other
 * types. initIndicator then builds a MagicIndicator tab strip bound to the ViewPager. On failure
 * the empty layout shows a network error, and tapping it retries. titles, fragments, initialPage
 * and verifyTabAdapter must all be filled before initIndicator reads them, and currentFragment
 * tracks the shown page so activity results reach it.
 */
package com.quareto.sociax.t4.android.verify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quareto.sociax.api.ApiClient;
import com.quareto.sociax.component.CustomTitle;
import com.quareto.sociax.component.LeftAndRightTitle;
import com.quareto.sociax.t4.adapter.AdapterViewPager;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.android.video.ToastUtil;
import com.quareto.sociax.t4.model.VerifyDetails;
import com.quareto.sociax.t4.model.VerifyModel;
import com.quareto.sociax.t4.unit.UnitSociax;
import com.quareto.sociax.thinksnsbase.activity.widget.EmptyLayout;
import com.quareto.sociax.thinksnsbase.network.ApiCallbacks;
import com.quareto.sociax.thinksnsbase.utils.TintManager;

import java.util.ArrayList;
import java.util.List;

import lt.ahhledu.com.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 认证首页
 */

public class DoVerifyHomeActivity extends QuaretoAbscractActivity {
    @BindView(R.id.indicator_container)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.vp_verify)
    ViewPager mViewPager;
    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;

    /**
     * Tab strip navigator, created anew by initIndicator on each successful load.
     */
    private CommonNavigator navigator;
    /**
     * Tab captions, one per indicator tab; initView adds a single entry, so getCount returns 1.
     */
    private List<String> titles;
    /**
     * Pages of the pager, indexed by tab position and replaced on each successful load.
     */
    private List<Fragment> fragments;
    /**
     * Page to open first, derived from details by buildFragments and clamped again by
     * initIndicator before use.
     */
    private int initialPage = 0;
    /**
     * Earlier verification passed by the caller under "detail"; null when the intent carries none.
     */
    private VerifyDetails details;
    /**
     * Popup list of every type after the first; stays null when the server returns a single type.
     */
    private VerifyTabAdapter verifyTabAdapter;
    /**
     * Page that receives forwarded onActivityResult calls; null until the first load succeeds.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because it sets the loading state and the titles that the load
        // callback relies on.
        initView();
        loadVerifyTypes();
    }

    private void initView() {
        // getSerializableExtra returns null when the extra is absent, which leaves every details
        // branch below skipped.
        details = (VerifyDetails) getIntent().getSerializableExtra("detail");

        titles = new ArrayList<>();
        titles.add(getString(R.string.type_verify_personal));

        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry puts the layout back to loading before the new request, so the error
                // view is not left showing while it runs.
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                loadVerifyTypes();
            }
        });
    }

    @Override
    public String getTitleText() {
        return getString(R.string.type_verify_personal);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_do_verify_home;
    }

    @Override
    protected CustomTitle createCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    /**
     * Gives the pager a fresh adapter holding the pages from buildFragments. The offscreen limit
     * equals the page count, so no page is destroyed while the user swipes and each form keeps its
     * input.
     */
    private void setupViewPager(List<VerifyModel> models) {
        AdapterViewPager adapter = new AdapterViewPager(getSupportFragmentManager());
        fragments = buildFragments(models);
        adapter.setFragments(fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * Picks initialPage from the details' user group and returns the pages. Example: with type ids
     * 1, 2, 3, 6 and usergroup_id 6, the loop stops at i = 3 and the cap below turns that into 2.
     * Only models.get(0) gets a fragment; the rest go to the popup adapter. models must be a
     * non-empty ArrayList, because the code casts it for clone, and a verify_id that is not an
     * integer makes parseInt throw NumberFormatException.
     */
    public List<Fragment> buildFragments(List<VerifyModel> models) {
        // 设置初始选中项
        if (details != null) {
            for (int i = 0; i < models.size(); i++) {
                if (details.getUsergroup_id() == Integer.parseInt(models.get(i).getVerify_id())) {
                    initialPage = i;
                    break;
                }
            }
            initialPage = initialPage > 2 ? 2 : initialPage;
        }
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(VerifyFragment.newInstance(details, models.get(0)));

        // Takes a shallow copy, so removing the head does not change the list the caller passed
        // in.
        List<VerifyModel> model = (List<VerifyModel>) ((ArrayList<VerifyModel>)models).clone();
        model.remove(0);
        if (model.isEmpty() == false) {
            verifyTabAdapter = new VerifyTabAdapter(this, model);
            if (details != null) {
                // When the matched type lies past the first two, the adapter's selection is set to
                // its index in the shortened list. With ids 1, 2, 3, 6 and group 6, model is 2, 3,
                // 6, so position 2 is selected.
                if (initialPage == 2) {
                    for (int i = 0; i < model.size(); i++) {
                        if (details.getUsergroup_id() == Integer.parseInt(model.get(i).getVerify_id())) {
                            verifyTabAdapter.setSelectedPosition(i);
                            break;
                        }
                    }
                }
            }
        }
        return fragments;
    }

    private void initIndicator() {
        // Each tab gets an equal share of the window width; with one title that share is the full
        // width.
        final int itemWidth = UnitSociax.getWindowWidth(this) / titles.size();

        navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int position) {
                View view = LayoutInflater.from(context).inflate(R.layout.view_indicator_verify, null, false);
                view.setMinimumWidth(itemWidth);
                final TextView tvIndicator = (TextView) view.findViewById(R.id.tv_indicator);
                final ImageView ivIndicator = (ImageView) view.findViewById(R.id.iv_indicator);

                CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                titleView.setContentView(view);

                // The arrow is hidden by default and shown only for tab 2 while the popup has
                // nothing selected.
                ivIndicator.setVisibility(View.GONE);
                if (position == 2) {
                    if(!verifyTabAdapter.hasSelected()){
                        ivIndicator.setVisibility(View.VISIBLE);
                        TintManager.setTint(R.color.themeColor, ivIndicator.getDrawable());
                    }
                }

                tvIndicator.setText(titles.get(position));
                // 更新tv_indicator
                if (verifyTabAdapter != null) {
                    // When the user picks a popup item, this tab is relabelled with the model
                    // stored in the row's view tag, its arrow is hidden, and the model and details
                    // go to the page at index 2.
                    verifyTabAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            VerifyModel title = (VerifyModel) view.getTag();
                            tvIndicator.setText(title.getTitle());
                            ivIndicator.setVisibility(View.GONE);
                            ((VerifyFragment)fragments.get(2)).setVerifyModel(title, details);
                        }
                    });
                }
                // A tap selects the page and records it as currentFragment, so that later activity
                // results go to it.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(position);
                        currentFragment = fragments.get(position);
                        if (position == 2) {
                            verifyTabAdapter.showPopup(mMagicIndicator);
                        }
                    }
                });

                // The caption colour follows selection, and a newly selected page becomes
                // currentFragment whether it was reached by swiping or by tapping.
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        tvIndicator.setTextColor(ContextCompat.getColor(context, R.color.tab_selected_text_color));
                        currentFragment = fragments.get(index);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tvIndicator.setTextColor(ContextCompat.getColor(context, R.color.tab_text_color));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean isLeftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean isLeftToRight) {
                        // Entering tab 2 with no type chosen yet opens the popup so the user picks
                        // one; a null adapter skips it.
                        if (index == 2) {
                            if (verifyTabAdapter != null && !verifyTabAdapter.hasSelected()) {
                                Log.v("tagLei", "onEnter...");

                                verifyTabAdapter.showPopup(mMagicIndicator);
                            }
                        }
                    }
                });

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ContextCompat.getColor(context, R.color.tab_indicator_color));
                return indicator;
            }
        });

        // Binding keeps the strip and the pager in step, whether the user swipes or taps.
        mMagicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        // only the first type has a page, whatever type the details name
        initialPage = Math.min(initialPage, fragments.size() - 1);
        // initialPage was clamped just above, so this get stays within the list.
        mViewPager.setCurrentItem(initialPage);
        currentFragment = fragments.get(initialPage);
    }

    /**
     * Fetches the verify types. The success path builds the pager before the indicator, because
     * initIndicator reads fragments, and it hides the loading layout only once both are ready.
     */
    private void loadVerifyTypes() {
        ApiClient.getInstance().getVerifyTypes(new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                List<VerifyModel> models = (List<VerifyModel>) data;
                setupViewPager(models);
                initIndicator();
                mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }

            @Override
            public void onError(Object reason) {
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                // A null reason falls back to the generic network failure text.
                ToastUtil.showToast(reason == null ?
                        getString(R.string.net_fail) : String.valueOf(reason));
            }
        });
    }

    /**
     * Passes results on to the page last shown, so a fragment that started another activity gets
     * its answer; before the first load nothing is forwarded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
