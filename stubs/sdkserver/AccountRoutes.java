/*
 * Part of the SDK server stand-in (see SdkServer): the platform's accounts. Register, account and
 * password login, TapTap union login, carrier one-key login (the carrier token made by the
 * com.rich.oauth stand-in names the phone: "RA" + URL-safe Base64 of "phone|operator|nonce"), quick
 * login with a saved token, logout, the game's verify result, real-name check and submission.
 * Every request is signed by the platform rule (qcSignOk). An account's login notice is
 * Account.notice.
 */
package sdkserver;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class AccountRoutes {
    /** Carrier tokens already used for a login. */
    private static final Set<String> USED_TOKENS = ConcurrentHashMap.newKeySet();

    static void register(SdkServer s) {
        s.routes.put("/user/register", (p, ex) -> signed(p, () -> {
            String account = p.getOrDefault("account", "");
            String password = p.getOrDefault("password", "");
            if (account.isEmpty() || password.isEmpty()) {
                return SdkServer.fail(-1, "账号和密码不能为空");
            }
            if (password.length() < 6) {
                return SdkServer.fail(-1, "密码至少6位");
            }
            if (s.find(a -> account.equals(a.account)) != null) {
                return SdkServer.fail(-1, "账号已存在");
            }
            SdkServer.Account a = s.newAccount();
            a.account = account;
            a.password = password;
            return SdkServer.ok(user(a, true));
        }));
        s.routes.put("/user/login", (p, ex) -> signed(p, () -> {
            SdkServer.Account a = s.find(x -> p.getOrDefault("account", "").equals(x.account));
            if (a == null) {
                return SdkServer.fail(-1, "账号不存在");
            }
            if (a.password == null || !a.password.equals(p.get("password"))) {
                return SdkServer.fail(-1, "密码错误");
            }
            return SdkServer.ok(user(login(a), false));
        }));
        s.routes.put("/user/union_login", (p, ex) -> signed(p, () -> {
            String unionId = p.getOrDefault("unionid", "");
            if (unionId.isEmpty() || p.getOrDefault("access_token", "").isEmpty() || p.getOrDefault("mac_key", "").isEmpty()) {
                return SdkServer.fail(-1, "TapTap授权信息无效");
            }
            SdkServer.Account a = s.find(x -> unionId.equals(x.unionId));
            boolean created = a == null;
            if (created) {
                a = s.newAccount();
                a.unionId = unionId;
                a.account = "tap_" + a.uid;
            }
            return SdkServer.ok(user(login(a), created));
        }));
        s.routes.put("/user/onekey_phone", (p, ex) -> signed(p, () -> {
            String phone = phoneOf(p.get("token"));
            return phone == null ? SdkServer.fail(-1, "取号失败：token无效") : SdkServer.ok(new JSONObject().put("phone", phone));
        }));
        s.routes.put("/user/phone_login", (p, ex) -> signed(p, () -> {
            String token = p.get("token");
            String phone = phoneOf(token);
            if (phone == null || !phone.equals(p.get("phone"))) {
                return SdkServer.fail(-1, "一键登录失败：token与手机号不符");
            }
            if (!USED_TOKENS.add(token)) {
                return SdkServer.fail(-1, "一键登录失败：token已使用");
            }
            SdkServer.Account a = s.find(x -> phone.equals(x.phone));
            boolean created = a == null;
            if (created) {
                a = s.newAccount();
                a.phone = phone;
                a.account = phone;
            }
            return SdkServer.ok(user(login(a), created));
        }));
        s.routes.put("/user/quick_login", (p, ex) -> signed(p, () -> {
            SdkServer.Account a = s.accountByToken(p.get("token"));
            return a == null ? SdkServer.fail(401, "登录已过期，请重新登录") : SdkServer.ok(user(login(a), false));
        }));
        s.routes.put("/user/logout", (p, ex) -> signed(p, () -> {
            SdkServer.Account a = s.accountByToken(p.get("token"));
            if (a != null) {
                a.token = null;
            }
            return SdkServer.ok(null);
        }));
        s.routes.put("/user/login_rsp", (p, ex) -> signed(p, () -> {
            SdkServer.Account a = s.accountByToken(p.get("token"));
            return a == null ? SdkServer.fail(-1, "登录已失效，请重新登录") : SdkServer.ok(null);
        }));
        s.routes.put("/user/realname_check", (p, ex) -> signed(p, () -> {
            SdkServer.Account a = s.accountByToken(p.get("token"));
            return a == null ? SdkServer.fail(401, "登录已过期，请重新登录")
                    : SdkServer.ok(new JSONObject().put("verified", a.realName != null));
        }));
        s.routes.put("/user/realname", (p, ex) -> signed(p, () -> {
            SdkServer.Account a = s.accountByToken(p.get("token"));
            String name = p.getOrDefault("name", "");
            String idCard = p.getOrDefault("id_card", "");
            if (a == null) {
                return SdkServer.fail(401, "登录已过期，请重新登录");
            }
            if (name.isEmpty() || !idCardOk(idCard)) {
                return SdkServer.fail(-1, "姓名或身份证号不正确");
            }
            a.realName = name;
            a.idCard = idCard;
            return SdkServer.ok(null);
        }));
    }

    private interface Answer {
        Object get() throws Exception;
    }

    private static Object signed(Map<String, String> p, Answer answer) throws Exception {
        return SdkServer.qcSignOk(p) ? answer.get() : SdkServer.fail(-2, "签名错误");
    }

    /** A new auth code for each login; the token stays until logout. */
    private static SdkServer.Account login(SdkServer.Account a) {
        a.authCode = SdkServer.md5("code" + a.uid + System.nanoTime());
        if (a.token == null) {
            a.token = SdkServer.md5("token" + a.uid + System.nanoTime());
        }
        return a;
    }

    private static JSONObject user(SdkServer.Account a, boolean created) throws Exception {
        return new JSONObject().put("openid", a.openid).put("user_account", a.account).put("token", a.token)
                .put("auth_code", a.authCode).put("phone", a.phone == null ? "" : a.phone)
                .put("notice", a.notice == null ? "" : a.notice).put("expire_in", 600).put("u", a.uid)
                .put("level", a.realName == null ? 0 : 1).put("limit", 0).put("is_reg", created);
    }

    /** The phone named by a carrier token, or null. */
    private static String phoneOf(String token) {
        if (token == null || !token.startsWith("RA")) {
            return null;
        }
        try {
            String raw = new String(Base64.getUrlDecoder().decode(token.substring(2)), StandardCharsets.UTF_8);
            String phone = raw.split("\\|")[0];
            return phone.matches("1\\d{10}") ? phone : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** 18 characters: 17 digits and a digit or X, with the national check digit. */
    private static boolean idCardOk(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
