/*
 * Shows one forum post with its comment list, lets the user like it, follow its board, reply to or
 * delete comments, and download attachments, some of them paid. initIntentData picks the post id,
 * initView builds the views and registers listeners, initData loads a locally stored copy and
 * starts FetchPostTask, and the task replaces the shared post field with the server copy. Header
 * binding, like and follow updates, and download row updates all read or change that one post
 * field. Liking runs a blocking API call on a worker thread and reports back to the main thread
 * through handler messages 301 and 302. A broadcast receiver and EventBus are registered in
 * initView and released in onDestroy.
 */
package com.quareto.sociax.t4.android.fragment;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quareto.sociax.api.Api;
import com.quareto.sociax.db.PostSqlHelper;
import com.quareto.sociax.edu.bean.DownLoadBean;
import com.quareto.sociax.edu.modules.download_center.download.DownloadDao;
import com.quareto.sociax.edu.modules.download_center.download.DownloadListAdapter;
import com.quareto.sociax.edu.modules.download_center.download.DownloadService;
import android.os.AsyncTask;
import com.quareto.sociax.t4.adapter.CommentListAdapter;
import com.quareto.sociax.t4.adapter.BaseListAdapter;
import com.quareto.sociax.t4.android.Listener.onWebViewLoadListener;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.dialog.ActionDialog;
import com.quareto.sociax.t4.android.dialog.MessageDialog;
import com.quareto.sociax.t4.android.data.AppendPost;
import com.quareto.sociax.t4.android.event.MyLinearLayoutManager;
import com.quareto.sociax.t4.android.video.ToastUtil;
import com.quareto.sociax.t4.android.weiba.post_comment_input.ActivityCommentInput;
import com.quareto.sociax.t4.log.AppLog;
import com.quareto.sociax.t4.component.HolderSociax;
import com.quareto.sociax.t4.component.SmallDialog;
import com.quareto.sociax.t4.model.ModelBackMessage;
import com.quareto.sociax.t4.model.ModelComment;
import com.quareto.sociax.t4.model.ModelDiggUser;
import com.quareto.sociax.t4.model.ModelPost;
import com.quareto.sociax.t4.model.ModelWeiba;
import com.quareto.sociax.t4.unit.ButtonUtils;
import com.quareto.sociax.t4.unit.UnitSociax;
import com.quareto.sociax.thinksnsbase.activity.widget.EmptyLayout;
import com.quareto.sociax.thinksnsbase.network.ApiCallbacks;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;
import com.quareto.sociax.thinksnsbase.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import lt.ahhledu.com.R;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Post detail screen; also listens for attachment row button taps through the download adapter.
 */
public class FragmentPostDetail extends FragmentSociax implements OnLoadmoreListener,
        OnRefreshListener,DownloadListAdapter.DownloadActionListener {
    /**
     * Post being shown; null until it is read from the intent, the local store or the server, and
     * replaced wholesale by each successful fetch.
     */
    private ModelPost post;
    /**
     * -1 means no id was passed; this id is used for the store lookup, the detail request and the
     * like request.
     */
    private int postId = -1;
    private HolderSociax holder;
    private SmartRefreshLayout refreshLayout;
    private ImageView zanIcon, commentIcon;
    private TextView zanCountText, commentCountText;
    private AppendPost appendPost;
    private ModelComment selectedComment;
    private ActionDialog.ActionMenuDialog actionMenu = null;
    /**
     * Main-looper handler that turns worker-thread like results into UI updates.
     */
    private Handler handler;
    private EmptyLayout emptyLayout;
    private BroadcastReceiver receiver;
    private SmallDialog loadingDialog;
    private View headerView;
    /**
     * Shared download store from DownloadDao.getInstance, used to prepare attachment entries and
     * to pause downloads on network errors.
     */
    private DownloadDao downloadManager;
    private DownloadListAdapter downloadAdapter;

    @Override
    public void initView() {
        loadingDialog = new SmallDialog(getActivity(), getString(R.string.loading));
        zanIcon = (ImageView) findViewById(R.id.iv_zan);
        commentIcon = (ImageView) findViewById(R.id.iv_comment);
        zanCountText = (TextView) findViewById(R.id.tv_zan_count);
        commentCountText = (TextView) findViewById(R.id.tv_comment_count);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        listView = (ListView) findViewById(R.id.pull_refresh_list);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        listView.setDividerHeight(UnitSociax.dip2px(getActivity(), 0.5f));
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.bg_listview_divider)));
        // The header holds the post body, like list and attachments; it stays hidden until the
        // page has finished loading in bindHeader.
        headerView = inflater.inflate(R.layout.header_post_comment_list, null);
        initHeader(headerView);
        headerView.setVisibility(View.GONE);
        listView.addHeaderView(headerView);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_layout);
        // Message 301 carries the new like state as a Boolean, and 302 carries a toast text. Both
        // come from digg on a worker thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 301:
                        boolean digg = (boolean) msg.obj;
                        // The list update runs first because it changes the praise count that
                        // updateDiggState then prints.
                        updateDiggList(digg);
                        updateDiggState(digg);
                        break;
                    case 302:
                        String content = (String) msg.obj;
                        Toast.makeText(getActivity().getApplicationContext(), content, Toast.LENGTH_SHORT).show();
                    default:
                        break;
                }
            }
        };
        // Registered here and released in onDestroy, so each initView must be matched by one
        // onDestroy.
        registerReceivers();
        downloadManager = DownloadDao.getInstance(getActivity());
    }

    /**
     * Returns the current post, which is null before any source has supplied it.
     */
    public ModelPost getPost(){
        return post;
    }
    private void registerReceivers() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter also admits delete_comment, but only weiba_new_comment changes
                // anything here. Only the stored reply count rises; the counter text catches up
                // when updateDiggState next runs.
                if (intent.getAction().equals("weiba_new_comment")) {
                    if (adapter != null) {
                        adapter.refreshNewData();
                    }
                    int commentCount = post.getReply_count();
                    commentCount++;
                    post.setReply_count(commentCount);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("weiba_new_comment");
        intentFilter.addAction("delete_comment");
        getActivity().registerReceiver(receiver, intentFilter);
        //注册订阅者
        EventBus.getDefault().register(this);
    }

    /**
     * Binds the current post into the header. It is skipped while post is null, and it rebuilds
     * the holder if the header was never set up.
     */
    private void bindHeader(View headerView) {
        if (post != null) {
            if (appendPost == null || holder == null) {
                initHeader(headerView);
            }
            updateDiggState(post.isDigg());
            // onPageStarted fills the comment list as soon as the header page begins loading,
            // while onPageFinished reveals the header and hides the loading layout, so the loading
            // state lasts until the page is done.
            appendPost.appendPostHeaderData(holder, post, new onWebViewLoadListener() {
                @Override
                public void onPageStarted() {
                    ((CommentListAdapter) adapter).setFeedId(post.getFeed_id());
                    // A post without comments gets an empty list, so the adapter never holds null
                    // and the empty footer can be shown.
                    listData = post.getCommentInfoList();
                    if (listData == null) {
                        listData = new ListData<>();
                    }
                    ((CommentListAdapter) adapter).setCommentList(listData);
                    if (listData.isEmpty()) {
                        adapter.setFooterState(CommentListAdapter.FOOTER_EMPTY);
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onPageFinished() {
                    headerView.setVisibility(View.VISIBLE);
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                }
            });
        }
    }

    /**
     * Each call creates a new holder and a new download adapter with an empty list; attachments
     * appear only after loadDownloadFiles sets data on this adapter.
     */
    private void initHeader(View headerView) {
        appendPost = new AppendPost(getActivity());
        holder = appendPost.initHolder(headerView, true);
        //初始化下载附件
        holder.mDownLoadList = (RecyclerView) headerView.findViewById(R.id.download_list);
        ListData<DownLoadBean> downLoadBeans = new ListData<>();
        holder.mDownLoadList.setLayoutManager(new MyLinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        downloadAdapter = new DownloadListAdapter(downLoadBeans,this);
        // Without item animations, the frequent notifyItemChanged calls from progress updates
        // redraw rows in place.
        holder.mDownLoadList.setItemAnimator(null);
        holder.mDownLoadList.setAdapter(downloadAdapter);

    }

    /**
     * Despite its name, this also refreshes the praise and reply counters, which is why comment
     * changes call it. It does nothing while post is null.
     */
    private void updateDiggState(boolean isDigg) {
        if (post != null) {
            zanIcon.setImageDrawable(getResources().getDrawable(isDigg ? R.drawable.icon_is_digg_01 : R.drawable.icon_no_digg_01));
            zanCountText.setText(String.valueOf(post.getPraise()));
            commentCountText.setText(String.valueOf(post.getReply_count()));
        }
    }

    @Override
    public void initIntentData() {
        if (getActivity().getIntent().hasExtra("post")) {
            post = (ModelPost) getActivity().getIntent().getSerializableExtra("post");
            postId = post.getPost_id();
        } else if (getActivity().getIntent().hasExtra("post_id")) {
            postId = getActivity().getIntent().getIntExtra("post_id", -1);
        }
    }

    @Override
    public void initListener() {
        holder.tv_weiba_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (post != null && post.getWeiba() != null) {
                    followWeiba(post.getWeiba().isFollow());
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only real comment rows carry a ModelComment tag; header and footer rows give a
                // null tag or a negative id and are ignored.
                if (adapter.getDataSize() > 0 && id >= 0) {
                    ModelComment comment = (ModelComment) view.getTag(R.id.tag_object);
                    if (comment != null) {
                        showCommentMenu(comment);
                    }
                }
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshData();
            }
        });
        zanIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores rapid repeat taps so that no second like request starts while the first
                // is in flight.
                if (!ButtonUtils.isFastDoubleClick()) {
                    digg();
                }
            }
        });
        commentIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UnitSociax.canSendOrComment(view.getContext(), 1)) {
                    // Commenting is allowed for the post's author or when the post allows
                    // comments. requestCode 1 ties the result to onActivityResult.
                    if (post == null || post.getPost_uid() == Quareto.getCurrentUser().getUid() || post.isCanComment()) {
                        Intent intent = new Intent(view.getContext(), ActivityCommentInput.class);
                        intent.putExtra("type", "weibaComment");
                        intent.putExtra("id", post.getPost_id());
                        startActivityForResult(intent, 1);
                    } else {
                        ToastUtil.showToast(R.string.tip_no_oauth_to_comment_post);
                    }
                }
            }
        });
    }

    /**
     * Passes each attachment through the download store, then hands the whole list to the
     * attachment adapter. It is called on the UI queue after each successful fetch.
     */
    private void loadDownloadFiles() {
        ListData<DownLoadBean> downLoadBeans = post.getDownLoadFileList();
        if (downLoadBeans != null) {
            int size = downLoadBeans.size();
            for (int i = 0; i < size; i++) {
                DownLoadBean downLoadBean = downLoadBeans.get(i);
                downloadManager.loadDownload(downLoadBean);
            }
            downloadAdapter.setData(downLoadBeans);
        }
    }

    /**
     * Builds the row menu: owners get delete first, others get reply first, and everyone then gets
     * copy and cancel. showMenu relies on this order, so index 0 is delete or reply, 1 is copy and
     * 2 is cancel.
     */
    private void showCommentMenu(ModelComment comment) {
        boolean isOwner = Integer.parseInt(comment.getUid()) == Quareto.getCurrentUser().getUid();
        selectedComment = comment;
        List<String> actionItems = new ArrayList<>();
        if (isOwner) {
            actionItems.add("删除");
        } else {
            actionItems.add("评论");
        }
        actionItems.add("复制");
        actionItems.add("取消");
        showMenu(actionItems);
    }

    private void showMenu(List<String> actions) {
        // The click handler reads selectedComment, so the comment picked when the menu opened is
        // the one acted on.
        actionMenu = new ActionDialog.ActionMenuDialog(getActivity());
        actionMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    // Ownership is checked again to tell delete from reply for index 0.
                    if (Integer.parseInt(selectedComment.getUid()) == Quareto.getCurrentUser().getUid()) {
                        // Deletion needs an admin flag other than "0" or a board permission for
                        // deleting replies other than "0".
                        if (!Quareto.getCurrentUser().getIs_admin().equals("0") || !Quareto.getCurrentUser().getUserPermissions().getWeiba().getNormal().getWeiba_del_reply().equals("0")) {
                            deleteComment(selectedComment);
                        } else {
                            ToastUtil.showToast(R.string.tip_no_oauth_chat);
                            // The early returns in this handler leave the menu open when an action
                            // is refused.
                            return;
                        }

                    } else {
                        if (UnitSociax.canSendOrComment(getContext(), 1)) {
                            if (post.getPost_uid() == Quareto.getCurrentUser().getUid() || post.isCanComment()) {
                                Intent intent = new Intent(getActivity(), ActivityCommentInput.class);
                                intent.putExtra("type", "weibaComment");
                                intent.putExtra("id", post.getPost_id());
                                intent.putExtra("comment", selectedComment);
                                startActivityForResult(intent, 1);
                            } else {
                                ToastUtil.showToast(R.string.tip_no_oauth_to_comment_post);
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                } else if (i == 1) {
                    // Index 2, cancel, needs no action and falls through to the dismiss below.
                    UnitSociax.copy(selectedComment.getContent(), getActivity());
                }
                actionMenu.dismiss();
            }
        });
        actionMenu.showItems(actions);
    }

    /**
     * Deletes a comment on the server. Only when the reply reports success does it drop the row,
     * lower the reply count and redraw the counters.
     */
    private void deleteComment(final ModelComment comment) {
        Quareto.getInstance().getWeibaApi().deleteComment(comment.getComment_id(), new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                ModelBackMessage messageBack = (ModelBackMessage) data;
                if (messageBack != null) {
                    ToastUtil.showToast(messageBack.getMsg());
                    if (messageBack.isSuccess()) {
                        removeComment(comment);
                        post.setReply_count(post.getReply_count() - 1);
                        updateDiggState(post.isDigg());
                    }
                }
            }

            @Override
            public void onError(Object data) {
                ToastUtil.showToast(String.valueOf(data));
            }
        });
    }

    private void followWeiba(final boolean isFollow) {
        // While the loading dialog is showing, further taps are ignored, so only one follow
        // request runs at a time.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
            // isFollow is the state before the tap, so true sends an unfollow and false sends a
            // follow.
            new Api.WeibaApi().followWeiba(post.getWeiba().getWeiba_id(), isFollow, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject obj) {
                    super.onSuccess(statusCode, headers, obj);
                    loadingDialog.dismiss();
                    try {
                        // Status 1 means success, and the local flag is flipped to the opposite of
                        // the state sent.
                        if (obj.getInt("status") == 1) {
                            if (isFollow) {
                                post.getWeiba().setFollow(false);
                            } else {
                                post.getWeiba().setFollow(true);
                            }
                            holder.tv_weiba_follow.setText(post.getWeiba().isFollow() ? getString(R.string.fav_followed) : getString(R.string.fav_not_follow));
                            // Posts the board on EventBus; onModelWeiba in this fragment also
                            // receives it and stores the same object on the post.
                            EventBus.getDefault().post(post.getWeiba());
                        } else {
                            Toast.makeText(getActivity(), obj.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                    super.onFailure(i, headers, throwable, jsonObject);
                    loadingDialog.dismiss();
                    Toast.makeText(getActivity(), getString(R.string.net_work_error), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * The like state is read before the thread starts. A liked post sends "1", which means remove
     * the like, and an unliked post sends "0". For example, an unliked post sends "0", and on
     * status 1 the post becomes liked and message 301 carries true.
     */
    private void digg() {
        final boolean isDigg = post.isDigg();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Object o = new Api.WeibaApi().diggPost(postId, post.getWeiba_id(), post.getPost_uid(), isDigg ? "1" : "0");
                    JSONObject json = new JSONObject(o.toString());
                    // On failure the server's msg is shown, unless it is empty or the literal
                    // "null"; then a fixed fallback text is shown instead.
                    if (json.getInt("status") != 1) {
                        Message msg = new Message();
                        msg.what = 302;
                        String errorToast = json.getString("msg");
                        if (errorToast != null && !errorToast.equals("null") && !errorToast.equals("")) {
                            msg.obj = errorToast;
                        } else {
                            msg.obj = "操作失败";
                        }
                        handler.sendMessage(msg);
                    } else {
                        // The post flag changes on the worker thread, and the message then carries
                        // the new value to the main thread.
                        post.setDigg(isDigg ? false : true);
                        Message msg = new Message();
                        msg.what = 301;
                        msg.obj = post.isDigg();
                        handler.sendMessage(msg);
                    }
                } catch (ApiException e) {
                    e.printStackTrace();
                    handler.sendMessage(Message.obtain(handler, 302, "操作失败"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendMessage(Message.obtain(handler, 302, "操作失败"));
                }
            }
        }).start();
    }

    /**
     * Adds or removes the current user in the header's like list and adjusts the praise count. For
     * example, praise 4 and isAdd true gives 5 and puts the user first.
     */
    private void updateDiggList(boolean isAdd) {
        // Returns before touching the count when the header has no like row, so praise stays
        // unchanged in that case.
        if (holder == null || holder.ll_digg == null) {
            return;
        }
        ListData<SociaxItem> diggUserList = post.getDiggInfoList();
        ModelDiggUser user = new ModelDiggUser();
        user.setUid(Quareto.getCurrentUser().getUid());
        user.setAvatar(Quareto.getCurrentUser().getUserface());
        if (diggUserList == null) {
            diggUserList = new ListData<>();
        }
        if (isAdd) {
            for (SociaxItem item : diggUserList) {
                // If the user is already listed, a second add is refused, so the count cannot be
                // raised twice.
                if (((ModelDiggUser)item).getUid() == Quareto.getCurrentUser().getUid()) {
                    return;
                }
            }
            post.setPraise(post.getPraise() + 1);
            diggUserList.add(0, user);
        } else {
            // Removal goes through the list's own remove with a new ModelDiggUser, so it matches
            // by that type's equality.
            diggUserList.remove(user);
            post.setPraise(post.getPraise() - 1);
        }
        AppendPost.appendDiggUser(holder.ll_digg, diggUserList);
        TextView textView = (TextView) holder.ll_digg.findViewById(R.id.tv_dig_num);
        textView.setText(String.valueOf(post.getPraise()));
        // An empty like list hides the whole like row.
        if (diggUserList.size() == 0) {
            holder.ll_digg.setVisibility(View.GONE);
        } else {
            holder.ll_digg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // Reads the stored copy for postId and replaces any post taken from the intent with it, so
        // the header can show at once before the network replies.
        post = PostSqlHelper.getInstance(getActivity()).getPostInfo(postId);
        adapter = new CommentListAdapter(this, listData, postId);
        // Both refresh and load-more spinners are stopped together when the adapter reports a load
        // finished.
        adapter.setOnLoadListener(new BaseListAdapter.OnLoadListener() {
            @Override
            public void onLoadFinished() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
        listView.setAdapter(adapter);
        refreshData();
    }

    /**
     * Shows the loading state, binds any post already in hand, then always asks the server; the
     * empty layout's retry tap also comes here.
     */
    private void refreshData() {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        if (post != null) {
            bindHeader(headerView);
        }
        fetchPostDetail();
    }

    /**
     * Fetches the post detail off the main thread. doInBackground returns null on API or JSON
     * errors, and onPostExecute applies the result on the main thread.
     */
    class FetchPostTask extends AsyncTask<Void, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(Void... integers) {
            try {
                Object o = new Api.WeibaApi().getPostDetail(postId);
                return new JSONObject(o.toString());
            } catch (ApiException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            // The post shown before this fetch, if any.
            ModelPost cached = post;
            try {
                // A null json here means the request or the parse failed.
                AppLog.debug("REFRESHEIHFEIH" + json);
                refreshLayout.finishRefresh();
                if (json != null) {
                    // A new ModelPost replaces the shared field; the header, the comment list and
                    // the attachments are all rebuilt from it.
                    post = new ModelPost(json);
                    // Attachment loading is queued on the list's UI queue, so it runs after this
                    // method has finished binding.
                    listView.post(new Runnable() {
                        @Override
                        public void run() {
                            loadDownloadFiles();
                        }
                    });
                    // Storing the fresh copy lets the next open of this post show it before the
                    // network answers.
                    PostSqlHelper.getInstance(getActivity()).addPost(post);
                    // Called before the comment list is set, so load-more is turned on or off from
                    // this page's size.
                    onDataLoaded(post.getCommentInfoList());
                    bindHeader(headerView);
                    listData = post.getCommentInfoList();
                    if (listData == null) {
                        listData = new ListData<>();
                    }
                    ((CommentListAdapter) adapter).setCommentList(listData);
                    if (listData.isEmpty()) {
                        adapter.setFooterState(CommentListAdapter.FOOTER_EMPTY);
                    }
                    adapter.notifyDataSetChanged();
                } else if (post == null) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // cached is read because post may already have been replaced when the exception is
                // thrown; the error view appears only if nothing was shown before this fetch.
                if (cached == null) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                }
            }
        }
    }

    private void fetchPostDetail() {
        new FetchPostTask().execute();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (adapter != null)
            adapter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (adapter != null)
            fetchPostDetail();
    }

    @Override
    public void onActionClick(DownLoadBean downLoadBean) {
        if (downLoadBean.isDown() || downLoadBean.getDownScore() == 0) {
            getContext().startService(new Intent(getActivity(), DownloadService.class).putExtra("download_bean", downLoadBean));
            try {
                // The download is also reported to the server with a score of 0 and no callback.
                new Api.WeibaApi().downloadAttachment(postId, downLoadBean.getId(), post.getUser().getUid(), 0, null);
            } catch (ApiException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            showPayDialog(downLoadBean);
        }
    }

    /**
     * Asks to pay downLoadBean.getDownScore() points. Only a status of 1 in the reply marks the
     * attachment as paid, refreshes its row and starts the download.
     */
    private void showPayDialog(final DownLoadBean downLoadBean) {
        MessageDialog.AlertDialogBuilder builder = new MessageDialog.AlertDialogBuilder(getActivity());
        builder.setMessage("下载该附件需要支付" + downLoadBean.getDownScore() + "积分，\n是否支付？", 18);
        builder.setTitle(null, 0);
        builder.setPositiveButton("支付并下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                try {
                    new Api.WeibaApi().downloadAttachment(postId, downLoadBean.getId(), post.getUser().getUid(), downLoadBean.getDownScore(),
                            new ApiCallbacks.ApiCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            try {
                                JSONObject object = new JSONObject(data.toString());
                                if (object.has("status") && object.optInt("status") == 1) {
                                    downLoadBean.setDown(true);
                                    // onUpdate is called directly so that the row changes from pay
                                    // to download right away.
                                    onUpdate(downLoadBean);
                                    listView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Started through the list's UI queue, since this
                                            // callback's thread is not shown.
                                            getContext().startService(new Intent(getActivity(), DownloadService.class).putExtra("download_bean", downLoadBean));
                                        }
                                    });
                                }else {
                                    ToastUtil.showToast(object.optString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Object data) {
                            ToastUtil.showToast(data.toString());
                        }
                    });
                } catch (ApiException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("不下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_postdetail;
    }

    /**
     * Rewrites the follow label on every resume, so a follow state stored through onModelWeiba
     * while away is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (post != null) {
            holder.tv_weiba_follow.setText(post.getWeiba().isFollow() ? getString(R.string.fav_followed) : getString(R.string.fav_not_follow));
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the comment input screen started from the comment icon or the reply
        // menu; a new comment reloads the list and adds one to the reply count.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    adapter.refreshNewData();
                    post.setReply_count(post.getReply_count() + 1);
                    updateDiggState(post.isDigg());
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread and keeps the post's board, and so its follow flag, in step with
     * board events posted anywhere in the app.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModelWeiba(ModelWeiba weiba) {
        if (post != null) {
            post.setWeiba(weiba);
        }
    }

    /**
     * Has no thread mode, so it runs on the posting thread; the work is moved to the UI queue.
     * Running downloads in the adapter are interrupted, and the store's downloads for the current
     * user are paused.
     */
    @Subscribe
    public void onNetError(NetworkErrorException exception) {
        listView.post(new Runnable() {
            @Override
            public void run() {
                downloadAdapter.interruptDownloads();
                downloadManager.pauseDownloadsForUser(Quareto.getCurrentUser().getUid());
            }
        });
    }
    /**
     * Receives download progress and state beans. Only beans for this post change a row, and
     * updateItem returns -1 when the bean has no row, so nothing is redrawn then.
     */
    @Subscribe
    public void onUpdate(DownLoadBean downLoadBean) {
        if (post != null){
            listView.post(new Runnable() {
                @Override
                public void run() {
                    if (downLoadBean.getPostId() == post.getPost_id()){
                        int index = downloadAdapter.updateItem(downLoadBean);
                        if (index != -1){
                            downloadAdapter.notifyItemChanged(index);
                        }
                    }
                }
            });
        }

    }
    @Override
    public EmptyLayout getEmptyLayout() {
        return emptyLayout;
    }

    /**
     * Fewer than 10 items is treated as the last page. For example, 7 comments turn load-more off,
     * with a no-more toast when this is page 1, while 10 keep it on.
     */
    @Override
    public void onDataLoaded(ListData<SociaxItem> data) {
        if (data == null) {
            data = new ListData<>();
        }
        if (data.size() < 10) {
            refreshLayout.setEnableLoadmore(false);
            if (adapter.getPage() == 1)
                Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();

        } else {
            refreshLayout.setEnableLoadmore(true);
            refreshLayout.setEnableRefresh(true);
        }
    }

    /**
     * Scans the adapter's rows and removes the first one whose comment id matches; a missing id
     * leaves the list unchanged.
     */
    private void removeComment(ModelComment comment) {
        if (adapter.getDataSize() > 0 && comment != null) {
            int size = adapter.getDataSize();
            for (int i = 0; i < size; i++) {
                ModelComment temp = (ModelComment) adapter.getItemData(i);
                if (temp.getComment_id() == comment.getComment_id()) {
                    adapter.removeItem(i);
                    return;
                }
            }
        }
    }


}
