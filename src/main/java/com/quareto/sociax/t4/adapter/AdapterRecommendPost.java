/*
 * Lists recommended forum posts for a FragmentPostList through AdapterListBase's paging. Each page
 * comes from WeibaApi's "getRecommendPost" action, and each row reuses PostListAdapter.bindRow on
 * a listitem_post view. The recommend-style flag only decides whether a row also shows its
 * community tag.
 */
package com.quareto.sociax.t4.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.fragment.FragmentPostList;
import com.quareto.sociax.t4.model.ModelPost;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

import lt.ahhledu.com.R;

/**
 * Recommended posts, 20 a page. In the recommend style each row also names its community.
 */
public class AdapterRecommendPost extends AdapterListBase {
    /**
     * False until setRecommendStyle(true); a change shows only on rows drawn after it, because
     * nothing here calls notifyDataSetChanged.
     */
    private boolean recommendStyle;

    public AdapterRecommendPost(FragmentPostList fragment, ListData<SociaxItem> list) {
        super(fragment, list);
    }

    public void setRecommendStyle(boolean recommendStyle) {
        this.recommendStyle = recommendStyle;
    }

    @Override
    protected ListData<SociaxItem> fetch(int page) throws Exception {
        // The page number is passed through unchanged.
        return new Api.WeibaApi().getPosts("getRecommendPost", page, null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(fragment.getActivity()).inflate(R.layout.listitem_post, parent, false);
        ModelPost post = (ModelPost) list.get(position);
        PostListAdapter.bindRow(fragment.getActivity(), view, post);
        TextView tag = (TextView) view.findViewById(R.id.tv_post_tag);
        // The tag is visible only when the style is on and the post has a community; otherwise it
        // is set to GONE, so a recycled row does not keep an earlier post's tag.
        tag.setVisibility(recommendStyle && post.getWeiba() != null ? View.VISIBLE : View.GONE);
        // The name is set whenever a community exists, even while the tag is hidden.
        if (post.getWeiba() != null) {
            tag.setText(post.getWeiba().getWeiba_name());
        }
        return view;
    }
}
