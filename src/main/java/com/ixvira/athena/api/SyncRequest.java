package com.ixvira.athena.api;

import com.ixvira.athena.PalaceApplication;

/**
 * Sends the signed-in user's push registration id to the server, so pushes reach this device.
 */
public class SyncRequest {

    public String execute() {
        String token = PalaceApplication.instance.pushToken;
        return token == null ? null : new UserApi().updateField("deviceToken", token);
    }
}
