package com.ixvira.athena.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One mentor tag: the filter tabs of the mentor list and the tags of a mentor.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MentorFilterData implements Serializable {
    public int id;
    String name;

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
