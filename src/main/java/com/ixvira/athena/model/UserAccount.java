package com.ixvira.athena.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * The Alipay account withdrawn cash goes to: account, the holder's name and ID card number (pid).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserAccount implements Serializable {
    public String alipayAccount;
    public String alipayName;
    public String pid;
}
