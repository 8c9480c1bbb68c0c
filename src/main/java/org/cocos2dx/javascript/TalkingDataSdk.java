package org.cocos2dx.javascript;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The game's analytics wrapper. The analytics service is not rebuilt here: the events the game
 * reports are recorded in order.
 */
public class TalkingDataSdk {
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    /** Started once the SDK's init succeeded. */
    public static void init() {
        Log.d("TalkingDataSdk", "analytics started");
    }

    /** A custom event, as the JSON the script sent. */
    public static void onEvent(String json) {
        events.add(json);
        Log.d("TalkingDataSdk", "onEvent: " + json);
    }
}
