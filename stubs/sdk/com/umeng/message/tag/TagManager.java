// Stand-in for the UMeng push SDK's TagManager: keeps the device's tags and answers "ok".
package com.umeng.message.tag;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagManager {
    public final Set<String> tags = new LinkedHashSet<String>();

    public static class Result {
        public String status = "ok";
    }

    public synchronized Result reset() throws Exception {
        tags.clear();
        return new Result();
    }

    public synchronized Result add(String... tag) throws Exception {
        tags.addAll(Arrays.asList(tag));
        return new Result();
    }
}
