/* Stand-in for the vivo push SDK's action listener (see PushClient). */
package com.vivo.push;

public interface IPushActionListener {
    /** 0 on success. */
    void onStateChanged(int state);
}
