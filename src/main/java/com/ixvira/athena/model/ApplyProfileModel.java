package com.ixvira.athena.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * The base information of a mentor application (step one of the apply flow).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ApplyProfileModel implements Serializable {
    public String name;
    public String phone;
    public String email;
    public String orgName;
    public String title;
    public String workExp;
    public String introducer;
    public String province;
    public String city;
}
