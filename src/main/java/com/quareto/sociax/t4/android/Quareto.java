package com.quareto.sociax.t4.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.quareto.sociax.api.Api;
import com.quareto.sociax.db.DraftSqlHelper;
import com.quareto.sociax.db.UserSqlHelper;
import com.quareto.sociax.t4.model.ModelUser;
import com.quareto.sociax.thinksnsbase.network.ApiCallbacks;
import com.quareto.sociax.unit.AppConfigManager;

import lt.ahhledu.com.R;

/**
 * The application base: keeps the running instance for the code that has no Context at hand, and
 * the current user (the tourist until someone signs in), read back from the store at start.
 */
public class Quareto extends Application {
    private static Quareto instance;
    private static ModelUser myUser;
    private static DraftSqlHelper draftHelper;
    private static Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ApiCallbacks.BASE_URL = getString(R.string.server_url);
        myUser = UserSqlHelper.getLoginUser();
        AppConfigManager.load();
    }

    /** The signed-in user, or the tourist; never null. */
    public static ModelUser getCurrentUser() {
        return myUser != null ? myUser : new ModelUser();
    }

    public static ModelUser getMyUser() {
        return getCurrentUser();
    }

    /** Makes the user current; the same user given without tokens keeps the current pair. */
    public static void setMyUser(ModelUser user) {
        if (user.getToken() == null && myUser != null && myUser.getUid() == user.getUid()) {
            user.setToken(myUser.getToken());
            user.setSecretToken(myUser.getSecretToken());
        }
        myUser = user;
    }

    public static Quareto getInstance() {
        return instance;
    }

    /** The drafts store, opened on first use until closeDraftHelper. */
    public static synchronized DraftSqlHelper getDraftHelper() {
        if (draftHelper == null) {
            draftHelper = new DraftSqlHelper(getContext());
        }
        return draftHelper;
    }

    public static synchronized void closeDraftHelper() {
        if (draftHelper != null) {
            draftHelper.close();
            draftHelper = null;
        }
    }

    public Api.EventApi getEventApi() {
        return new Api.EventApi();
    }

    public Api.WeibaApi getWeibaApi() {
        return new Api.WeibaApi();
    }

    public Api.Users getUsersApi() {
        return new Api.Users();
    }

    public Api.Channel getChannelApi() {
        return new Api.Channel();
    }

    /** The screen in front, if one is. */
    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public static Context getContext() {
        return instance;
    }
}
