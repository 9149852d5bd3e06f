/*
 * Replaces the UMeng push tags on a background thread: reset clears the existing tags, then the
 * single role tag is added. SessionPrefs stores the tag only when the add returns status ok, so
 * any other status leaves the stored tag unchanged.
 */
package com.ixvira.athena;

import com.ixvira.athena.helper.SessionPrefs;
import com.ixvira.seiya.log.LogReporter;
import com.umeng.message.PushAgent;

class TagSyncThread extends Thread {
    final MessageHandler handler;
    final String tag;

    TagSyncThread(MessageHandler handler, String tag) {
        this.handler = handler;
        this.tag = tag;
    }

    @Override
    public void run() {
        try {
            com.umeng.message.tag.TagManager tagManager = PushAgent.getInstance(PalaceApplication.instance).getTagManager();

            tagManager.reset();
            if (tagManager.add(tag).status.equals("ok")) {
                SessionPrefs.setPushTag(PalaceApplication.instance, tag);
            }
        } catch (Exception e) {
            // Any exception thrown here is reported instead of propagating, so the thread just
            // ends.
            LogReporter.reportThrowable(e);
        }
    }
}
