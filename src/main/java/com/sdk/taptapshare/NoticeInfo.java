package com.sdk.taptapshare;

/**
 * One notice of the game: its title in the list and the page shown for it.
 */
public class NoticeInfo {
    private final String title;
    private final String url;

    public NoticeInfo(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
