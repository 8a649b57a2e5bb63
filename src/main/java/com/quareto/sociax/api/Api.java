package com.quareto.sociax.api;

import com.quareto.sociax.t4.model.ModelUser;
import com.quareto.sociax.thinksnsbase.network.ApiCallbacks;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's calls to api.php, grouped by the server's modules.
 */
public class Api {

    public static class Oauth {
        /**
         * Signs in: Oauth/authorize checks the login and password and issues a token pair, then
         * User/show with that pair gives the user. onSuccess gets the ModelUser with its tokens.
         */
        public void authorize(String login, String password, final ApiCallbacks.ApiCallback callback) {
            Map<String, String> fields = new LinkedHashMap<>();
            fields.put("login", login);
            fields.put("password", password);
            ApiClient.getInstance().call(true, ApiParams.common("Oauth", "authorize", "", ""), fields,
                    new ApiClient.Parser() {
                        @Override
                        public Object parse(JSONObject answer) {
                            return answer.optJSONObject("data");
                        }
                    }, new ApiCallbacks.ApiCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            final String token = ((JSONObject) data).optString("oauth_token");
                            final String secret = ((JSONObject) data).optString("oauth_token_secret");
                            ApiClient.getInstance().call(false, ApiParams.common("User", "show", token, secret),
                                    new LinkedHashMap<String, String>(), new ApiClient.Parser() {
                                        @Override
                                        public Object parse(JSONObject answer) throws Exception {
                                            ModelUser user = new ModelUser(answer.getJSONObject("data"));
                                            user.setToken(token);
                                            user.setSecretToken(secret);
                                            return user;
                                        }
                                    }, callback);
                        }

                        @Override
                        public void onError(Object reason) {
                            callback.onError(reason);
                        }
                    });
        }
    }
}
