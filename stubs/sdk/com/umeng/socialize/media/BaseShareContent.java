// Stand-in for the UMeng social SDK's BaseShareContent: what one share carries.
package com.umeng.socialize.media;

public abstract class BaseShareContent {
    public String title;
    public String content;
    public UMImage image;
    public String targetUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShareContent(String content) {
        this.content = content;
    }

    public void setShareImage(UMImage image) {
        this.image = image;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
