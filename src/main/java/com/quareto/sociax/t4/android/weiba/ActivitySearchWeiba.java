/*
 * Adds a FragmentRecommentPost built from an empty Bundle and keeps a reference to it. The search
 * box's IME search action then calls fragment.search with the trimmed keyword. onSearchResult
 * hides the keyboard from that same box.
 */
package com.quareto.sociax.t4.android.weiba;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.android.fragment.FragmentRecommentPost;
import com.quareto.sociax.t4.unit.UnitSociax;

import lt.ahhledu.com.R;

/**
 * Post search: the recommended posts until a keyword is searched, then the posts that hold it.
 */
public class ActivitySearchWeiba extends QuaretoAbscractActivity {
    private FragmentRecommentPost fragment;
    private EditText keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = FragmentRecommentPost.newInstance(new Bundle());
        // The fragment is added on every create, and the field always points at the instance this
        // activity made.
        getSupportFragmentManager().beginTransaction().add(R.id.ll_container, fragment).commit();
        keyword = (EditText) findViewById(R.id.et_search);
        keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action with non-blank text starts a search; text of only spaces
                // is ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(v.getText().toString().trim())) {
                    fragment.search(v.getText().toString().trim());
                }
                // Every action is reported as handled, including a search on blank text.
                return true;
            }
        });
    }

    /** A search's results are shown: the keyboard goes away. */
    public void onSearchResult() {
        UnitSociax.hideSoftKeyboard(this, keyword);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_search_weiba);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_weiba;
    }
}
