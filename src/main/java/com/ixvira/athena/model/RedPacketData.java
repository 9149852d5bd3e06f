/*
 * Holds six public string fields, imgPath, openUrl, pyDscpt, pyTitle, pyqTitle and shareLink,
 * which Jackson sets through the setters. Unlike the other classes here it is not Serializable and
 * has no getters, so JSON output relies on the public fields.
 */
package com.ixvira.athena.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RedPacketData {
    public String imgPath;
    public String openUrl;
    public String pyDscpt;
    public String pyTitle;
    public String pyqTitle;
    public String shareLink;

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public void setPyDscpt(String pyDscpt) {
        this.pyDscpt = pyDscpt;
    }

    public void setPyTitle(String pyTitle) {
        this.pyTitle = pyTitle;
    }

    public void setPyqTitle(String pyqTitle) {
        this.pyqTitle = pyqTitle;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }
}
