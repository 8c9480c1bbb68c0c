/*
 * Collects device, app and order details into one signed parameter map for a payment request. The
 * constructor reads the device and app identifiers through the utility classes and copies the
 * order fields from the LRMasterCpPayInfo, so every value is fixed when the object is created.
 * build then puts the values under the server's key names and adds a "sign" entry computed over
 * the map. The amount is turned into hundredths after its fractional part is dropped, and the
 * extra channel data is serialized to a JSON string sent as "channel_extra".
 */
package com.jalmezo.master.entity.pay;

import android.content.Context;
import android.text.TextUtils;

import com.jalmezo.master.utils.ConfigUtil;
import com.jalmezo.master.utils.DevicesUtil;
import com.jalmezo.master.utils.LogUtil;
import com.jalmezo.master.utils.OAIDReflexUtil;
import com.jalmezo.master.utils.ParamterUtils;
import com.jalmezo.master.utils.UIDUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LRMasterPayChannel implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Kept so that build can pass it to ParamterUtils.getSign.
	 */
	private Context context;

	private String uid;
	private String appId;
	private String deviceId;
	private String os;
	private String osv;
	private String sdkVersion;
	private String gv;
	private String model;
	private String channelId; //归因渠道
	private String imei;
	private String time;
	private String adid; //广告id
	private String androidId;
	private String oaid;
	private String channelName;
	private String data; // 渠道支付额外参数json
	private String gameServerId = ""; // 游戏区服ID
	private String amount = ""; // 整数部分乘以100后的字符串
	private String cpOrderId; // 游戏侧订单id
	private String productId; // 商品id
	private String productName; // 商品名
	private String serverName; // 游戏服名
	private String extend;
	private String notifyURL;
	private String payType; // 交易方式
	private LRMasterCpPayInfo masterPayInfo;

	private String roleId = "";
	private String roleName = ""; // 游戏角色名

	public LRMasterPayChannel(Context context, String channel,
			String cpSdkVersion, String payType, LRMasterCpPayInfo info,
			Map<String, Object> dataMap) {
		this.context = context;
		// dataMap must be non-null, because mapToJson iterates over it directly.
		this.data = mapToJson(dataMap);
		this.masterPayInfo = info;

		appId = ConfigUtil.getAppgameAppId(context);
		uid = UIDUtils.getUid(context);
		deviceId = ParamterUtils.getDeviceId(context);
		imei = DevicesUtil.getDeviceId(context);
		os = ParamterUtils.getOS();
		model = ParamterUtils.getDeviceName();
		time = ParamterUtils.unixTimeString();
		osv = android.os.Build.VERSION.RELEASE;
		sdkVersion = cpSdkVersion;
		androidId = ParamterUtils.getAndroidID(context);

		// info and its getCpUserInfo() must be non-null, since the role fields are read from them.
		roleName = info.getCpUserInfo().getRoleName();
		roleId = info.getCpUserInfo().getRoleId();
		// The fraction is dropped before scaling. For example, "6.99" gives 6 and then "600", and
		// "12" gives "1200". A non-numeric amount makes the constructor throw
		// NumberFormatException.
		int amount = convertAmount(info.getAmount());
		this.amount = String.valueOf(amount * 100);
		this.gameServerId = info.getZoneId();
		this.cpOrderId = info.getCpOrderId();
		this.productId = info.getProductId();
		this.productName = info.getProductName();
		this.serverName = info.getZoneName();
		this.channelName = channel;
		String extend = info.getExtend();
		// A null or empty extend is stored as "", so "extend" always maps to a string.
		if (!TextUtils.isEmpty(extend)) {
			this.extend = info.getExtend();
		} else {
			this.extend = "";
		}
		this.payType = payType;
		this.gv = String.valueOf(DevicesUtil.getVersionCode(context));

		channelId = ConfigUtil.getChannelId(context);
		adid ="1234";
		// The OAID is fetched by channel name, and that channel name is also sent as "channel".
		oaid = OAIDReflexUtil.getPreOaid(channel);

		notifyURL = info.getDeveloperUrl();
	}

	public Map<String, Object> build() {
		Map<String, Object> map = new HashMap<>();
		map.put("uid", uid);
		map.put("app_id", appId);
		map.put("device_id", deviceId);
		map.put("os", os);
		map.put("osv", osv);
		map.put("sdkv", sdkVersion);
		map.put("gv", gv);
		map.put("model", model);
		map.put("ld", channelId);
		map.put("imei", imei);
		map.put("time", time);
		map.put("ad_id", adid);
		map.put("and_id", androidId);
		map.put("channel", channelName);
		map.put("oaid",oaid);
		map.put("channel_extra", data);
		map.put("server", gameServerId);
		map.put("cp_trade_sn", cpOrderId);
		map.put("commodity_id", productId);
		map.put("commodity", productName);
		map.put("money", amount);
		map.put("role_id", roleId);
		map.put("role_name", roleName);
		map.put("server_name", serverName);
		map.put("extend", extend);
		map.put("pay_type", payType);
		map.put("notify_url", notifyURL);
		// The sign is computed over the entries already in the map, so any new parameter must be
		// put before this line to be covered by it.
		map.put("sign", ParamterUtils.getSign(context, map));
		return map;
	}

	public LRMasterCpPayInfo getMasterPayInfo() {
		return masterPayInfo;
	}

	public void setMasterPayInfo(LRMasterCpPayInfo masterPayInfo) {
		this.masterPayInfo = masterPayInfo;
	}

	/**
	 * Returns the integer part of a decimal string: "6.99" splits at the dot into "6" and "99" and
	 * yields 6. ".5" leaves an empty first part and throws NumberFormatException.
	 */
	private int convertAmount(String amout) {
		int result = 0;
		if (amout.contains(".")) {
			String[] split = amout.split("\\.");
			result = Integer.valueOf(split[0]);
		} else {
			result = Integer.valueOf(amout);
		}

		return result;
	}

	/**
	 * Entries that JSONObject.put rejects are skipped silently. An empty map gives "{}". The JSON
	 * is logged before it is returned.
	 */
	public String mapToJson(Map<String, Object> map) {
		JSONObject jsonObject = new JSONObject();
		for (String key : map.keySet()) {
			Object value = map.get(key);
			try {
				jsonObject.put(key, value);
			} catch (JSONException e) {
			}
		}

		LogUtil.i("Dev", "got-pay-data-json:" + jsonObject.toString());
		return jsonObject.toString();
	}
}
