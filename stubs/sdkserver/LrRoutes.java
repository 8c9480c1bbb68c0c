/*
 * Part of the SDK server stand-in (see SdkServer): the game layer's endpoints (LRMasterHttp).
 * Login verify (/v2/union), order (/v2/union_pay), role report (/v1/server-role) and init
 * (/v1/initial). Every request is signed by the game layer's rule (lrSignOk). Orders stay unpaid.
 */
package sdkserver;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class LrRoutes {
    /** Orders by "app_id|cp_trade_sn": a repeated request gets the same order. */
    static final Map<String, JSONObject> ORDERS = new ConcurrentHashMap<>();
    /** Reported roles by "app_id|server|role_id": the last report of each. */
    static final Map<String, Map<String, String>> ROLES = new ConcurrentHashMap<>();

    static void register(SdkServer s) {
        s.routes.put("/v2/union", (p, ex) -> {
            if (!SdkServer.lrSignOk(p)) {
                return SdkServer.fail(-1, "签名错误");
            }
            JSONObject extra;
            try {
                extra = new JSONObject(p.getOrDefault("extra", ""));
            } catch (Exception e) {
                return SdkServer.fail(-2, "缺少登录参数");
            }
            String appId = p.getOrDefault("app_id", "");
            SdkServer.Account a;
            if (extra.has("token")) {
                // A platform login's token names its account.
                a = s.accountByToken(extra.optString("token"));
                if (a == null) {
                    return SdkServer.fail(-3, "token无效");
                }
            } else {
                String who = extra.optString("uid", p.getOrDefault("uid", ""));
                if (appId.isEmpty() || who.isEmpty()) {
                    return SdkServer.fail(-2, "缺少登录参数");
                }
                String key = "lr:" + appId + ":" + who;
                synchronized (s.accounts) {
                    a = s.find(x -> key.equals(x.unionId));
                    if (a == null) {
                        a = s.newAccount();
                        a.unionId = key;
                    }
                }
            }
            a.authCode = SdkServer.md5("code" + a.uid + System.nanoTime());
            return SdkServer.ok(new JSONObject().put("auth_code", a.authCode).put("openid", a.openid));
        });
        s.routes.put("/v2/union_pay", (p, ex) -> {
            if (!SdkServer.lrSignOk(p)) {
                return SdkServer.fail(-1, "签名错误");
            }
            String appId = p.getOrDefault("app_id", "");
            String cpOrder = p.getOrDefault("cp_trade_sn", "");
            int money;
            try {
                money = Integer.parseInt(p.getOrDefault("money", ""));
            } catch (NumberFormatException e) {
                money = 0;
            }
            if (appId.isEmpty() || cpOrder.isEmpty() || money <= 0) {
                return SdkServer.fail(-2, "订单参数错误");
            }
            JSONObject order;
            synchronized (ORDERS) {
                order = ORDERS.get(appId + "|" + cpOrder);
                if (order == null) {
                    order = new JSONObject();
                    for (String key : new String[]{"cp_trade_sn", "money", "commodity_id", "commodity", "role_id", "server", "uid", "pay_type"}) {
                        order.put(key, p.getOrDefault(key, ""));
                    }
                    order.put("order_id", s.nextId()).put("paid", false);
                    ORDERS.put(appId + "|" + cpOrder, order);
                }
            }
            return SdkServer.ok(order);
        });
        s.routes.put("/v1/server-role", (p, ex) -> {
            if (!SdkServer.lrSignOk(p)) {
                return SdkServer.fail(-1, "签名错误");
            }
            if (p.getOrDefault("role_id", "").isEmpty() || p.getOrDefault("server", "").isEmpty()) {
                return SdkServer.fail(-2, "缺少角色信息");
            }
            ROLES.put(p.get("app_id") + "|" + p.get("server") + "|" + p.get("role_id"), p);
            return SdkServer.ok(null);
        });
        s.routes.put("/v1/initial", (p, ex) -> {
            if (!SdkServer.lrSignOk(p)) {
                return SdkServer.fail(-1, "签名错误");
            }
            if (p.getOrDefault("app_id", "").isEmpty()) {
                return SdkServer.fail(-2, "缺少app_id");
            }
            return SdkServer.ok(new JSONObject().put("app_id", p.get("app_id")).put("time", System.currentTimeMillis() / 1000));
        });
    }
}
