package com.ixvira.athena.model;

import java.io.Serializable;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One entry of the audit log of a mentor application.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ApplyLogModel implements Serializable {
    public String text;
    public Date dateTime;
}
