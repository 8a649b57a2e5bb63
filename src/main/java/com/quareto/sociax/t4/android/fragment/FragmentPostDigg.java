/*
 * Shows the users who liked a post as a paged list, loaded and cached through a presenter.
 * newInstance stores the post id in the arguments, and onAttach reads it back into postId.
 * initPresenter builds an anonymous BaseListPresenter that fetches pages with getPostDiggList,
 * turns the JSON array into ModelDiggUser items and keys its cache by post. Tapping a row opens
 * that user's profile, unless another user's space is private.
 */
package com.quareto.sociax.t4.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.adapter.AdapterDiggUser;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.user.ActivityUserInfo_2;
import com.quareto.sociax.t4.android.video.ToastUtil;
import com.quareto.sociax.t4.model.ModelDiggUser;
import com.quareto.sociax.thinksnsbase.base.BaseListAdapter;
import com.quareto.sociax.thinksnsbase.base.BaseListFragment;
import com.quareto.sociax.thinksnsbase.base.BaseListPresenter;
import com.quareto.sociax.thinksnsbase.bean.ListData;

import java.io.Serializable;

import lt.ahhledu.com.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点赞列表
 *
 */
public class FragmentPostDigg extends BaseListFragment<ModelDiggUser> {
    /**
     * Stays 0 when the fragment has no arguments or no "post_id" key.
     */
    private int postId;

    public static FragmentPostDigg newInstance(int postId) {
        FragmentPostDigg fragment = new FragmentPostDigg();
        Bundle bundle = new Bundle();
        bundle.putInt("post_id", postId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (getArguments() != null) {
            // initPresenter reads postId for the request and the cache id, so onAttach must have
            // run first; otherwise requests use post 0 and the cache id is "post0".
            postId = getArguments().getInt("post_id", 0);
        }
    }

    @Override
    protected BaseListAdapter<ModelDiggUser> getListAdapter() {
        return new AdapterDiggUser(getActivity());
    }

    @Override
    protected void initPresenter() {
        mPresenter = new BaseListPresenter<ModelDiggUser>(getActivity(), this) {

            @Override
            public void loadNetData() {
                // getMaxId() is passed as the paging cursor, and the result goes back through the
                // presenter's mCallback.
                new Api.WeibaApi().getPostDiggList(postId, getMaxId(), mCallback);
            }

            @Override
            public String getCacheKey() {
                // The key is the same for every post; per-post separation comes from the
                // setCacheId call below.
                return "digg_list";
            }

            @Override
            protected ListData<ModelDiggUser> readFromCache(Serializable s) {
                // Unchecked cast: the cached object must be the ListData<ModelDiggUser> written
                // for this key, or a ClassCastException follows.
                return (ListData<ModelDiggUser>) s;
            }

            @Override
            public ListData<ModelDiggUser> parseJson(String json) {
                ListData<ModelDiggUser> list = null;
                try {
                    // Returns null when the body is not a JSON array, because the JSONException is
                    // only printed.
                    list = parseList(new org.json.JSONArray(json));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return list;
            }

            private ListData<ModelDiggUser> parseList(JSONArray array) {
                ListData<ModelDiggUser> list = new ListData<>();
                // Each element is parsed on its own, so a bad element is skipped and the rest are
                // kept; three elements with a broken second one give a list of two.
                for (int i = 0; i < array.length(); ++i) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = array.getJSONObject(i);
                        ModelDiggUser diggUser = new ModelDiggUser(jsonObject);
                        list.add(diggUser);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return list;
            }
        };

        // For example, post 42 gets cache id "post42".
        mPresenter.setCacheId("post" + postId);
    }

    @Override
    protected void initListView() {
        super.initListView();
        mListView.setSelector(R.drawable.list_selector);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Looks the row up by the adapter id cast to int, not by the view position.
        ModelDiggUser user = mAdapter.getItemData((int) id);
        if (null == user) {
            return;
        } else if (Quareto.getCurrentUser().getUid() != user.getUid()
                && 1 == user.getSpace_privacy()) {
            // Reached only for another user whose space_privacy is 1; the current user's own row
            // always opens the profile.
            ToastUtil.showToast(
                    R.string.tip_no_oauth_to_other_home);
        } else {
            Intent intent = new Intent(getActivity(), ActivityUserInfo_2.class);
            intent.putExtra("uid", user.getUid());
            startActivity(intent);
        }
    }
}
