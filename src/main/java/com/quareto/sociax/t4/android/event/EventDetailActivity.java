/*
 * Loads one event by its eid extra (0 when missing) through the event API, parses the JSON reply
 * into a ModelEventDetail and fills the screen. parse lets Gson fill the flat fields, then passes
 * the nested images, videos, user and join_users to their setters as raw JSON. A parse failure
 * shows a network-failure toast, and a server error shows its reason as a toast.
 */
package com.quareto.sociax.t4.android.event;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.android.video.ToastUtil;
import com.quareto.sociax.t4.model.ModelEventDetail;
import com.quareto.sociax.thinksnsbase.network.ApiCallbacks;
import com.quareto.sociax.thinksnsbase.utils.TimeHelper;

import org.json.JSONException;
import org.json.JSONObject;

import lt.ahhledu.com.R;

/**
 * One event (extra "eid"), loaded from the server: its image, name, time, place, price, people
 * and description.
 */
public class EventDetailActivity extends QuaretoAbscractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Quareto.getInstance().getEventApi().getDetail(getIntent().getIntExtra("eid", 0), new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                try {
                    // The cast assumes the API hands over the reply body as a String.
                    show(parse((String) data));
                } catch (JSONException e) {
                    ToastUtil.showToast(R.string.net_fail);
                }
            }

            @Override
            public void onError(Object reason) {
                // String.valueOf turns a null reason into the text "null".
                ToastUtil.showToast(String.valueOf(reason));
            }
        });
    }

    static ModelEventDetail parse(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        // Gson reads the same text for the plain fields; the nested parts are set from the
        // JSONObject below.
        ModelEventDetail detail = new Gson().fromJson(json, ModelEventDetail.class);
        // optJSONArray and optJSONObject give null when a key is missing or of another type, so
        // these setters can receive null.
        detail.setImageList(object.optJSONArray("images"));
        detail.setVideoList(object.optJSONArray("videos"));
        detail.setApplyUser(object.optJSONObject("user"));
        detail.setJoinUsers(object.optJSONArray("join_users"));
        return detail;
    }

    /**
     * Times are seconds, multiplied by 1000L into milliseconds as a long. For example,
     * 1,700,000,000 s becomes 1,700,000,000,000 ms, which is beyond the int range.
     */
    private void show(ModelEventDetail event) {
        Glide.with(this).load(event.getImage()).centerCrop().into((ImageView) findViewById(R.id.iv_event_image));
        ((TextView) findViewById(R.id.tv_event_name)).setText(event.getName());
        ((TextView) findViewById(R.id.tv_event_time)).setText(
                TimeHelper.getStandardTimeUntilMinites(event.getStime() * 1000L) + " 至 "
                        + TimeHelper.getStandardTimeUntilMinites(event.getEtime() * 1000L));
        ((TextView) findViewById(R.id.tv_event_place)).setText(event.getCity() + " " + event.getPlace());
        ((TextView) findViewById(R.id.tv_event_price)).setText("￥ " + event.getPrice());
        ((TextView) findViewById(R.id.tv_event_number)).setText(
                getString(R.string.format_event_number, event.getManNumber(), event.getRemainder()));
        ((TextView) findViewById(R.id.tv_event_content)).setText(event.getContent());
        // The applicant's name is set only when the reply held a user object.
        if (event.getApplyUser() != null) {
            ((TextView) findViewById(R.id.tv_event_user)).setText(event.getApplyUser().getUserName());
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_event_detail);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_detail;
    }
}
