package server;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's server: the account endpoints (user/*) — register, password and SMS
 * login, password recovery. Users live in the "users" table; a captcha or SMS flow is kept per
 * guidCode in memory.
 */
class Accounts {

    /** guidCode → {captcha, phone, sms} of one captcha/SMS flow; phone is set once the captcha passed. */
    private final Map<String, Map<String, Object>> flows = new HashMap<>();
    private final StandInServer server;

    private Accounts(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer s) {
        Accounts a = new Accounts(s);
        s.route("user/login", a::login);
        s.route("user/register/getVerifyCode", r -> a.newCaptcha());
        s.route("user/register/checkUserName", a::checkUserName);
        s.route("user/register/checkVerifyCode", r -> a.checkCaptcha(r, false));
        s.route("user/register/getVerifySMS", a::sendFlowSms);
        s.route("user/register/userRegister", a::userRegister);
        s.route("user/code/checkusr", a::checkUser);
        s.route("user/code/sendSMS", a::sendFlowSms);
        s.route("user/code/login", a::smsLogin);
        s.routeUser("user/getIsPwd", (user, r) -> StandInServer.reply("200",
                Collections.singletonList(Collections.singletonMap("PassWord", user.get("passWord")))));
        s.route("user/retrieve/list", r -> StandInServer.reply("200", s.table("retrieveWays")));
        s.route("user/retrieve/getVerifyCode", r -> a.newCaptcha());
        s.route("user/retrieve/chckCode", r -> a.checkCaptcha(r, true));
        s.route("user/retrieve/sendSMS", a::sendFlowSms);
        s.route("user/retrieve/resetPwd", a::resetPwd);
    }

    private Map<String, Object> user(String field, String value) {
        return server.find("users", field, value);
    }

    /** Success: a new session for the user, in the LoginBean shape with code 1. */
    private Map<String, Object> loggedIn(Map<String, Object> user) {
        user.put("sid", StandInServer.newId());
        return StandInServer.reply("200", StandInServer.object("code", 1, "userID", user.get("userID"), "sid", user.get("sid")));
    }

    private static Map<String, Object> loginCode(int code) {
        return StandInServer.reply("200", Collections.singletonMap("code", code));
    }

    /** usr is the account (loginMedium 0) or the phone (1); code 0 unknown user, 2 wrong password. */
    private Object login(StandInServer.Request r) {
        Map<String, Object> user = user(r.integer("loginMedium", 0) == 1 ? "phone" : "userName", r.str("usr"));
        if (user == null) return loginCode(0);
        if (!user.get("passWord").equals(r.str("pwd"))) return loginCode(2);
        return loggedIn(user);
    }

    private Object newCaptcha() {
        String guid = StandInServer.newId();
        Map<String, Object> flow = new HashMap<>();
        flow.put("captcha", StandInServer.issueCode("captcha", guid));
        flows.put(guid, flow);
        Map<String, Object> reply = StandInServer.reply("200", "");
        reply.put("guidCode", guid);
        return reply;
    }

    private Object checkUserName(StandInServer.Request r) {
        return user("phone", r.str("userName")) == null ? StandInServer.reply("200", "该手机号可以注册")
                : StandInServer.reply("201", "该手机号已注册");
    }

    /** The picture captcha of a flow; on success the flow is tied to the phone in userName. */
    private Object checkCaptcha(StandInServer.Request r, boolean retrieve) {
        Map<String, Object> flow = flows.get(r.str("guidCode"));
        String phone = r.str("userName");
        if (phone == null || phone.isEmpty() || retrieve && user("phone", phone) == null) {
            return withMsg("201", "请输入正确的手机号", retrieve);
        }
        if (flow == null || !flow.get("captcha").toString().equalsIgnoreCase(r.str("VerifyCode"))) {
            return withMsg("203", "验证码错误", retrieve);
        }
        flow.put("phone", phone);
        Map<String, Object> reply = withMsg("200", "验证成功", retrieve);
        reply.put("userName", phone);
        reply.put("success", true);
        return reply;
    }

    /** retrieve/chckCode reads the message inside data (an object); register reads msg, data being text. */
    private static Map<String, Object> withMsg(String status, String msg, boolean inData) {
        Map<String, Object> reply = StandInServer.reply(status, inData ? Collections.singletonMap("msg", msg) : msg);
        reply.put("msg", msg);
        return reply;
    }

    /** Sends the SMS code of a flow to the phone the flow is tied to. */
    private Object sendFlowSms(StandInServer.Request r) {
        Map<String, Object> flow = flows.get(r.str("guidCode"));
        if (flow == null || flow.get("phone") == null) return StandInServer.reply("201", "请先完成图片验证码");
        flow.put("sms", StandInServer.issueCode("SMS", flow.get("phone").toString()));
        return StandInServer.reply("200", "验证码已发送");
    }

    private boolean smsMatches(StandInServer.Request r, String codeKey) {
        Map<String, Object> flow = flows.get(r.str("guidCode"));
        return flow != null && flow.get("sms") != null && flow.get("sms").equals(r.str(codeKey))
                && flow.get("phone").equals(r.str(codeKey.equals("code") ? "usr" : "userName"));
    }

    private Object userRegister(StandInServer.Request r) {
        String phone = r.str("userName");
        if (phone == null || phone.isEmpty() || user("phone", phone) != null) {
            return StandInServer.reply("201", "该手机号已注册");
        }
        if (!smsMatches(r, "SMSCode")) return StandInServer.reply("201", "短信验证码错误");
        server.table("users").add(StandInServer.object("userID", StandInServer.newId(), "userName", phone, "phone", phone,
                "passWord", r.str("passWord")));
        flows.remove(r.str("guidCode"));
        return StandInServer.reply("200", "注册成功");
    }

    /** SMS login step one: a registered phone gets a flow, its guidCode in data. */
    private Object checkUser(StandInServer.Request r) {
        String phone = r.str("userName");
        if (user("phone", phone) == null) return StandInServer.reply("201", "手机号未注册");
        String guid = StandInServer.newId();
        Map<String, Object> flow = new HashMap<>();
        flow.put("phone", phone);
        flows.put(guid, flow);
        return StandInServer.reply("200", Collections.singletonMap("guidCode", guid));
    }

    private Object smsLogin(StandInServer.Request r) {
        if (!smsMatches(r, "code")) return loginCode(2);
        flows.remove(r.str("guidCode"));
        return loggedIn(user("phone", r.str("usr")));
    }

    private Object resetPwd(StandInServer.Request r) {
        Map<String, Object> user = user("phone", r.str("userName"));
        if (user == null || !smsMatches(r, "SMSCode")) return StandInServer.reply("201", "短信验证码错误");
        user.put("passWord", r.str("passWord"));
        flows.remove(r.str("guidCode"));
        return StandInServer.reply("200", "密码修改成功！");
    }
}
