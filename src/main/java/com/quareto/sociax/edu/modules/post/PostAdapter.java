/*
 * Post list adapter that fixes the list type at construction and fetches every page from
 * getPostList in batches of 10. The newest page and a refresh both start from id 0, while older
 * pages continue after getLastId. A parameter error is printed and yields null data. Each row view
 * gets a click listener that opens ActivityPostDetail with the tapped post.
 */
package com.quareto.sociax.edu.modules.post;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import com.quareto.sociax.t4.adapter.PostListAdapter;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.android.weiba.ActivityPostDetail;
import com.quareto.sociax.t4.exception.VerifyErrorException;
import com.quareto.sociax.t4.model.ModelPost;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;
import com.quareto.sociax.thinksnsbase.exception.ApiException;
import com.quareto.sociax.thinksnsbase.exception.DataInvalidException;
import com.quareto.sociax.thinksnsbase.exception.ExceptionIllegalParameter;
import com.quareto.sociax.thinksnsbase.exception.ListAreEmptyException;

public class PostAdapter extends PostListAdapter {
    private int type;
    public PostAdapter(QuaretoAbscractActivity context, ListData<SociaxItem> data,int type) {
        super(context, data, null);
        this.type=type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView=super.getView(position,convertView,parent);
        // The listener is set again on every getView call because row views are recycled, so it
        // always reads the post at the current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModelPost modelPost=PostAdapter.this.getPost(position);
                // A post without a user opens nothing; ModelPost must be Parcelable here or the
                // cast throws ClassCastException.
                if(modelPost.getUser()!=null)  {
                    v.getContext().startActivity(new Intent(v.getContext(), ActivityPostDetail.class)
                            .putExtra("post", (Parcelable) modelPost));}
            }
        });
        return convertView;
    }

    @Override
    public ListData<SociaxItem> loadNewer(SociaxItem maxItem) throws VerifyErrorException, ApiException, ListAreEmptyException, DataInvalidException {
        // Ignores maxItem and reloads the first 10 posts, the same as a full refresh.
        return loadLatest(10);
    }
    @Override
    public ListData<SociaxItem> loadOlder(SociaxItem minItem) throws VerifyErrorException, ApiException, ListAreEmptyException, DataInvalidException {
        // Returns null when getPostList rejects its parameters; the other declared exceptions pass
        // through to the caller.
        ListData<SociaxItem>data =null;
        try {
            data =getApi().getPostList(10,getLastId(),type, filter);
        } catch (ExceptionIllegalParameter exceptionIllegalParameter) {
            exceptionIllegalParameter.printStackTrace();
        }
        return data;
    }

    @Override
    public ListData<SociaxItem> loadLatest(int maxId) throws VerifyErrorException, ApiException, ListAreEmptyException, DataInvalidException {
        ListData<SociaxItem> data=null;
        try {
            // maxId is ignored; the request always starts from 0 with a batch of 10.
            data = getApi().getPostList(10, 0, type, filter);

        } catch (ExceptionIllegalParameter exceptionIllegalParameter) {
            exceptionIllegalParameter.printStackTrace();
        }
        return data;
    }

    public int getType() {
        return type;
    }
}
