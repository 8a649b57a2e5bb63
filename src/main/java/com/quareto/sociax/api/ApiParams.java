package com.quareto.sociax.api;

import com.quareto.sociax.t4.android.Quareto;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters that every call to api.php sends: the route, the signed-in user's token pair
 * (empty for a tourist) and the API type and version.
 */
public class ApiParams {
    public static final String API_TYPE = "sociax";
    public static final String API_VERSION = "4.6.0";

    public static String getOauthToken() {
        String token = Quareto.getCurrentUser().getToken();
        return token == null ? "" : token;
    }

    public static String getOauthTokenSecret() {
        String secret = Quareto.getCurrentUser().getSecretToken();
        return secret == null ? "" : secret;
    }

    /** The common parameters of a call, with the current user's tokens. */
    static Map<String, String> common(String mod, String act) {
        return common(mod, act, getOauthToken(), getOauthTokenSecret());
    }

    static Map<String, String> common(String mod, String act, String token, String secret) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("mod", mod);
        params.put("act", act);
        params.put("oauth_token", token);
        params.put("oauth_token_secret", secret);
        params.put("api_type", API_TYPE);
        params.put("api_version", API_VERSION);
        return params;
    }
}
