/*
 * Jackson-mapped holder pairing a category name with its job list; JSON keys with no matching
 * property are skipped, and Serializable lets it ride in a Bundle or Intent.
 */
package com.ixvira.athena.model;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A job category and its jobs.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JobCateListData implements Serializable {
    String name;
    List<JobData> jobs;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<JobData> getJobs() {
        return jobs;
    }

    public void setJobs(List<JobData> jobs) {
        this.jobs = jobs;
    }
}
