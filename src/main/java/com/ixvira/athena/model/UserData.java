/*
 * Jackson-mapped user record whose fields are all public, with accessors for only some of them;
 * unknown keys are skipped on reading.
 */
package com.ixvira.athena.model;

import java.io.Serializable;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * The signed-in user, cached as JSON in the preferences and passed as the Intent extra "user".
 * traineeType: below 0 hidden, 0 student, above 0 first job. account is the balance.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserData implements Serializable {
    /**
     * nick, sex, city, traineeType and account have no accessors and are read and set directly as
     * public fields.
     */
    public int id;
    public String nick;
    public String userName;
    public int sex;
    public String city;
    public String avatar;
    public String phone;
    /**
     * Jackson pairs this field with isMentor, so the JSON key stays "mentor"; a missing key reads
     * as false.
     */
    public boolean mentor;
    public int traineeType;
    public int account;
    /**
     * Parsed by Jackson's default Date handling from epoch milliseconds or a date string; null
     * when absent.
     */
    public Date birthDay;
    /**
     * A string, unlike birthDay, so it is stored exactly as given.
     */
    public String inYear;
    public String univName;

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isMentor() {
        return mentor;
    }

    public Date getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(Date birthDay) {
        this.birthDay = birthDay;
    }

    public String getInYear() {
        return inYear;
    }

    public void setInYear(String inYear) {
        this.inYear = inYear;
    }

    public String getUnivName() {
        return univName;
    }

    public void setUnivName(String univName) {
        this.univName = univName;
    }
}
