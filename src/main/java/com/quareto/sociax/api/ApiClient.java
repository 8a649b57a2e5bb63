package com.quareto.sociax.api;

import android.os.Handler;
import android.os.Looper;

import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.model.VerifyDetails;
import com.quareto.sociax.t4.model.VerifyModel;
import com.quareto.sociax.thinksnsbase.network.ApiCallbacks;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lt.ahhledu.com.R;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's own client of api.php, on the one OkHttp stack that Retrofit shares. Each call's
 * parser turns the answer into what onSuccess gets; a parser's exception (see answer(): a status
 * other than 1) or a network error goes to onError with the message. Both arrive on the main thread.
 */
public class ApiClient {
    private static ApiClient instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public interface Parser {
        Object parse(String body) throws Exception;
    }

    /** Parser of the answers that are the body itself. */
    static final Parser RAW = new Parser() {
        @Override
        public Object parse(String body) {
            return body;
        }
    };

    /** An answer of the form {"status":1,"msg":…,"data":…}; another status throws its msg. */
    static JSONObject answer(String body) throws Exception {
        JSONObject answer = new JSONObject(body);
        if (answer.optInt("status") != 1) {
            throw new Exception(answer.optString("msg"));
        }
        return answer;
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public OkHttpClient getHttpClient() {
        return client;
    }

    /** The verification types (VerifyModel, with their child categories). */
    public void getVerifyTypes(ApiCallbacks.ApiCallback callback) {
        call(false, ApiParams.common("User", "verifyTypes"), Api.fields(), new Parser() {
            @Override
            public Object parse(String body) throws Exception {
                JSONArray data = answer(body).getJSONArray("data");
                List<VerifyModel> models = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    models.add(new VerifyModel(data.getJSONObject(i)));
                }
                return models;
            }
        }, callback);
    }

    /** The signed-in user's verification (VerifyDetails). */
    public void getVerifyDetails(ApiCallbacks.ApiCallback callback) {
        call(false, ApiParams.common("User", "verifyDetails"), Api.fields(), new Parser() {
            @Override
            public Object parse(String body) throws Exception {
                return new VerifyDetails(answer(body).getJSONObject("data"));
            }
        }, callback);
    }

    /** Applies for the verification of the type (and category); onSuccess gets the ModelBackMessage. */
    public void submitVerify(String verifyId, String categoryId, String realname, String idcard, String phone,
                             String info, ApiCallbacks.ApiCallback callback) {
        call(true, ApiParams.common("User", "doVerify"), Api.fields("verify_id", verifyId, "category_id", categoryId,
                "realname", realname, "idcard", idcard, "phone", phone, "info", info), Api.BACK_MESSAGE, callback);
    }

    /** Cancels the user's verification; the callback gets the answer's text. */
    public void cancelVerify(final StringCallback callback) {
        client.newCall(request(true, ApiParams.common("User", "cancelVerify"), Api.fields())).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, 0);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(body, 0);
                    }
                });
            }
        });
    }

    /** Sends the common parameters in the query and the call's fields as a form (POST), or all in the query (GET). */
    private static Request request(boolean post, Map<String, String> common, Map<String, String> fields) {
        HttpUrl.Builder url = HttpUrl.get(ApiCallbacks.BASE_URL + "api.php").newBuilder();
        for (Map.Entry<String, String> e : common.entrySet()) {
            url.addQueryParameter(e.getKey(), e.getValue());
        }
        Request.Builder request = new Request.Builder();
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : fields.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            request.post(form.build());
        } else {
            for (Map.Entry<String, String> e : fields.entrySet()) {
                url.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        return request.url(url.build()).build();
    }

    /** Sends the call's fields and files as a multipart POST, in the background. */
    void upload(Map<String, String> common, Map<String, String> fields, List<String> files,
                Parser parser, ApiCallbacks.ApiCallback callback) {
        HttpUrl.Builder url = HttpUrl.get(ApiCallbacks.BASE_URL + "api.php").newBuilder();
        for (Map.Entry<String, String> e : common.entrySet()) {
            url.addQueryParameter(e.getKey(), e.getValue());
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : fields.entrySet()) {
            body.addFormDataPart(e.getKey(), e.getValue());
        }
        for (int i = 0; i < files.size(); i++) {
            java.io.File file = new java.io.File(files.get(i));
            body.addFormDataPart("image" + i, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        enqueue(new Request.Builder().url(url.build()).post(body.build()).build(), parser, callback);
    }

    /** Makes the call on this thread and gives the answer's body. */
    String execute(boolean post, Map<String, String> common, Map<String, String> fields) throws IOException {
        try (Response response = client.newCall(request(post, common, fields)).execute()) {
            return response.body().string();
        }
    }

    /** Makes the call in the background; the parser's result goes to onSuccess. */
    void call(boolean post, Map<String, String> common, Map<String, String> fields,
              final Parser parser, final ApiCallbacks.ApiCallback callback) {
        enqueue(request(post, common, fields), parser, callback);
    }

    private void enqueue(Request request, final Parser parser, final ApiCallbacks.ApiCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, false, Quareto.getContext().getString(R.string.net_error));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                try {
                    deliver(callback, true, parser.parse(body));
                } catch (Exception e) {
                    deliver(callback, false, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    private void deliver(final ApiCallbacks.ApiCallback callback, final boolean success, final Object data) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(data);
                } else {
                    callback.onError(data);
                }
            }
        });
    }
}
