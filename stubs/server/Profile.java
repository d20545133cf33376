package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server: the endpoints of the My tab: profile, hospital binding, phone
 * change, messages, feedback, password, logout. Profile fields live on the user's row; a hospital
 * binding stays "审核中" (under review) once submitted. Notices go to every user; what a user has
 * read or cleared is kept in the tables "noticeRead" and "noticeCleared", a pending phone change
 * (its SMS code) in "phoneChanges".
 */
class Profile {

    static void register(StandInServer s) {
        s.routeUser("notice/feedback", (user, r) -> feedback(s, r));
        s.routeUser("user/userInfo", (user, r) -> userInfo(user));
        s.routeUser("attributionInterface/searchHos", (user, r) -> StandInServer.reply("200", s.table("hospitals")));
        s.routeUser("attributionInterface/searchDepartment", (user, r) -> StandInServer.reply("200", s.rows("departments", "hosID", r.str("hosID"))));
        s.routeUser("attributionInterface/insertCode", (user, r) -> insertCode(s, r, user));
        s.routeUser("user/updatePhone/sendSMS", (user, r) -> sendPhoneSms(s, r, user));
        s.routeUser("user/updatePhone/checkCode", (user, r) -> checkPhoneCode(s, r, user));
        s.routeUser("user/updatePhone/updatePhone", (user, r) -> updatePhone(s, r, user));
        s.routeUser("notice/noticeList", (user, r) -> noticeList(s, r, user));
        s.routeUser("notice/noticeDetail", (user, r) -> noticeDetail(s, r, user));
        s.routeUser("notice/markReadAll", (user, r) -> markAll(s, user, "noticeRead"));
        s.routeUser("notice/clearNoticeAll", (user, r) -> markAll(s, user, "noticeCleared"));
        s.routeUser("user/pwdManager/modifyPwd", (user, r) -> modifyPwd(r, user));
        s.routeUser("user/logout", (user, r) -> {
            user.remove("sid");
            return StandInServer.reply("200", "已退出登录");
        });
    }

    /** Feedback from the My tab (feedType 0) and error reports on a question (feedType 1, with its ids). */
    static Object feedback(StandInServer s, StandInServer.Request r) {
        String content = r.str("content");
        if (content == null || content.trim().isEmpty()) return StandInServer.reply("201", "反馈内容不能为空");
        Map<String, Object> row = new LinkedHashMap<>(r.params);
        row.remove("sid");
        s.table("feedback").add(row);
        return StandInServer.reply("200", "提交成功");
    }

    /** data is an array holding the user's profile (UserInfoBean). */
    static Object userInfo(Map<String, Object> user) {
        Map<String, Object> info = new LinkedHashMap<>();
        for (String key : new String[]{"realName", "userName", "hospitalName", "departmentName", "pTitle"}) {
            info.put(key, user.get(key));
        }
        info.put("telephone", user.get("phone"));
        return StandInServer.reply("200", Collections.singletonList(info));
    }

    /**
     * 202 while a binding is under review. Otherwise isCheck "1" only asks (200: may bind), and
     * isCheck "0" binds the hospital and department of config (a HosBean as JSON) for review.
     */
    static Object insertCode(StandInServer s, StandInServer.Request r, Map<String, Object> user) {
        if ("审核中".equals(user.get("hosState"))) return StandInServer.reply("202", "正在审核中");
        if ("1".equals(r.str("isCheck"))) return StandInServer.reply("200", "可以绑定医院");
        Map<?, ?> config = StandInServer.GSON.fromJson(r.str("config"), Map.class);
        Map<String, Object> hospital = config == null ? null : s.find("hospitals", "hosID", config.get("hosID"));
        if (hospital == null) return StandInServer.reply("201", "请选择医院");
        boolean known = s.rows("departments", "hosID", hospital.get("hosID")).stream()
                .anyMatch(department -> department.get("departmentName").equals(config.get("departmentName")));
        if (!known) return StandInServer.reply("201", "请选择科室");
        user.put("hosID", hospital.get("hosID"));
        user.put("hospitalName", hospital.get("hospitalName"));
        user.put("departmentName", config.get("departmentName"));
        user.put("hosState", "审核中");
        return StandInServer.reply("200", "提交成功，请等待审核");
    }

    /** The user's pending phone change, or null. */
    static Map<String, Object> phoneChange(StandInServer s, Map<String, Object> user) {
        return s.userRow("phoneChanges", user);
    }

    static Object sendPhoneSms(StandInServer s, StandInServer.Request r, Map<String, Object> user) {
        String phone = r.str("telephone");
        if (phone == null || phone.isEmpty()) return StandInServer.reply("201", "手机号不能为空");
        s.table("phoneChanges").remove(phoneChange(s, user));
        s.table("phoneChanges").add(StandInServer.object("userID", user.get("userID"), "telephone", phone,
                "SMSCode", StandInServer.issueCode("SMS", phone)));
        return StandInServer.reply("200", "验证码已发送");
    }

    /** The code sent to this number, and the number bound to no other user. */
    static Object checkPhoneCode(StandInServer s, StandInServer.Request r, Map<String, Object> user) {
        Map<String, Object> change = phoneChange(s, user);
        if (change == null || !change.get("telephone").equals(r.str("telephone"))
                || !change.get("SMSCode").equals(r.str("SMSCode"))) return StandInServer.reply("201", "验证码错误");
        Map<String, Object> owner = s.find("users", "phone", r.str("telephone"));
        if (owner != null && owner != user) return StandInServer.reply("201", "该手机号已被绑定");
        change.put("checked", true);
        return StandInServer.reply("200", "验证成功");
    }

    static Object updatePhone(StandInServer s, StandInServer.Request r, Map<String, Object> user) {
        Map<String, Object> change = phoneChange(s, user);
        if (change == null || change.get("checked") == null || !change.get("telephone").equals(r.str("telephone"))) {
            return StandInServer.reply("201", "请先验证手机号");
        }
        user.put("phone", change.get("telephone"));
        s.table("phoneChanges").remove(change);
        return StandInServer.reply("200", "绑定成功");
    }

    /** Whether the user's row for the notice is in the table ("noticeRead", "noticeCleared"). */
    static boolean marked(StandInServer s, String table, Map<String, Object> user, Object noticeID) {
        return s.userRow(table, user, "noticeID", noticeID) != null;
    }

    /** The notice as this user sees it (IsRead "0"/"1"), or null when unknown or cleared. */
    static Map<String, Object> notice(StandInServer s, Map<String, Object> user, Map<String, Object> notice) {
        if (notice == null || marked(s, "noticeCleared", user, notice.get("noticeID"))) return null;
        Map<String, Object> row = new LinkedHashMap<>(notice);
        row.put("IsRead", marked(s, "noticeRead", user, notice.get("noticeID")) ? "1" : "0");
        return row;
    }

    /** IsRead "0"/"1" filters, "2" is all; newest first, paged. */
    static Object noticeList(StandInServer s, StandInServer.Request r, Map<String, Object> user) {
        String isRead = r.str("IsRead");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> notice : s.table("notices")) {
            Map<String, Object> row = notice(s, user, notice);
            if (row != null && ("2".equals(isRead) || row.get("IsRead").equals(isRead))) rows.add(row);
        }
        rows.sort((a, b) -> b.get("updateTime").toString().compareTo(a.get("updateTime").toString()));
        return StandInServer.reply("200", StandInServer.counted(r, rows));
    }

    /** data.data is the notice (none when unknown or cleared); reading it marks it read. */
    static Object noticeDetail(StandInServer s, StandInServer.Request r, Map<String, Object> user) {
        Map<String, Object> row = notice(s, user, s.find("notices", "noticeID", r.str("noticeID")));
        if (row != null && row.get("IsRead").equals("0")) {
            s.table("noticeRead").add(mark(user, row.get("noticeID")));
            row.put("IsRead", "1");
        }
        return StandInServer.reply("200", Collections.singletonMap("data", row));
    }

    static Map<String, Object> mark(Map<String, Object> user, Object noticeID) {
        return StandInServer.object("userID", user.get("userID"), "noticeID", noticeID);
    }

    /** Marks every notice the user still sees as read or cleared. */
    static Object markAll(StandInServer s, Map<String, Object> user, String table) {
        for (Map<String, Object> notice : s.table("notices")) {
            if (notice(s, user, notice) != null && !marked(s, table, user, notice.get("noticeID"))) {
                s.table(table).add(mark(user, notice.get("noticeID")));
            }
        }
        return StandInServer.reply("200", "操作成功");
    }

    /** oldPwd and newPwd come as md5, as stored. */
    static Object modifyPwd(StandInServer.Request r, Map<String, Object> user) {
        if (!user.get("passWord").equals(r.str("oldPwd"))) return StandInServer.reply("201", "原密码错误");
        String newPwd = r.str("newPwd");
        if (newPwd == null || newPwd.isEmpty()) return StandInServer.reply("201", "新密码不能为空");
        user.put("passWord", newPwd);
        return StandInServer.reply("200", "密码修改成功");
    }
}
