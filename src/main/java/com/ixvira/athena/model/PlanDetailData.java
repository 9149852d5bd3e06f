/*
 * Pairs a PlanArticleData (article) with a PlanMineData (userStudy); both nested types are
 * Serializable, so Java serialization carries them along, and either is null when its key is
 * absent.
 */
package com.ixvira.athena.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PlanDetailData implements Serializable {
    public PlanArticleData article;
    public PlanMineData userStudy;

    public PlanArticleData getArticle() {
        return this.article;
    }

    public PlanMineData getUserStudy() {
        return this.userStudy;
    }

    public void setArticle(PlanArticleData planArticleData) {
        this.article = planArticleData;
    }

    public void setUserStudy(PlanMineData planMineData) {
        this.userStudy = planMineData;
    }
}
