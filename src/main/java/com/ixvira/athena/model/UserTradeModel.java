package com.ixvira.athena.model;

import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One trade record. type: 0 recharge, 1 topic, 2/3 refund, 4 withdraw; fee in signed cents.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserTradeModel {
    public int type;
    public String desc;
    public String remark;
    public Date createTime;
    public int fee;
}
