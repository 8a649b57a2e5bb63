// The calls that the stand-in server answers, by "Mod/act"; each reads and changes the server's
// in-memory state.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class Calls {
    interface Call {
        Object answer(StandInServer.Request request);
    }

    private Calls() {
    }

    static void register(StandInServer server) {
        server.on("Oauth/authorize", r -> {
            for (JsonElement e : server.db.getAsJsonArray("users")) {
                JsonObject user = e.getAsJsonObject();
                if (user.get("login").getAsString().equals(r.get("login"))) {
                    if (!user.get("password").getAsString().equals(r.get("password"))) {
                        break;
                    }
                    String token = UUID.randomUUID().toString().replace("-", "");
                    server.tokens.put(token, user.get("uid").getAsInt());
                    JsonObject data = new JsonObject();
                    data.addProperty("uid", user.get("uid").getAsInt());
                    data.addProperty("oauth_token", token);
                    data.addProperty("oauth_token_secret", Integer.toHexString(token.hashCode()));
                    return ok(data);
                }
            }
            return fail("用户名或密码错误");
        });
        server.on("User/show", r -> ok(publicUser(server.user(r))));
    }

    /** A user's record without its login and password. */
    static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("login");
        copy.remove("password");
        return copy;
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 1);
        answer.put("msg", "");
        answer.put("data", data);
        return answer;
    }

    static Map<String, Object> fail(String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 0);
        answer.put("msg", msg);
        return answer;
    }
}
