/* Part of the SDK server stand-in (see SdkServer): the endpoints of this area. */
package sdkserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The games' notices: /notice/list gives an app's titles and page URLs, /notice/page a page. */
public class NoticeRoutes {
    /** Each app's notices as {title, text}; tests may change them. */
    public static final Map<String, List<String[]>> NOTICES = new ConcurrentHashMap<>();

    static {
        NOTICES.put("1001", new ArrayList<>(Arrays.asList(
                new String[]{"版本更新公告", "新版本已上线，修复了若干问题。"},
                new String[]{"活动公告", "周末登录即可领取礼包。"})));
    }

    static void register(SdkServer s) {
        s.routes.put("/notice/list", (p, ex) -> {
            JSONArray list = new JSONArray();
            List<String[]> notices = NOTICES.getOrDefault(String.valueOf(p.get("app_id")), new ArrayList<>());
            for (int i = 0; i < notices.size(); i++) {
                list.put(new JSONObject().put("title", notices.get(i)[0])
                        .put("url", s.url() + "/notice/page?app_id=" + p.get("app_id") + "&id=" + i));
            }
            return SdkServer.ok(new JSONObject().put("noticeList", list));
        });
        s.routes.put("/notice/page", (p, ex) -> {
            List<String[]> notices = NOTICES.getOrDefault(String.valueOf(p.get("app_id")), new ArrayList<>());
            int id = p.get("id") == null || !p.get("id").matches("\\d+") ? -1 : Integer.parseInt(p.get("id"));
            if (id < 0 || id >= notices.size()) {
                return "<html><body><p>公告不存在</p></body></html>";
            }
            return "<html><body><h3>" + notices.get(id)[0] + "</h3><p>" + notices.get(id)[1] + "</p></body></html>";
        });
    }
}
