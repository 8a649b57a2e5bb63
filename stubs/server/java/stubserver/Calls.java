// The calls that the stand-in server answers, by "Mod/act"; each reads and changes the server's
// in-memory state.
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class Calls {
    interface Call {
        Object answer(StandInServer.Request request);
    }

    private Calls() {
    }

    static void register(StandInServer server) {
    }

    static Map<String, Object> fail(String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 0);
        answer.put("msg", msg);
        return answer;
    }
}
