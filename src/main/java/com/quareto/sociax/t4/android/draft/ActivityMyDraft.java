/*
 * Lists the drafts each time the screen resumes, so edits made in an editor appear on return. The
 * drafts are read from the shared store, which is closed right away. A draft's type picks both its
 * row text and its editor. Type 27 shows title over content and opens the post editor; 28 shows
 * content over a repost label and opens the repost editor; any other type shows content over a
 * weibo label and opens the weibo editor.
 */
package com.quareto.sociax.t4.android.draft;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.android.weibo.ActivityEditPostDraft;
import com.quareto.sociax.t4.android.weibo.ActivityEditTransportDraft;
import com.quareto.sociax.t4.android.weibo.ActivityEditWeiboDraft;
import com.quareto.sociax.t4.model.ModelDraft;

import java.util.List;

import lt.ahhledu.com.R;

/**
 * The user's drafts, newest first; a tap opens one in the editor of its kind (a forum post, a
 * repost or a weibo).
 */
public class ActivityMyDraft extends QuaretoAbscractActivity {
    private static final int PAGE = 100;

    @Override
    protected void onResume() {
        super.onResume();
        // getDraftHelper opens the store when it is closed, so closing it here makes each resume
        // reopen it.
        final List<ModelDraft> drafts = Quareto.getDraftHelper().getDraftList(PAGE, 0);
        Quareto.closeDraftHelper();
        ListView list = (ListView) findViewById(R.id.lv_drafts);
        // simple_list_item_2 has text1 and text2. The base getView fills text1 from toString, and
        // the override then replaces both.
        list.setAdapter(new ArrayAdapter<ModelDraft>(this, android.R.layout.simple_list_item_2, android.R.id.text1, drafts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                ModelDraft draft = drafts.get(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(draft.getType() == 27 ? draft.getTitle() : draft.getContent());
                ((TextView) row.findViewById(android.R.id.text2)).setText(draft.getType() == 27 ? draft.getContent()
                        : getString(draft.getType() == 28 ? R.string.draft_repost : R.string.draft_weibo));
                return row;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // drafts is captured, so position indexes the same list the adapter shows.
                ModelDraft draft = drafts.get(position);
                Class<?> editor = draft.getType() == 27 ? ActivityEditPostDraft.class
                        : draft.getType() == 28 ? ActivityEditTransportDraft.class : ActivityEditWeiboDraft.class;
                // The draft goes in as an extra, so ModelDraft must be Serializable or Parcelable.
                startActivity(new Intent(ActivityMyDraft.this, editor).putExtra("draft", draft));
            }
        });
        // The no-draft message shows only when the list is empty.
        findViewById(R.id.tv_no_draft).setVisibility(drafts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_my_draft);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_draft;
    }
}
