/*
 * Part of the SDK server stand-in (see SdkServer): orders and the billing service's stand-in.
 * Billing answers unpaid: its pay page takes no money, and only test code marks an order paid
 * (markPaid, a Java call, no endpoint).
 */
package sdkserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PayRoutes {
    static class Order {
        String oid, appId, uid, cpOid, productId, productName;
        int money;
        boolean paid, delivered;

        JSONObject json() throws Exception {
            return new JSONObject().put("oid", oid).put("cp_oid", cpOid).put("product_id", productId)
                    .put("product_name", productName).put("money", String.valueOf(money))
                    .put("status", paid ? "paid" : "unpaid");
        }
    }

    private static final Map<String, Order> ORDERS = new ConcurrentHashMap<>();

    /** For tests only: the player paid the order. */
    public static void markPaid(SdkServer s, String oid) {
        ORDERS.get(oid).paid = true;
        s.say("order " + oid + " marked paid by a test");
    }

    static void register(SdkServer s) {
        s.routes.put("/pay/create", (p, ex) -> {
            if (!SdkServer.qcSignOk(p)) {
                return SdkServer.fail(-2, "签名错误");
            }
            int money;
            try {
                money = Integer.parseInt(p.getOrDefault("money", ""));
            } catch (NumberFormatException e) {
                money = 0;
            }
            if (money <= 0 || p.getOrDefault("uid", "").isEmpty()) {
                return SdkServer.fail(0, money <= 0 ? "金额错误" : "未初始化");
            }
            Order o = new Order();
            o.oid = s.nextId();
            o.appId = p.get("app_id");
            o.uid = p.get("uid");
            o.cpOid = p.get("cp_oid");
            o.productId = p.get("product_id");
            o.productName = p.get("product_name");
            o.money = money;
            ORDERS.put(o.oid, o);
            return SdkServer.ok(o.json());
        });
        s.routes.put("/pay/page", (p, ex) -> {
            Order o = ORDERS.get(p.getOrDefault("oid", ""));
            return "<html><body><h1>收银台</h1>" + (o == null ? "<p>订单不存在</p>"
                    : "<p>订单 " + o.oid + "：" + o.productName + " " + String.format("%.2f", o.money / 100.0) + "元</p>"
                    + "<p>此收银台不收款，订单保持未支付。</p>") + "</body></html>";
        });
        s.routes.put("/pay/query", (p, ex) -> {
            if (!SdkServer.qcSignOk(p)) {
                return SdkServer.fail(-2, "签名错误");
            }
            Order o = order(p);
            if (o == null) {
                return SdkServer.fail(0, "订单不存在");
            }
            return SdkServer.ok(o.json()).put("msg", o.paid ? "success" : "订单未支付");
        });
        s.routes.put("/pay/deliver", (p, ex) -> {
            if (!SdkServer.qcSignOk(p)) {
                return SdkServer.fail(-2, "签名错误");
            }
            Order o = order(p);
            if (o == null || !o.paid) {
                return SdkServer.fail(0, o == null ? "订单不存在" : "订单未支付");
            }
            if (o.delivered) {
                return SdkServer.fail(0, "订单已发货");
            }
            o.delivered = true;
            return SdkServer.ok(o.json());
        });
        s.routes.put("/pay/undelivered", (p, ex) -> {
            if (!SdkServer.qcSignOk(p)) {
                return SdkServer.fail(-2, "签名错误");
            }
            JSONArray list = new JSONArray();
            for (Order o : ORDERS.values()) {
                if (o.paid && !o.delivered && o.appId.equals(p.get("app_id")) && o.uid.equals(p.get("uid"))) {
                    list.put(o.json());
                }
            }
            return SdkServer.ok(list);
        });
    }

    /** The request's order, if it is this app's. */
    private static Order order(Map<String, String> p) {
        Order o = ORDERS.get(p.getOrDefault("oid", ""));
        return o != null && o.appId.equals(p.get("app_id")) ? o : null;
    }
}
