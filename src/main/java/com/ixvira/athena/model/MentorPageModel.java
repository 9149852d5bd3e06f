/*
 * Wraps one page of results: the current page number, the total page count and the MentorData
 * items for that page. Nothing here checks that page stays within totalPage, since Jackson sets
 * each value on its own.
 */
package com.ixvira.athena.model;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MentorPageModel implements Serializable {
    int page;
    List<MentorData> result;
    int totalPage;

    public int getPage() {
        return this.page;
    }

    public List<MentorData> getResult() {
        return this.result;
    }

    public int getTotalPage() {
        return this.totalPage;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setResult(List<MentorData> result) {
        this.result = result;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
