/*
 * Carries three strings, desc, futrue and need, bound by Jackson through the setters; keys the
 * class does not declare are skipped instead of failing the read, and absent keys leave a field
 * null.
 */
package com.ixvira.athena.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IntroData implements Serializable {
    public String desc;
    public String futrue;
    public String need;

    public String getDesc() {
        return this.desc;
    }

    public String getFutrue() {
        return this.futrue;
    }

    public String getNeed() {
        return this.need;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFutrue(String futrue) {
        this.futrue = futrue;
    }

    public void setNeed(String need) {
        this.need = need;
    }
}
