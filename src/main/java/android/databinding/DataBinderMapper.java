/*
 * Turns a layout resource id, or the tag a bound root view carries, into that layout's binding.
 * getLayoutId maps a tag such as "layout/fragment_edu_home_0" to R.layout.fragment_edu_home, and
 * getDataBinder with that id calls the matching class's bind(view, component).
 */
package android.databinding;

import android.view.View;

import com.quareto.sociax.android.databinding.EduHeadBannerBinding;
import com.quareto.sociax.android.databinding.EmptyLayoutBinding;
import com.quareto.sociax.android.databinding.FragmentEduForumLayoutBinding;
import com.quareto.sociax.android.databinding.FragmentEduHomeBinding;
import com.quareto.sociax.android.databinding.FragmentEduPostDetailBinding;
import com.quareto.sociax.android.databinding.FragmentHotRecommandHeaderBinding;

import lt.ahhledu.com.R;

/**
 * Maps a layout to its binding class, as the data-binding compiler would generate it for the
 * given *Binding classes.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * Each case hands the view and component to that layout's bind; an id for any other layout
     * falls through to null, so callers must check the result.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.empty_layout:
                return EmptyLayoutBinding.bind(view, bindingComponent);
            case R.layout.edu_head_banner:
                return EduHeadBannerBinding.bind(view, bindingComponent);
            case R.layout.fragment_edu_forum_layout:
                return FragmentEduForumLayoutBinding.bind(view, bindingComponent);
            case R.layout.fragment_edu_home:
                return FragmentEduHomeBinding.bind(view, bindingComponent);
            case R.layout.fragment_edu_post_detail:
                return FragmentEduPostDetailBinding.bind(view, bindingComponent);
            case R.layout.fragment_hot_recommand_header:
                return FragmentHotRecommandHeaderBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * Returns null for any views and id, so no layout is bound from several root views through
     * this mapper.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * A null tag returns 0 before the switch, because switching on a null String throws
     * NullPointerException. Only the "_0" suffix is matched, so "layout/empty_layout_1" also gives
     * 0.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/empty_layout_0":
                return R.layout.empty_layout;
            case "layout/edu_head_banner_0":
                return R.layout.edu_head_banner;
            case "layout/fragment_edu_forum_layout_0":
                return R.layout.fragment_edu_forum_layout;
            case "layout/fragment_edu_home_0":
                return R.layout.fragment_edu_home;
            case "layout/fragment_edu_post_detail_0":
                return R.layout.fragment_edu_post_detail;
            case "layout/fragment_hot_recommand_header_0":
                return R.layout.fragment_hot_recommand_header;
        }
        return 0;
    }

    /**
     * Id 0 gives "_all" and 1 gives "emptyLayout"; any other id gives null.
     */
    String convertBrIdToString(int id) {
        switch (id) {
            case 0:
                return "_all";
            case 1:
                return "emptyLayout";
        }
        return null;
    }
}
