/*
 * Part of the SDK server stand-in (see SdkServer): the account centre's endpoints (SMS code, bind
 * phone, set password, delete account, coupon balance, protocol pages). The SMS code is printed
 * to the server's log instead of being sent.
 */
package sdkserver;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class FloatRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(SdkServer s) {
        // "uid:phone" -> the code last sent for it
        Map<String, String> codes = new ConcurrentHashMap<>();
        s.routes.put("/user/send_code", (p, ex) -> {
            Object a = user(s, p);
            if (a instanceof JSONObject) {
                return a;
            }
            SdkServer.Account acc = (SdkServer.Account) a;
            String phone = p.getOrDefault("phone", "");
            if (!phone.matches("1[3-9]\\d{9}")) {
                return SdkServer.fail(-1, "手机号格式错误");
            }
            if ("bind".equals(p.get("type"))) {
                if (s.find(x -> phone.equals(x.phone)) != null) {
                    return SdkServer.fail(-1, "该手机号已绑定其他账号");
                }
            } else if (!phone.equals(acc.phone)) {
                return SdkServer.fail(-1, "手机号与账号绑定的手机号不一致");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            codes.put(acc.uid + ":" + phone, code);
            s.say("SMS code for " + phone + ": " + code);
            return SdkServer.ok(null);
        });
        s.routes.put("/user/bind_phone", (p, ex) -> {
            Object a = user(s, p);
            if (a instanceof JSONObject) {
                return a;
            }
            SdkServer.Account acc = (SdkServer.Account) a;
            String phone = p.getOrDefault("phone", "");
            if (!codeOk(codes, acc, phone, p.get("code"))) {
                return SdkServer.fail(-1, "验证码错误");
            }
            acc.phone = phone;
            return SdkServer.ok(new JSONObject().put("phone", phone));
        });
        s.routes.put("/user/set_password", (p, ex) -> {
            Object a = user(s, p);
            if (a instanceof JSONObject) {
                return a;
            }
            SdkServer.Account acc = (SdkServer.Account) a;
            String password = p.getOrDefault("password", "");
            if (password.length() < 6 || password.length() > 20) {
                return SdkServer.fail(-1, "密码需为6-20位");
            }
            if (p.containsKey("code")) {
                if (acc.phone == null || !acc.phone.equals(p.get("phone")) || !codeOk(codes, acc, acc.phone, p.get("code"))) {
                    return SdkServer.fail(-1, "验证码错误");
                }
            } else {
                String old = acc.password == null ? "" : acc.password;
                if (!String.valueOf(acc.account).equals(p.get("account")) || !old.equals(p.getOrDefault("old_password", ""))) {
                    return SdkServer.fail(-1, "原密码错误");
                }
            }
            acc.password = password;
            acc.firstSetPsw = true;
            return SdkServer.ok(null);
        });
        s.routes.put("/user/delete", (p, ex) -> {
            Object a = user(s, p);
            if (a instanceof JSONObject) {
                return a;
            }
            s.accounts.remove(a);
            s.say("account deleted: " + ((SdkServer.Account) a).account);
            return SdkServer.ok(null);
        });
        s.routes.put("/coupon/balance", (p, ex) -> {
            Object a = user(s, p);
            if (a instanceof JSONObject) {
                return a;
            }
            SdkServer.Account acc = (SdkServer.Account) a;
            return SdkServer.ok(new JSONObject().put("is_show", acc.phone != null && !acc.phone.isEmpty())
                    .put("remain_amount", acc.couponFen));
        });
        s.routes.put("/page/protocol", (p, ex) -> {
            String[] titles = {"隐私政策", "用户协议", "儿童隐私保护指引"};
            int type = p.getOrDefault("type", "").matches("[123]") ? Integer.parseInt(p.get("type")) : 0;
            String title = type == 0 ? "协议" : titles[type == 1 ? 0 : type == 2 ? 1 : 2];
            return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                    + "</h3><p>本页为《" + title + "》（type=" + type + "）。</p></body></html>";
        });
    }

    /** The account of the signed request's token, or the failure to answer. */
    private static Object user(SdkServer s, Map<String, String> p) throws Exception {
        if (!SdkServer.qcSignOk(p)) {
            return SdkServer.fail(-2, "签名错误");
        }
        SdkServer.Account a = s.accountByToken(p.get("token"));
        return a == null ? SdkServer.fail(401, "登录已失效，请重新登录") : a;
    }

    /** Whether the code is the one last sent for the account and phone; a used code is gone. */
    private static boolean codeOk(Map<String, String> codes, SdkServer.Account a, String phone, String code) {
        String key = a.uid + ":" + phone;
        return code != null && code.equals(codes.get(key)) && codes.remove(key) != null;
    }
}
