/* Stand-in for the Cocos engine's script bridge (the engine is not rebuilt): evalString records
 * each script it is handed, in order, instead of running it. */
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> scripts = Collections.synchronizedList(new ArrayList<String>());

    public static int evalString(String script) {
        scripts.add(script);
        Log.d("Cocos2dxJavascriptJavaBridge", "evalString: " + script);
        return 0;
    }
}
