package com.ixvira.athena.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * The user's trainee profile: type 0 student (univName, grade, profession), 1 first job (workYear).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TraineeModel {
    public int id;
    public int type;
    public String univName;
    public String grade;
    public String profession;
    public String workYear;

    public void setUnivName(String univName) {
        this.univName = univName;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }
}
