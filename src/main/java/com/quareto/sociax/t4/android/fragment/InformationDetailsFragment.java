/*
 * Shows one information article in a WebView inside the list header, with its comments listed
 * below and a comment bar that switches between an emoji panel and the soft keyboard. initData
 * creates the presenter and asks it to load the details. The presenter answers through
 * loadDetailsSuccess or loadDetailsFailure, and those methods render the HTML, refill the adapter
 * from the article's comment_info and set the host title. The send button checks the text length,
 * then sendComment hands the comment to the presenter, and sendCommentResult and
 * deleteCommentSuccess keep the list, the comment section and a placeholder header in step.
 * replyComment decides whether the next send is a reply, and the two keyboard flags let the emoji
 * panel open only after the keyboard has closed.
 */
package com.quareto.sociax.t4.android.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quareto.sociax.api.Api;
import com.quareto.sociax.modle.AppConfigModel;
import com.quareto.sociax.t4.adapter.BaseListAdapter;
import com.quareto.sociax.t4.adapter.InformationCommentAdapter;
import com.quareto.sociax.t4.android.Listener.onWebViewLoadListener;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.activity.InformationDetailsActivity;
import com.quareto.sociax.t4.android.dialog.ActionDialog;
import com.quareto.sociax.t4.android.data.Config;
import com.quareto.sociax.t4.android.interfaces.InformationDetailsListener;
import com.quareto.sociax.t4.android.login.ActivityLogin;
import com.quareto.sociax.t4.android.presenter.InformationDetailsPresenter;
import com.quareto.sociax.t4.android.video.ToastUtil;
import com.quareto.sociax.t4.model.ModelBackMessage;
import com.quareto.sociax.t4.model.ModelComment;
import com.quareto.sociax.t4.model.ModelInformationCateList;
import com.quareto.sociax.t4.unit.UnitSociax;
import com.quareto.sociax.thinksnsbase.activity.widget.EmptyLayout;
import com.quareto.sociax.thinksnsbase.activity.widget.ListFaceView;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;
import com.quareto.sociax.thinksnsbase.utils.ByteUtils;
import com.quareto.sociax.unit.AppConfigManager;
import com.quareto.tschat.util.SoftKeyboardWatcher;

import java.util.ArrayList;
import java.util.List;

import lt.ahhledu.com.R;

/**
 * 资讯tab内页
 */
public class InformationDetailsFragment extends FragmentSociax implements OnLoadmoreListener, OnRefreshListener,
        InformationDetailsListener, SoftKeyboardWatcher.OnKeyboardStateListener {
    private UnitSociax sociaxUnit;
    private WebView contentWebView;
    private SmartRefreshLayout refreshLayout;
    private View headerView, emptyHeaderView;
    /**
     * Each newInstance call replaces this static reference with the newest fragment.
     */
    private static InformationDetailsFragment instance;
    private InformationDetailsActivity hostActivity;

    public ModelInformationCateList getInformationCate() {
        return informationCate;
    }

    /**
     * The bundle is read in initIntentData under the keys "id" (int), "comment" (a serializable
     * ModelComment) and "image" (String).
     */
    public static InformationDetailsFragment newInstance(Bundle bundle) {
        instance = new InformationDetailsFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_information_details;
    }

    private EmptyLayout emptyLayout;
    private ListFaceView faceView;
    private ImageView faceButton;
    private EditText commentEdit;
    private Button sendButton;
    private InformationDetailsPresenter commentController;
    /**
     * replyComment is the target of the next send, and null means a plain comment. initialComment
     * comes from the arguments and gets a reply input after the first successful load.
     */
    private ModelComment replyComment, initialComment;
    ActionDialog.ActionMenuDialog actionDialog = null;
    /**
     * Starts true and is cleared the first time initialComment is handled, so a later refresh does
     * not reopen the reply input.
     */
    private boolean commentPending = true;
    public boolean detailsLoaded = false;
    /**
     * keyboardHidePending is set when the face button closes an open keyboard, and it tells
     * onKeyboardStateChanged to open the emoji panel. softKeyboardShown mirrors the last state the
     * watcher reported.
     */
    private boolean keyboardHidePending;
    private boolean softKeyboardShown;


    @Override
    public void initView() {
        refreshLayout = findView(R.id.smart_refresh_layout);
        faceButton = findView(R.id.img_face);
        commentEdit = findView(R.id.et_comment);
        sendButton = findView(R.id.btn_send_comment);
        faceView = findView(R.id.face_view);
        emptyLayout = findView(R.id.empty_layout);
        // Binds the emoji panel to the comment field so that picked emoticons go into it.
        faceView.initSmileView(commentEdit);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);

        //comments
        listView = findView(R.id.pull_refresh_list);
        listView.setDividerHeight(UnitSociax.dip2px(getActivity(), 0.5f));
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.bg_listview_divider)));
        // The header holds the content WebView and the ll_comment section. It is added before
        // setAdapter, and loadDetailsSuccess counts on it being the first header.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_infomation_details, null);
        listView.addHeaderView(headerView);
        contentWebView = (WebView) headerView.findViewById(R.id.wv_content);
        // createAdapter passes informationId, which initIntentData reads from the arguments.
        adapter = createAdapter();
        listView.setAdapter(adapter);
        ((InformationCommentAdapter) adapter).setType("information");
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        sociaxUnit = new UnitSociax(getActivity());
        // When the adapter finishes any load, such as loadMore, both the refresh and the load-more
        // indicators are stopped.
        adapter.setOnLoadListener(new BaseListAdapter.OnLoadListener() {
            @Override
            public void onLoadFinished() {
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
            }
        });

        // Keyboard show and hide events reach onKeyboardStateChanged.
        new SoftKeyboardWatcher(getActivity()).setOnKeyboardStateListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // hostActivity stays null for other hosts, and then the refresh toast and the title update
        // are skipped.
        if (context instanceof InformationDetailsActivity) hostActivity = (InformationDetailsActivity) context;
    }

    private ModelInformationCateList informationCate;

    private int informationId;

    /**
     * True for the first load and for pull-to-refresh, false after load-more. Only when it is true
     * does loadDetailsSuccess recompute the comment section and the placeholder header.
     */
    private boolean refreshing = true;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initIntentData() {
        informationId = getArguments().getInt("id");
        initialComment = (ModelComment) getArguments().getSerializable("comment");
        imageUrl = getArguments().getString("image");
    }

    @Override
    public void initListener() {
        // Tapping the loading or error layout retries the details load. The presenter used here is
        // created in initData.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentController.loadDetails();
            }
        });

        faceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // There are three cases. If the panel is open, it closes and the keyboard opens.
                // If the keyboard is open, it is hidden with a pending flag, so the panel opens in
                // onKeyboardStateChanged once the keyboard reports hidden and the two never show
                // together. Otherwise the panel opens at once.
                if (faceView.getVisibility() == View.VISIBLE) {
                    faceView.setVisibility(View.GONE);
                    UnitSociax.showSoftKeyborad(v.getContext(), commentEdit);
                    faceButton.setImageResource(R.drawable.face_bar);
                } else if (softKeyboardShown) {
                    keyboardHidePending = true;
                    UnitSociax.hideSoftKeyboard(getContext(), commentEdit);
                } else {
                    faceView.setVisibility(View.VISIBLE);
                    faceButton.setImageResource(R.drawable.key_bar);
                }
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tourist accounts are sent to login instead of commenting.
                if (Quareto.getCurrentUser().isTourists()) {
                    ActivityLogin.start(getActivity());
                    return;
                }
                // Text that is empty or only whitespace after trimming does nothing.
                String content = String.valueOf(commentEdit.getText()).trim();
                if (!TextUtils.isEmpty(content)) {
                    // The limit starts at the default and is replaced by the configured limit for
                    // information comments when one exists. A limit of zero or less disables the
                    // check. For example, with a limit of 140, a length of 150 shows the toast,
                    // while a length of 140 sends.
                    int maxLength = Config.AppConfig.DEFAULT_MAX_CONTENT_COUNT;
                    int countLength = 0;
                    AppConfigModel appConfig = AppConfigManager.getAppConfig(getActivity());
                    if (appConfig != null && appConfig.getWordLimit() != null) {
                        maxLength = AppConfigManager.getWordLimitCount(appConfig.getWordLimit().informationComment);
                    }

                    countLength = ByteUtils.getTextLength(content);
                    if (maxLength > 0 && countLength > maxLength) {
                        ToastUtil.showToast(String.format(getString(R.string.format_out_of_content_length), maxLength));
                    } else {
                        // The button is disabled so the comment cannot be sent twice.
                        // sendCommentResult enables it again.
                        v.setEnabled(false);
                        sendComment();
                    }
                }
            }
        });
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the background changes with the text, and the enabled state is left as it
                // is.
                if (TextUtils.isEmpty(commentEdit.getText())) {
                    sendButton.setBackgroundResource(R.drawable.roundbackground_gray_chat_item);
                } else {
                    sendButton.setBackgroundResource(R.drawable.roundbackground_blue_chat_item);
                }
            }
        });

        commentEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean loginInStutus = true;
                // Only ACTION_UP is gated by canSendOrComment. Returning true consumes the touch,
                // so the field does not take focus when commenting is blocked.
                // Before the details have loaded the touch is consumed as well.
                if (informationCate != null && (event.getAction() != MotionEvent.ACTION_UP || UnitSociax.canSendOrComment(v.getContext(), 3))) {
                    if (!informationCate.isCan_comment()) {
                        ToastUtil.showToast(R.string.tip_no_oauth_to_comment_weibo);
                    } else {
                        if (faceView.getVisibility() == View.VISIBLE) {
                            faceView.setVisibility(View.GONE);
                            faceButton.setImageResource(R.drawable.face_bar);
                            UnitSociax.showSoftKeyborad(v.getContext(), commentEdit);
                        }
                        // Returning false lets the EditText handle the touch and take focus. A
                        // visible emoji panel is closed first so the keyboard takes its place.
                        loginInStutus = false;
                    }
                }
                return loginInStutus;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Quareto.getCurrentUser().isTourists()) {
                    ActivityLogin.start(getActivity());
                } else if (id >= 0) {
                    if (!informationCate.isCan_comment()) {
                        ToastUtil.showToast(R.string.tip_no_oauth_to_comment_weibo);
                        return;
                    }
                    ModelComment comment = (ModelComment) adapter.getItemData((int) id);
                    // Tapping your own comment opens the delete and cancel options. Tapping
                    // someone else's opens a reply input if canSendOrComment allows it.
                    boolean is_current_uid = Integer.parseInt(comment.getUid()) == Quareto.getCurrentUser().getUid() ? true : false;
                    if (is_current_uid) {
                        replyComment = null;
                        showCommentOptions(comment);
                    } else if (UnitSociax.canSendOrComment(view.getContext(), 3)) {
                        if (informationCate.getAuthor() != Quareto.getCurrentUser().getUid() && !informationCate.isCan_comment()) {
                            ToastUtil.showToast(R.string.tip_no_oauth_to_comment_post);
                        } else {
                            replyComment = comment;
                            showReplyInput();
                        }
                    }
                }
            }
        });

        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list drops the reply target and closes the keyboard. Returning
                // false lets scrolling and item clicks go on as usual.
                resetCommentInput();
                return false;
            }
        });

    }

    /**
     * Delete and cancel are offered only for the user's own comment. For anyone else's comment,
     * replyComment is set and the reply input opens.
     */
    private void showCommentOptions(ModelComment comment) {
        boolean is_mine = Integer.parseInt(comment.getUid()) == Quareto.getCurrentUser().getUid();
        replyComment = comment;
        final List<String> actionList = new ArrayList<String>();
        if (is_mine) {
            actionList.add(getString(R.string.delete));
            actionList.add(getString(R.string.cancel));
            showCommentActionDialog(actionList, comment);
        } else {
            showReplyInput();
        }
    }

    /**
     * Row 0 deletes and row 1 cancels. Delete checks ownership again through replyComment, which
     * showCommentOptions set to this same comment.
     */
    private void showCommentActionDialog(final List<String> actionList, final ModelComment comment) {
        actionDialog = new ActionDialog.ActionMenuDialog(getActivity());
        actionDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                actionDialog.dismiss();
                if (position == 0) {
                    if (Integer.parseInt(replyComment.getUid()) == Quareto.getCurrentUser().getUid()) {
                        deleteComment(comment);
                    }
                } else if (position == 1) {
                    actionDialog.dismiss();
                }
            }
        });
        actionDialog.showItems(actionList);
    }

    /**
     * The list is updated when the presenter calls deleteCommentSuccess.
     */
    private void deleteComment(ModelComment comment) {
        commentController.deleteComment(comment);
    }

    @Override
    public void initData() {
        // The presenter is created once and reused by later initData calls, pull-to-refresh and
        // the error-layout retry.
        if (commentController == null) {
            commentController = new InformationDetailsPresenter(getActivity(), informationId, this);
        }
        commentController.loadDetails();
    }

    @Override
    public BaseListAdapter createAdapter() {
        return new InformationCommentAdapter(this, listData, informationId);
    }

    @Override
    public void onDataLoaded(ListData<SociaxItem> data) {
        super.onDataLoaded(data);
        // Ten is treated as a full page, so fewer than ten items means there are no more to fetch.
        // For example, 7 comments turn load-more off, while 10 keep it on. Refresh stays enabled
        // in both cases.
        if (data.size() < 10) {
            refreshLayout.setEnableLoadmore(false);
            refreshLayout.setEnableRefresh(true);
        } else if (data.size() >= 10) {
            refreshLayout.setEnableLoadmore(true);
            refreshLayout.setEnableRefresh(true);
        }
    }

    private String imageUrl;

    public void showContent(ModelInformationCateList item) {
        // The style prefix sets paragraphs to 15px, scales images down to the view width and draws
        // emoticon images at 20px.
        String html = "<style>p {font-size:15px;}img { width:auto; height:auto;max-width:100%}img.emot {width:20px; height:20px}</style>"
                + item.getContent();
        // The empty layout shows loading while the page renders and hides when it finishes, which
        // reveals the article.
        sociaxUnit.appendWebViewContent(contentWebView, html, new onWebViewLoadListener() {
            @Override
            public void onPageStarted() {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            }

            @Override
            public void onPageFinished() {
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing closes the emoji panel and the keyboard, so the input is closed when the user
        // comes back.
        faceView.setVisibility(View.GONE);
        faceButton.setImageResource(R.drawable.face_bar);
        UnitSociax.hideSoftKeyboard(getActivity(), commentEdit);
    }

    @Override
    public void loadDetailsSuccess(ModelInformationCateList item) {
        // The success toast appears only when the host activity asked for the refresh.
        if (hostActivity != null && hostActivity.isRefreshRequested()) ToastUtil.showToast(R.string.refresh_success);
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
        informationCate = item;
        // The image URL passed in the arguments replaces the one on the loaded model.
        informationCate.setImage(imageUrl);
        showContent(item);
        ((InformationCommentAdapter) adapter).setSourceId(informationCate.getId());
        // Each successful load builds a new list from the article's embedded comments, so a
        // refresh drops any pages added by load-more.
        listData = new ListData<>();
        listData.addAll(informationCate.getComment_info());
        if (refreshing) {
            // With no comments, the ll_comment section is hidden and an empty View is added as a
            // second header. The header-count check of 1 keeps it from being added twice.
            headerView.findViewById(R.id.ll_comment).setVisibility(listData.isEmpty() ? View.GONE : View.VISIBLE);
            if (listData.isEmpty() && listView.getHeaderViewsCount() == 1) listView.addHeaderView(emptyHeaderView = new View(getContext()));
        }
        ((InformationCommentAdapter) adapter).setData(listData);
        onDataLoaded(listData);
        detailsLoaded = true;
        if (hostActivity != null) hostActivity.setTitleText(item.getSubject());
        // The reply input for the comment passed in the arguments opens only once, and only if the
        // user may comment.
        if (initialComment != null && commentPending) {
            commentPending = false;
            if (!informationCate.isCan_comment()) {
                ToastUtil.showToast(R.string.you_have_no_pority);
            } else {
                replyComment = initialComment;
                showReplyInput();
            }
        }
    }

    @Override
    public void loadDetailsFailure(Object t) {
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
        // Before any successful load, the full error layout is shown and tapping it retries. After
        // that, the failure text from String.valueOf(t) is only toasted.
        if (informationCate == null) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else if (!TextUtils.isEmpty(String.valueOf(t))) {
            ToastUtil.showToast(String.valueOf(t));
        }
    }

    @Override
    public void sendCommentResult(ModelBackMessage result, ModelComment comment) {
        sendButton.setEnabled(true);
        ToastUtil.showToast(result.getMsg());
        // Success means the status equals the ordinal of Api.Status.SUCCESS.
        if (result.getStatus() == Api.Status.SUCCESS.ordinal()) {
            // For the first comment, the comment section is shown and the placeholder header is
            // removed if present.
            if (adapter.getCount() == 0) {
                headerView.findViewById(R.id.ll_comment).setVisibility(View.VISIBLE);
                if (listView.getHeaderViewsCount() == 2 && emptyHeaderView != null) listView.removeHeaderView(emptyHeaderView);
            }
            resetCommentInput();
            // Fields the server does not send back are filled in locally. uid becomes the current
            // user, which replaces the reply target's uid set in sendComment. The id comes from
            // the returned cid, or 1 if there is none, and ctime is the current time in seconds.
            // The comment is then inserted at the top.
            comment.setUid(String.valueOf(Quareto.getCurrentUser().getUid()));
            comment.setComment_id(!TextUtils.isEmpty(result.getCid()) ? Integer.parseInt(result.getCid()) : 1);
            comment.setCtime(String.valueOf(System.currentTimeMillis() / 1000));
            ((InformationCommentAdapter) adapter).addItem(0, comment);
        }
    }

    @Override
    public void deleteCommentSuccess(ModelComment comment) {
        ((InformationCommentAdapter) adapter).removeItem(comment);
        // The count on the model drops by one. When the list becomes empty, the section is hidden
        // and the placeholder header is added back if only the content header is left.
        informationCate.setComment_count(informationCate.getComment_count() - 1);
        if (((InformationCommentAdapter) adapter).getData().isEmpty()) {
            headerView.findViewById(R.id.ll_comment).setVisibility(View.GONE);
            if (listView.getHeaderViewsCount() == 1) listView.addHeaderView(emptyHeaderView = new View(getContext()));
        }
    }

    private void sendComment() {
        ModelComment comment = new ModelComment();
        comment.setUface(String.valueOf(Quareto.getCurrentUser().getUserface()));
        comment.setUname(Quareto.getCurrentUser().getUserName());
        String commentString = String.valueOf(commentEdit.getText()).trim(), printString = commentString;
        // A reply is built only when the target belongs to someone else. It sets the reply id and
        // to_uid, and sets uid to the target's uid until sendCommentResult replaces it. The sent
        // content wraps the text with the format_reply_comment string, while printString is the
        // replyat prefix plus the remark or uname, a full-width colon and the text.
        if (replyComment != null && !String.valueOf(Quareto.getCurrentUser().getUid()).equals(replyComment.getUid())) {
            comment.setReplyCommentId(replyComment.getComment_id());
            comment.setTo_uid(Integer.parseInt(replyComment.getUid()));
            comment.setUid(replyComment.getUid());
            printString = getString(R.string.replyat) + (TextUtils.isEmpty(replyComment.getRemark()) ? replyComment.getUname() : replyComment.getRemark()) + "：" + commentString;
            commentString = String.format(getResources().getString(R.string.format_reply_comment), replyComment.getUname(), commentString);
        }
        comment.setContent(commentString);
        commentController.sendComment(comment, printString);
    }

    private void showReplyInput() {
        prepareReply(replyComment);
    }

    /**
     * 回复评论
     */
    private void prepareReply(ModelComment reply) {
        // The hint names the reply target by remark if set, or else by uname. The user's own
        // comment leaves the hint as it is.
        if (reply != null && !String.valueOf(Quareto.getCurrentUser().getUid()).equals(reply.getUid())) {
            if (!TextUtils.isEmpty(reply.getRemark())) {
                commentEdit.setHint(getString(R.string.reply) + " " + reply.getRemark() + ":");
            } else {
                commentEdit.setHint(getString(R.string.reply) + " " + reply.getUname() + ":");
            }
        }
        // Get focus for replies and set text back to empty
        commentEdit.requestFocus();
        commentEdit.setText("");
        // Show Soft Input
        commentEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The keyboard request is posted 100 ms later so that it runs after the focus
                // request above has been handled.
                UnitSociax.showSoftKeyborad(getActivity(), commentEdit);
            }
        }, 100);
    }

    /**
     * Clears the reply target, so the next send is a plain comment. It is called after a
     * successful send and whenever the list is touched.
     */
    private void resetCommentInput() {
        commentEdit.clearFocus();
        commentEdit.setHint(getResources().getString(R.string.comment_hint_edit));
        commentEdit.setText("");
        // hide input method
        UnitSociax.hideSoftKeyboard(getActivity(), commentEdit);
        replyComment = null;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Load-more is done by the adapter, and clearing refreshing keeps loadDetailsSuccess from
        // changing the headers.
        refreshing = false;
        adapter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh reloads the whole article, its comments included.
        refreshing = true;
        commentController.loadDetails();
    }

    @Override
    public void onKeyboardStateChanged(boolean b) {
        softKeyboardShown = b;
        // The panel opens only when a hide started by the face button has finished. The pending
        // flag is cleared on every state change, so a show event also cancels it.
        if (keyboardHidePending && !b) {
            faceView.setVisibility(View.VISIBLE);
            faceButton.setImageResource(R.drawable.key_bar);
        }
        keyboardHidePending = false;
    }
}
