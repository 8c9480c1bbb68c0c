/*
 * Part of the SDK server stand-in (see SdkServer): the platform's logs (/log/*: tracking, common
 * events, server/role, push registration, ad events), each signed with the app's secret, and the
 * OAID certificate of an app (/v1/getOaidPem).
 */
package sdkserver;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.TimeUnit;

class LogRoutes {
    static void register(SdkServer s) {
        log(s, "/log/tracking", false, "event");
        log(s, "/log/common", false, "event");
        log(s, "/log/server_role", true, "event");
        log(s, "/log/push_reg", true, "reg_id", "channel");
        log(s, "/log/ad", false, "event", "type", "code_id");
        s.routes.put("/v1/getOaidPem", (p, ex) -> {
            String pkg = p.get("package_name");
            if (pkg == null || pkg.isEmpty()) {
                return SdkServer.fail(0, "package_name missing");
            }
            long expires = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(365);
            String payload = "package=" + pkg + ";expires=" + expires;
            return "-----BEGIN CERTIFICATE-----\n"
                    + Base64.getEncoder().encodeToString(payload.getBytes(StandardCharsets.UTF_8))
                    + "\n-----END CERTIFICATE-----\n";
        });
    }

    /**
     * A log of a known user of a known app: records it (the server's log) and answers its id. A
     * player's log also names the account of its access-token header ("-" without one).
     */
    private static void log(SdkServer s, String path, boolean byPlayer, String... fields) {
        s.routes.put(path, (p, ex) -> {
            if (!SdkServer.qcSignOk(p)) {
                return SdkServer.fail(0, "sign error");
            }
            for (String f : new String[]{"uid", "app_id", "ld"}) {
                if (isEmpty(p, f)) {
                    return SdkServer.fail(0, f + " missing");
                }
            }
            for (String f : fields) {
                if (isEmpty(p, f)) {
                    return SdkServer.fail(0, f + " missing");
                }
            }
            String id = s.nextId();
            StringBuilder line = new StringBuilder(path + " #" + id + " uid=" + p.get("uid"));
            for (String f : fields) {
                line.append(' ').append(f).append('=').append(p.get(f));
            }
            if (byPlayer) {
                SdkServer.Account a = s.accountByToken(ex.getRequestHeaders().getFirst("access-token"));
                line.append(" account=").append(a == null ? "-" : a.account);
            }
            s.say(line.toString());
            return SdkServer.ok(new JSONObject().put("id", id));
        });
    }

    private static boolean isEmpty(Map<String, String> p, String key) {
        return p.get(key) == null || p.get(key).isEmpty();
    }
}
