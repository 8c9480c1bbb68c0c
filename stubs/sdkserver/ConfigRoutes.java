/*
 * Part of the SDK server stand-in (see SdkServer): the SDK config that the client fetches at
 * application start (DataUtils.getSDKConfig), and the question page it names. The config is the
 * data below: tests change CONFIG directly, a start command with -Dsdk.config.<key>=<value>.
 */
package sdkserver;

import org.json.JSONObject;

public class ConfigRoutes {
    /** web_question_url (default: this server's /page/question), qq_group, qq_group_key. */
    public static final JSONObject CONFIG = new JSONObject();

    static void register(SdkServer s) throws Exception {
        synchronized (CONFIG) {
            CONFIG.put("web_question_url", System.getProperty("sdk.config.web_question_url", s.url() + "/page/question"));
            CONFIG.put("qq_group", System.getProperty("sdk.config.qq_group", "123456789"));
            CONFIG.put("qq_group_key", System.getProperty("sdk.config.qq_group_key", "demo_qq_group_key"));
        }
        s.routes.put("/sdk/config", (p, ex) -> {
            if (!SdkServer.qcSignOk(p)) {
                return SdkServer.fail(-2, "签名错误");
            }
            synchronized (CONFIG) {
                return SdkServer.ok(new JSONObject(CONFIG.toString()));
            }
        });
        s.routes.put("/page/question", (p, ex) -> {
            SdkServer.Account a = s.accountByToken(p.get("token"));
            return "<html><body><h3>问题反馈</h3><p>" + (a == null ? "请先登录" : "用户ID：" + a.uid)
                    + "</p></body></html>";
        });
    }
}
