package server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's server: the endpoints of the My tab: profile, hospital binding, phone
 * change, messages, feedback, password, logout.
 */
class Profile {

    static void register(StandInServer s) {
        s.route("notice/feedback", r -> feedback(s, r));
    }

    /** Feedback from the My tab (feedType 0) and error reports on a question (feedType 1, with its ids). */
    static Object feedback(StandInServer s, StandInServer.Request r) {
        Map<String, Object> user = s.session(r);
        if (user == null) return StandInServer.expired();
        String content = r.str("content");
        if (content == null || content.trim().isEmpty()) return StandInServer.reply("201", "反馈内容不能为空");
        Map<String, Object> row = new LinkedHashMap<>(r.params);
        row.remove("sid");
        s.table("feedback").add(row);
        return StandInServer.reply("200", "提交成功");
    }
}
