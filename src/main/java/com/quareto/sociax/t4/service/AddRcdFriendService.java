/*
 * Follows, in the background, the recommended users and channels that a caller marked as chosen.
 * Each intent carries serialized lists under the users and channel extras. The handler picks the
 * entries whose follow flag equals 1, joins their ids into a comma-separated string and queues one
 * follow request per kind on the single-thread executor. The user request is queued before the
 * channel request, so they run in that order. The string fields hold the ids of the latest intent
 * only.
 */
package com.quareto.sociax.t4.service;

import android.app.IntentService;
import android.content.Intent;

import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.model.ModelChannel;
import com.quareto.sociax.t4.model.ModelSearchUser;
import com.quareto.sociax.thinksnsbase.exception.ApiException;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 服务类，用于创建后台线程来完成对选中的用户和频道的关注操作
 */
public class AddRcdFriendService extends IntentService {
    /**
     * One worker thread, so the follow requests run in the order submitted. onHandleIntent returns
     * without waiting for them; onDestroy lets the submitted ones finish and then ends the thread.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private List<ModelSearchUser> searchUsers;// 保存用户列表
    private List<ModelChannel> channels;// 保存频道列表
    private String followingUids = "";// 保存已关注的用户uids
    private String channelIds = "";// 保存已关注的频道

    public AddRcdFriendService() {
        super("AddRcdFriendService");
    }

    public AddRcdFriendService(String name) {
        super(name);
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    /**
     * 处理用户关系状态
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        final Quareto app = (Quareto) getApplication();
        // Each intent starts its ids afresh; the worker threads get their own final copies.
        followingUids = "";
        channelIds = "";
        // 获取传入的用户列表数据和频道列表数据
        searchUsers = (List<ModelSearchUser>) intent.getSerializableExtra("users");
        // 如果获取的用户列表不为空，就遍历整理已选中用户的uids，准备执行关注操作
        if (null != searchUsers) {
            for (ModelSearchUser user : searchUsers) {
                if (user.getFollowing().equals("1")) {// 已选用户状态是1
                    followingUids += user.getUid() + ",";// 字符串拼接uid，用逗号做分隔
                }
            }
            // 如果存在选中的用户，执行对它们的关注操作
            if (followingUids.length() > 0) {
                // Drops the trailing separator: uids 3 and 7 build "3,7," and leave "3,7". The
                // length test above ensures there is a character to remove.
                followingUids = followingUids.substring(0, followingUids.length() - 1);// 去掉最后的逗号
                // Copied into a final local because the anonymous Runnable can capture only final
                // locals, and the next intent rewrites the field.
                final String uids = followingUids;
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            app.getUsersApi().followUsers(uids, 1);// 选中了，就进行关注操作
                        } catch (ApiException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        // 获取传入的频道列表数据
        channels = (List<ModelChannel>) intent.getSerializableExtra("channel");
        // 如果获取的频道列表不为空，就遍历已选中的频道，准备执行关注操作
        if (null != channels) {
            for (ModelChannel channel : channels) {
                if (channel.getIs_follow() == 1) {// 已选频道状态是1
                    channelIds += channel.getChannelId() + ",";// 字符串拼接频道id，用逗号做分隔
                }
            }
            // 如果存在选中的频道，执行对它们的关注操作
            if (channelIds.length() > 0) {
                channelIds = channelIds.substring(0, channelIds.length() - 1);// 去掉最后的逗号
                final String ids = channelIds;
                // Queued behind any user follow task, so on the single worker thread it starts
                // only after that task finishes.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        app.getChannelApi().followChannels(ids, "1");
                    }
                });
            }
        }
    }
}
