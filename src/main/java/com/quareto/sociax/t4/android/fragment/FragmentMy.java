/*
 * Shows the signed-in user's profile page. The header holds the avatar, name, intro, three counts,
 * group badges and verification state, and a list of rows opens other screens. initView binds the
 * views and builds a main-thread Handler, initListener wires the clicks, and initData paints the
 * cached user from Quareto.getMyUser(). Each onResume and each pull-to-refresh requests fresh user
 * info. The callback may replace the global user, then posts the result to the Handler, which ends
 * the refresh and repaints the header. onResume also recounts drafts, showNotification sets the
 * unread badges, and verifyState links showVerifyState to the verify row's click.
 */
package com.quareto.sociax.t4.android.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quareto.sociax.api.Api;
import com.quareto.sociax.db.UserSqlHelper;
import com.quareto.sociax.edu.modules.collect.CollectPostActivity;
import com.quareto.sociax.edu.modules.download_center.DownLoadCenterActivity;
import com.quareto.sociax.edu.modules.forum.post.my.ActivityMyPostList;
import com.quareto.sociax.modle.UserApprove;
import com.quareto.sociax.t4.adapter.AdapterUserInfo;
import com.quareto.sociax.t4.android.ActivityHome;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.draft.ActivityMyDraft;
import com.quareto.sociax.t4.android.erweima.ActivityScan;
import com.quareto.sociax.t4.android.findpeople.ActivityFindPeopleDetails;
import com.quareto.sociax.t4.android.gift.ActivityMyScore;
import com.quareto.sociax.t4.android.message.SystemMsgListActivity;
import com.quareto.sociax.t4.android.setting.ActivitySetting;
import com.quareto.sociax.t4.android.task.ActivityMedalPavilion;
import com.quareto.sociax.t4.android.task.ActivityTaskCenter;
import com.quareto.sociax.t4.android.user.ActivityFollowUser;
import com.quareto.sociax.t4.android.user.ActivityUserInfo_2;
import com.quareto.sociax.t4.android.video.ToastUtil;
import com.quareto.sociax.t4.android.verify.DoVerifyHomeActivity;
import com.quareto.sociax.t4.android.verify.VerifyDetailsActivity;
import com.quareto.sociax.t4.android.weibo.ActivityCommentMeWeibo;
import com.quareto.sociax.t4.log.AppLog;
import com.quareto.sociax.t4.model.ModelNotification;
import com.quareto.sociax.t4.model.ModelUser;
import com.quareto.sociax.t4.model.VerifyDetails;
import com.quareto.sociax.t4.unit.UnitSociax;
import com.quareto.sociax.thinksnsbase.network.ApiCallbacks;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.utils.ActivityStack;
import com.quareto.sociax.thinksnsbase.utils.TintManager;
import com.quareto.tschat.widget.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import lt.ahhledu.com.R;

/**
 * fragment - 我的界面
 */

public class FragmentMy extends FragmentSociax implements OnRefreshListener {
    //fragment是否起码加载完成
    private boolean hasLoaded = false;
    //中心文字
    private TextView tvCenter;
    //二维码
    private ImageView ivErweima;
    //我的收藏
    private LinearLayout layoutMyCollection;
    //草稿箱
    private LinearLayout layoutMyDraft;
    //我的积分
    private LinearLayout layoutMyScore;
    //头部个人信息
    private LinearLayout layoutUserInfo;
    //设置相关
    private LinearLayout layoutSetting;
    //我的发布
    private LinearLayout layoutMyWeibo;
    //我的关注
    private LinearLayout layoutMyFollow;
    //我的认证信息
    private LinearLayout layoutMyVerify;
    //我的徽章
    private LinearLayout layoutMyMedal;
    //我的任务
    private LinearLayout layoutMyTask;
    //风云榜
    private LinearLayout layoutFengyunBang;
    //下载中心
    private LinearLayout layoutDownloadCenter;
    /**
     * Label inside the verify row; showVerifyState sets its text and colour from the server's
     * state.
     */
    private TextView tvMyVerifyState;
    //我收到相关
    private LinearLayout layoutInfoMsg, layoutSystemMsg;
    //我收到数量提醒
    private TextView tvRemindInfo;
    //系统通知提醒
    private TextView tvRemindSystem;
    //我关注的人
    private RelativeLayout layoutMyFollowed;
    //用户头像
    private ImageView imgUserHeader;
    //关注数量、微博数量、被关注数量
    private TextView tvCountFollow, tvCountWeibo, tvCountFollowed;
    //用户名、用户简介
    private TextView tvMyUsername, tvMyUsertag;
    private TextView tvRemindFollower;//关注的人更新数
    private TextView tvRemindDraft;//草稿箱
    /**
     * Created in initView on the main looper; userInfoCallback posts to it, so initView must have
     * run before any user-info request is sent.
     */
    private Handler handler;
    private LinearLayout layoutUserGroup;
    /**
     * Written only by showVerifyState from the server's value. When the user has no VerifyDetails
     * the row is hidden and this keeps its previous value. The verify row's click handler reads it
     * to choose a screen.
     */
    private int verifyState = -1;//-1 未认证， 0 审核中， 1 认证成功 ， 2 认证失败
    /**
     * Used only for pull-down refresh, which calls onRefresh; the Handler finishes the refresh
     * when the reply arrives.
     */
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Layout resource whose views initView looks up by id.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initView() {
        tvCenter = (TextView) findViewById(R.id.tv_center);
        ivErweima = (ImageView) findViewById(R.id.iv_erweima);
        tvCenter.setText("我");

        layoutMyCollection = (LinearLayout) findViewById(R.id.rl_mycollection);
        layoutMyDraft = (LinearLayout) findViewById(R.id.rl_mydraft);
        layoutMyScore = (LinearLayout) findViewById(R.id.rl_myscore);
        layoutUserInfo = (LinearLayout) findViewById(R.id.rl_userinfo);
        layoutSetting = (LinearLayout) findViewById(R.id.rl_setting);
        layoutMyTask = (LinearLayout) findViewById(R.id.rl_my_task);
        layoutMyMedal = (LinearLayout) findViewById(R.id.rl_my_medal);
        layoutFengyunBang = (LinearLayout) findViewById(R.id.rl_fengyun_bang);
        layoutInfoMsg = (LinearLayout) findViewById(R.id.rl_info_msg);
        layoutSystemMsg = (LinearLayout) findViewById(R.id.rl_system_msg);
        layoutDownloadCenter = (LinearLayout) findViewById(R.id.rl_download_center);

        tvRemindInfo = (TextView) findViewById(R.id.tv_remind_info);
        tvRemindSystem = (TextView) findViewById(R.id.tv_remind_system);

        layoutMyFollow = (LinearLayout) findViewById(R.id.rl_myfollow);
        layoutMyFollowed = (RelativeLayout) findViewById(R.id.rl_myfollowed);
        layoutMyWeibo = (LinearLayout) findViewById(R.id.rl_myweibo);
        imgUserHeader = (ImageView) findViewById(R.id.img_user_header);

        tvCountFollow = (TextView) findViewById(R.id.tv_count_follow);
        tvCountFollowed = (TextView) findViewById(R.id.tv_count_followed);
        tvCountWeibo = (TextView) findViewById(R.id.tv_count_weibo);

        tvMyUsername = (TextView) findViewById(R.id.tv_my_username);
        tvMyUsertag = (TextView) findViewById(R.id.tv_my_usertag);
        tvRemindFollower = (TextView) findViewById(R.id.tv_remind_follower);
        tvRemindDraft = (TextView) findViewById(R.id.tv_remind_draft);
        layoutUserGroup = (LinearLayout) findViewById(R.id.ll_uname_adn);

        tvMyVerifyState = (TextView) findViewById(R.id.tv_my_verify_state);
        layoutMyVerify = (LinearLayout) findViewById(R.id.ll_my_verify);

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        // Loading more is turned off, so the only gesture left is pull-to-refresh.
        smartRefreshLayout.setEnableLoadmore(false);

        // Bound to the main looper so the header views are always touched on the UI thread,
        // whatever thread the API callback runs on.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The answer can come after the fragment has left its activity.
                if (!isAdded()) {
                    return;
                }
                // Runs for both the success message and the empty error message, so a
                // pull-to-refresh always stops once a reply arrives.
                if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
                    smartRefreshLayout.finishRefresh();
                }
                ModelUser modelUser;
                modelUser = (ModelUser) msg.obj;
                // obj is null for the empty message sent by onError, so in that case only the
                // refresh is finished and the header keeps its old values.
                if (modelUser != null) {
                    tvCountWeibo.setText(String.valueOf(modelUser.getWeiboCount()));
                    tvCountFollow.setText(String.valueOf(modelUser.getFollowersCount()));
                    tvCountFollowed.setText(String.valueOf(modelUser.getFollowedCount()));
                    showUser(modelUser);
                }
            }
        };

        // Tints the QR-code icon's drawable with the app theme colour.
        TintManager.setTint(R.color.themeColor, ivErweima.getDrawable());
    }

    @Override
    public void initIntentData() {
    }

    @Override
    public void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);

        ivErweima.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the global user at click time, so it reflects the latest successful
                // refresh; getMyUser() must be non-null here.
                ModelUser modelUser = Quareto.getMyUser();
                Intent intent = new Intent(getActivity(), ActivityScan.class);
                intent.putExtra("userImg", modelUser.getFace());
                intent.putExtra("userName", modelUser.getUserName());
                intent.putExtra("userIntro", modelUser.getIntro());
                intent.putExtra("uid", modelUser.getUid());
                UserApprove userApprove = modelUser.getUserApprove();

                // Without approval data the extra is null. Otherwise the cast requires
                // getApprove() to return an ArrayList.
                intent.putStringArrayListExtra("user_group", userApprove == null ? null : (ArrayList<String>) userApprove.getApprove());
                startActivity(intent);
            }
        });

        //设置相关
        layoutSetting.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),
                        ActivitySetting.class);
                startActivity(intent);
            }
        });

        //我的发表
        layoutMyWeibo.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),
                        ActivityMyPostList.class);
                startActivity(intent);
            }
        });

        //个人信息
        layoutUserInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),
                        ActivityUserInfo_2.class);
                // Started with request code 200. When the user comes back, onResume runs and
                // fetches the user info again.
                startActivityForResult(intent, 200);
            }
        });

        //草稿箱
        layoutMyDraft.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),
                        ActivityMyDraft.class);
                startActivity(intent);
            }
        });

        //我的任务
        layoutMyTask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityTaskCenter.class);
                startActivity(intent);
            }
        });

        layoutMyMedal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.startActivity(getActivity(), ActivityMedalPavilion.class);
            }
        });

        //我的积分
        layoutMyScore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityStack.startActivity(getActivity(), ActivityMyScore.class);
            }
        });

        //我的收藏
        layoutMyCollection.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                ActivityStack.startActivity(getActivity(), CollectPostActivity.class);
            }
        });

        // Both follow rows open the same screen for the current uid. They differ only in the type
        // extra: this one sends "following", the next sends "follow".
        layoutMyFollow.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),
                        ActivityFollowUser.class);
                intent.putExtra("uid", Quareto.getMyUser().getUid());
                intent.putExtra("type", "following");
                startActivity(intent);

            }
        });

        layoutMyFollowed.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),
                        ActivityFollowUser.class);
                intent.putExtra("type", "follow");
                intent.putExtra("uid", Quareto.getMyUser().getUid());
                startActivity(intent);
            }
        });

        layoutFengyunBang.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),
                        ActivityFindPeopleDetails.class);
                intent.putExtra("type", 173);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // Always sends to the apply screen when verifyState is -1. Any other value, 0, 1, 2 or
        // unknown, opens the details screen.
        layoutMyVerify.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (-1 == verifyState) {
                    Intent intent = new Intent(view.getContext(), DoVerifyHomeActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(view.getContext(), VerifyDetailsActivity.class);
                    startActivity(intent);
                }
            }
        });

        layoutDownloadCenter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityStack.startActivity(getActivity(), DownLoadCenterActivity.class);
            }
        });

        //评论我的
        layoutInfoMsg.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The badge is hidden at once, before the screen opens. The cast requires the host
                // activity to be ActivityHome, which is then asked to clear its unread count.
                tvRemindInfo.setVisibility(View.GONE);
                Intent intent = new Intent(getActivity(),
                        ActivityCommentMeWeibo.class);
                startActivity(intent);
                ((ActivityHome) getActivity()).clearUnreadMessage(258, 0);
            }
        });

        //系统通知
        layoutSystemMsg.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Same pattern as the comment row: the badge is hidden, the list opens, and
                // ActivityHome is told to clear its unread count.
                tvRemindSystem.setVisibility(View.GONE);
                Intent intent = new Intent(view.getContext(),
                        SystemMsgListActivity.class);
                startActivity(intent);
                ((ActivityHome) getActivity()).clearUnreadMessage(258, 0);
            }
        });
    }

    @Override
    public void initData() {
        showUser(Quareto.getMyUser());
    }

    /**
     * A null user is ignored and the views keep what they showed. The Handler calls this for
     * server replies and initData calls it for the cached user.
     */
    public void showUser(ModelUser user) {
        if (user != null) {
            ImageLoader.with(getActivity())
                    .displayImage(user.getFace(), imgUserHeader);
            tvMyUsername.setText(user.getUserName());
            // An empty intro, or the literal text "null", is replaced by the placeholder string
            // resource.
            tvMyUsertag.setText((TextUtils.isEmpty(user.getIntro()) || user.getIntro().equals("null")) ? (getResources().getString(R.string.empty_user_intro)) : user.getIntro());
            tvCountFollow.setText("" + (user.getFollowersCount()));
            tvCountWeibo.setText("" + (user.getWeiboCount()));
            tvCountFollowed.setText("" + (user.getFollowedCount()));
            // Badges are built only for a non-empty approval list. Otherwise the group layout is
            // emptied, so badges from an earlier paint do not linger.
            if (layoutUserGroup != null && user.getUserApprove() != null && user.getUserApprove().getApprove().size() > 0) {
                UnitSociax unitSociax = new UnitSociax(getActivity());
                unitSociax.addUserGroup(user.getUserApprove().getApprove(), layoutUserGroup);
            } else if (layoutUserGroup != null) {
                layoutUserGroup.removeAllViews();
            }
            showVerifyState(user);
        }
    }

    /**
     * Hides the whole verify row when the user has no VerifyDetails. Otherwise the row is shown
     * and its label is set from the state number.
     */
    private void showVerifyState(ModelUser user) {
        VerifyDetails verify = user.getVerified();
        if (verify == null) {
            layoutMyVerify.setVisibility(View.GONE);
        } else {
            layoutMyVerify.setVisibility(View.VISIBLE);
            verifyState = verify.getVerified();
            // The colour is reset to normal on every call because only state 2 sets the reject
            // colour. Without the reset, a later change from 2 to 1 would keep red text.
            tvMyVerifyState.setTextColor(ContextCompat.getColor(getActivity(), R.color.verify_normal));
            // A value outside -1 to 2 leaves the label's previous text in place, with the normal
            // colour.
            if (-1 == verifyState) {
                tvMyVerifyState.setText(R.string.state_not_verify);
            } else if (0 == verifyState) {
                tvMyVerifyState.setText(R.string.state_verify_checking);
            } else if (1 == verifyState) {
                tvMyVerifyState.setText(R.string.state_verify_pass);
            } else if (2 == verifyState) {
                tvMyVerifyState.setText(R.string.state_verify_reject);
                tvMyVerifyState.setTextColor(ContextCompat.getColor(getActivity(), R.color.verify_reject));
            }
        }
    }

    /**
     * Asks the draft helper for a list, with arguments 20 and 0, and shows its size as the draft
     * badge. An empty list hides the badge, and 3 drafts show "3".
     */
    private void refreshDraftCount() {
        Quareto mApplication = (Quareto) getActivity()
                .getApplicationContext();
        if (mApplication != null) {
            List sociaxItemList = Quareto.getDraftHelper()
                    .getDraftList(20, 0);

            if (sociaxItemList.isEmpty()) {
                tvRemindDraft.setVisibility(View.GONE);
            } else {
                tvRemindDraft.setVisibility(View.VISIBLE);
                tvRemindDraft.setText(""
                        + (sociaxItemList.size() + 0));
            }
            // The helper is closed after every read, so each call opens it again through
            // getDraftHelper().
            Quareto.closeDraftHelper();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        requestUserInfo();
        refreshDraftCount();
    }

    /**
     * Skipped when the fragment has no activity or it is destroyed, since the badges would belong
     * to a dead screen.
     */
    public void showNotification(ModelNotification noti) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        if (tvRemindFollower != null) {
            // Counts above 99 are capped as text: 150 shows "99+" and 7 shows "7". Zero hides the
            // badge and stores "0".
            if (noti.getFollower() > 0) {
                tvRemindFollower.setText(noti.getFollower() > 99 ? "99+"
                        : noti.getFollower() + "");
                tvRemindFollower.setVisibility(View.VISIBLE);
            } else {
                tvRemindFollower.setText(String.valueOf(0));
                tvRemindFollower.setVisibility(View.GONE);
            }
        }

        // The comment badge counts comments minus forum comments. For example, 12 comments with 4
        // forum comments show 8, and a result of 0 hides the badge.
        int infoCount = noti.getComment() - noti.getWeibaComment();//评论我的微博
        tvRemindInfo.setText(infoCount > 99 ? "99+" : String.valueOf(infoCount));
        tvRemindInfo.setVisibility(infoCount == 0 ? View.GONE : View.VISIBLE);

        // Uses the same 99+ cap as the other badges, and the badge is shown only for a non-zero
        // unread system count.
        tvRemindSystem.setText(noti.getUnread_system_message() > 99 ? "99+" : String.valueOf(noti.getUnread_system_message()));
        tvRemindSystem.setVisibility(noti.getUnread_system_message() != 0 ? View.VISIBLE
                : View.GONE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Sends the request and returns at once; the reply goes to userInfoCallback. Both onResume and
     * onRefresh call this.
     */
    private void requestUserInfo() {
        Api.Users x = new Api.Users();
        x.getUserInfo(mContext, userInfoCallback);
    }

    /**
     * Created with the fragment. It reaches the Handler through the field when a reply arrives,
     * which is after initView has set it.
     */
    private ApiCallbacks.ApiCallback userInfoCallback = new ApiCallbacks.ApiCallback() {

        @Override
        public void onError(Object data) {
            // An empty message ends the refresh and leaves the header as it is.
            handler.sendEmptyMessage(0);
            // The toast is shown after the Handler message is queued, so the spinner stops
            // whatever the toast does.
            ToastUtil.showToast(R.string.net_fail);
        }

        @Override
        public void onSuccess(Object object) {

            ListData list = (ListData) object;
            // Only a list holding exactly one user is used. A null list or any other size posts
            // nothing and changes nothing.
            if (list != null && list.size() == 1) {
                ModelUser userInfo = (ModelUser) list.get(0);
                // Logs the returned user's permissions to the app log before any state is changed.
                AppLog.log("get_show_permissions:  " + userInfo.getUserPermissions());
                // The global user and its database row are replaced only when the returned uid
                // matches the current user. The header is refreshed with the returned user either
                // way. Quareto.getMyUser() must be non-null here.
                if (userInfo.getUid() == Quareto.getMyUser().getUid()) {
                    Quareto.setMyUser(userInfo);
                    UserSqlHelper.updateUser(userInfo);
                }
                // The Message carries the returned user to the main thread. There the Handler
                // finishes the refresh, sets the three counts and calls showUser.
                Message message = Message.obtain();
                message.obj = userInfo;
                handler.sendMessage(message);

                // mAdapter comes from the base fragment and is refreshed only when it is an
                // AdapterUserInfo.
                if (mAdapter != null && mAdapter instanceof AdapterUserInfo) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestUserInfo();
    }
}
