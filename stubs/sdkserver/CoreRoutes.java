/*
 * Part of the SDK server stand-in (see SdkServer): the platform's init (/sdk/init). Its answer comes
 * from the data below, which tests set directly and a start command sets with -Dsdk.init.* properties.
 */
package sdkserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CoreRoutes {
    /** Bulletins as "title|url" separated by ";" (sdk.init.notices). */
    public static volatile String notices = System.getProperty("sdk.init.notices", "");
    /** The latest version code, its download link, notes and notes page ("" = no update). */
    public static volatile String upVersion = System.getProperty("sdk.init.upVersion", "");
    public static volatile String upDownloadUrl = System.getProperty("sdk.init.upDownloadUrl", "");
    public static volatile String upContent = System.getProperty("sdk.init.upContent", "");
    public static volatile String updateUrl = System.getProperty("sdk.init.updateUrl", "");
    /** TapTap's in-app update instead of the link. */
    public static volatile boolean channelDo = Boolean.getBoolean("sdk.init.channelDo");
    /** When set, init fails with this message. */
    public static volatile String failMsg = System.getProperty("sdk.init.fail");

    /** The uid given to each device id. */
    private static final Map<String, String> DEVICE_UIDS = new ConcurrentHashMap<>();

    static void register(SdkServer s) {
        s.routes.put("/sdk/init", (p, ex) -> {
            if (!SdkServer.qcSignOk(p)) {
                return SdkServer.fail(-2, "签名错误");
            }
            if (failMsg != null) {
                return SdkServer.fail(0, failMsg);
            }
            String device = p.getOrDefault("device_id", "");
            if (device.isEmpty()) {
                return SdkServer.fail(0, "缺少设备标识");
            }
            JSONArray list = new JSONArray();
            StringBuilder notice = new StringBuilder();
            for (String item : notices.split(";")) {
                String[] parts = item.split("\\|", 2);
                if (parts.length == 2) {
                    list.put(new JSONObject().put("title", parts[0]).put("url", parts[1]));
                    notice.append(notice.length() == 0 ? "" : "\n").append(parts[0]);
                }
            }
            return SdkServer.ok(new JSONObject()
                    .put("msg", "初始化成功")
                    .put("uid", DEVICE_UIDS.computeIfAbsent(device, d -> s.nextId()))
                    .put("is_pad", 0)
                    .put("app_id", p.get("app_id"))
                    .put("notice", notice.toString())
                    .put("noticeList", list)
                    .put("updateUrl", updateUrl)
                    .put("upVersion", upVersion)
                    .put("upDownloadUrl", upDownloadUrl)
                    .put("upContent", upContent)
                    .put("channel_do", channelDo));
        });
    }
}
