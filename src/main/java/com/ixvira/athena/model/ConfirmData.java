/*
 * Serializable holder that Jackson fills from JSON through its setters, ignoring unknown
 * properties. Money-like values are ints and the appointment time is text, and no arithmetic is
 * done between them.
 */
package com.ixvira.athena.model;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfirmData implements Serializable {

    /**
     * amount, balance and price are independent values; nothing here derives one from another.
     */
    int amount;
    int apmtId;
    /**
     * apmtTime is a String here, while AppointDetailData keeps apmtTime as a long.
     */
    String apmtTime;
    int balance;
    int callDuration;
    /**
     * coupons keeps the list reference as given, so callers get the same list back, not a copy. It
     * is null when the JSON has no coupons property.
     */
    List<CouponData> coupons;
    String mentorName;
    int price;
    String topicTitle;

    public int getAmount() {
        return amount;
    }

    public int getApmtId() {
        return apmtId;
    }

    public String getApmtTime() {
        return apmtTime;
    }

    public int getBalance() {
        return balance;
    }

    public int getCallDuration() {
        return callDuration;
    }

    public List<CouponData> getCoupons() {
        return coupons;
    }

    public String getMentorName() {
        return mentorName;
    }

    public int getPrice() {
        return price;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setApmtId(int apmtId) {
        this.apmtId = apmtId;
    }

    public void setApmtTime(String apmtTime) {
        this.apmtTime = apmtTime;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setCallDuration(int callDuration) {
        this.callDuration = callDuration;
    }

    public void setCoupons(List<CouponData> coupons) {
        this.coupons = coupons;
    }

    public void setMentorName(String mentorName) {
        this.mentorName = mentorName;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }
}
