/*
 * Jackson-mapped tag with a choice flag; unknown JSON keys are skipped and it is Serializable for
 * Bundle use.
 */
package com.ixvira.athena.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * An article tag; choosed marks the tags the user picked as reading interests.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReadTagData implements Serializable {
    int id;
    String name;
    boolean choosed;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Jackson derives the property name from isChoosed and setChoosed, so the JSON key must be
     * spelled "choosed".
     */
    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
