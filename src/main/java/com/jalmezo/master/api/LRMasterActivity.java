package com.jalmezo.master.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Base of the SDK-hosted activities: a hook before the splash is shown and one when it ends.
 */
public abstract class LRMasterActivity extends Activity {

    public abstract void onSplashBefore(Context context, Bundle savedInstanceState);

    public abstract void onSplashFinish();
}
