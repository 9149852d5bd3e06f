// Stand-in for the Xiaomi MiPush SDK's MiPushCommandMessage: the result of a command (result code 0 = success).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.List;

public class MiPushCommandMessage implements Serializable {
    private String command;
    private List<String> commandArguments;
    private long resultCode;
    private String reason;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public void setCommandArguments(List<String> commandArguments) {
        this.commandArguments = commandArguments;
    }

    /**
     * Never set here, so every command reports 0, success, and the reason stays null.
     */
    public long getResultCode() {
        return resultCode;
    }

    public String getReason() {
        return reason;
    }
}
