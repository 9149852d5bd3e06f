/*
 * Carries one item's detail: id, title, summary, picUrl and detailPath, a commentCount, the int
 * flags isMyCollected and isMyLiked, and the referee's id, name, title and avatar. Jackson binds
 * it through setters where they exist and through the public fields otherwise, skipping undeclared
 * keys.
 */
package com.ixvira.athena.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReadDetailData implements Serializable {
    int commentCount;
    public String detailPath;
    public int id;
    /**
     * These are ints, not booleans; getIsMyCollected and getIsMyLiked keep the is prefix in the
     * JSON keys isMyCollected and isMyLiked, and a value of 0 also covers an absent key.
     */
    public int isMyCollected;
    public int isMyLiked;
    /**
     * picUrl, summary and title have no accessors, so Jackson reads and writes them directly as
     * public fields.
     */
    public String picUrl;
    String refereeAvatar;
    public int refereeId;
    String refereeName;
    String refereeTitle;
    public String summary;
    public String title;

    public int getCommentCount() {
        return this.commentCount;
    }

    public String getDetailPath() {
        return this.detailPath;
    }

    public int getId() {
        return this.id;
    }

    public int getIsMyCollected() {
        return this.isMyCollected;
    }

    public int getIsMyLiked() {
        return this.isMyLiked;
    }

    public String getRefereeAvatar() {
        return this.refereeAvatar;
    }

    public int getRefereeId() {
        return this.refereeId;
    }

    public String getRefereeName() {
        return this.refereeName;
    }

    public String getRefereeTitle() {
        return this.refereeTitle;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setDetailPath(String detailPath) {
        this.detailPath = detailPath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsMyCollected(int isMyCollected) {
        this.isMyCollected = isMyCollected;
    }

    public void setIsMyLiked(int isMyLiked) {
        this.isMyLiked = isMyLiked;
    }

    public void setRefereeAvatar(String refereeAvatar) {
        this.refereeAvatar = refereeAvatar;
    }

    public void setRefereeId(int refereeId) {
        this.refereeId = refereeId;
    }

    public void setRefereeName(String refereeName) {
        this.refereeName = refereeName;
    }

    public void setRefereeTitle(String refereeTitle) {
        this.refereeTitle = refereeTitle;
    }
}
