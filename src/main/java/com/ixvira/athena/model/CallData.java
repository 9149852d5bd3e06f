package com.ixvira.athena.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * The call centre's answer to a coaching call request; statusCode "000000" means accepted.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CallData {
    public String statusCode;
    public String statusMsg;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusMsg() {
        return statusMsg;
    }
}
