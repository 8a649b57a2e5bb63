/*
 * Reads the trimmed login and the raw password, and shows a toast instead of sending if either is
 * empty. Otherwise it disables the button and sends the pair to the authorize call. On success it
 * stores the user as current, writes it to the user database and finishes. On failure it enables
 * the button again and shows the reason in a toast.
 */
package com.quareto.sociax.t4.android.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quareto.sociax.api.Api;
import com.quareto.sociax.db.UserSqlHelper;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.android.video.ToastUtil;
import com.quareto.sociax.t4.model.ModelUser;
import com.quareto.sociax.thinksnsbase.network.ApiCallbacks;

import lt.ahhledu.com.R;

/**
 * Sign-in: a login, a password and a button. The server authorizes the pair; the user and its
 * tokens become current and are kept, and the screen returns to where it was opened from.
 */
public class ActivityLogin extends QuaretoAbscractActivity {

    /**
     * Starting an activity from a context that is not an Activity, such as the application
     * context, needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityLogin.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        String login = ((EditText) findViewById(R.id.et_login)).getText().toString().trim();
        // The password is not trimmed, so its spaces count; only the login loses leading and
        // trailing spaces.
        String password = ((EditText) findViewById(R.id.et_password)).getText().toString();
        if (TextUtils.isEmpty(login) || TextUtils.isEmpty(password)) {
            ToastUtil.showToast(getString(R.string.login_empty));
            return;
        }
        // Stays disabled until the server answers; only onError enables it again, because success
        // finishes the screen.
        findViewById(R.id.btn_login).setEnabled(false);
        new Api.Oauth().authorize(login, password, new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                ModelUser user = (ModelUser) data;
                // Set as current before the database write and finish, so the current user is
                // already in place when the screen closes.
                Quareto.setMyUser(user);
                UserSqlHelper.updateUser(user);
                finish();
            }

            @Override
            public void onError(Object reason) {
                findViewById(R.id.btn_login).setEnabled(true);
                ToastUtil.showToast(String.valueOf(reason));
            }
        });
    }

    @Override
    public String getTitleText() {
        return getString(R.string.login);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }
}
