package com.ixvira.athena.model;

import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A coupon: amount in cents; status 0 usable, other values used; expire marks an expired one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CouponData {
    public int id;
    public String name;
    public int amount;
    public Date expireTime;
    public boolean expire;
    public int status;
}
