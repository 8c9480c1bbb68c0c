package com.qc.qcloginsdk.dialog;

import android.app.Activity;

import com.qc.qcsmallsdk.small.entity.NoticeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The init bulletins: the titles in a list, the chosen one's page beside it; closing it calls
 * back with "close".
 */
public class BulletinDialog extends NoticeDialog {

    public BulletinDialog(Activity activity, boolean isNew) {
        super(activity, isNew);
    }

    public void show(List<NoticeInfo> notices, final Callable callable) {
        List<com.sdk.taptapshare.NoticeInfo> pages = new ArrayList<>();
        for (NoticeInfo notice : notices) {
            pages.add(new com.sdk.taptapshare.NoticeInfo(notice.getTitle(), notice.getUrl()));
        }
        setOnDismissListener(dialog -> callable.call("close"));
        show(pages);
    }
}
