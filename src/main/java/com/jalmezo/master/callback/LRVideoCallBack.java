package com.jalmezo.master.callback;

import org.json.JSONObject;

/**
 * Reward video events: 200 load/show ok, -1 fail, 201 close, 202 click, 204 reward, 205 video
 * start, 206 video end, 207 ad start.
 */
public interface LRVideoCallBack {
    void callback(int code, JSONObject data);
}
