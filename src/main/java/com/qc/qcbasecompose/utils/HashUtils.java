package com.qc.qcbasecompose.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * The platform's request sign: md5 of the entries sorted by key ("k=v" joined with "&", the sign
 * itself left out, null as "") followed by the app's secret.
 */
public class HashUtils {

    public static String getSign(Map<String, Object> params, String secret) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : new TreeMap<>(params).entrySet()) {
            if ("sign".equals(e.getKey())) {
                continue;
            }
            Object v = e.getValue();
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                    .append(v == null || "null".equals(String.valueOf(v)) ? "" : v);
        }
        return md5(sb + (secret == null ? "" : secret));
    }

    public static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
