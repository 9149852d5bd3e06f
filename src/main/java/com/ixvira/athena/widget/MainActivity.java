package com.ixvira.athena.widget;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.helper.PushRouter;
import com.ixvira.athena.helper.SessionPrefs;
import com.ixvira.athena.model.MessageModel;
import com.ixvira.athena.push.MessageService;
import com.ixvira.athena.widget.community.CommunityFragment;
import com.ixvira.athena.widget.mentor.MentorFragment;
import com.ixvira.athena.widget.mine.MineFragment;
import com.ixvira.athena.widget.read.ReadFragment;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ShareManager;
import com.ixvira.seiya.widget.adpater.FragmentTabAdapter;

/**
 * The main screen: four tabs (mentors, reading, community, mine) switched by the bottom radio
 * group. It marks the app as running while it lives, sets up sharing, starts the message poller
 * and opens the screen of a pending push.
 */
public class MainActivity extends BaseActivity {
    /**
     * Set while this screen lives; the message pollers send what=0 when the unread count changed.
     */
    public static Handler messageHandler;

    private RadioGroup tabGroup;
    private BaseFragment[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragments are built anew below, so none is restored on top of them.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        tabGroup = (RadioGroup) findViewById(R.id.rg_main);
        fragments = new BaseFragment[]{MentorFragment.newInstance(0), new ReadFragment(),
                new CommunityFragment(), new MineFragment()};
        new FragmentTabAdapter(this, fragments, tabGroup, R.id.fl_main, null, true);

        ShareManager.initShare(this);
        messageHandler = new UnreadCountHandler(this);
        SessionPrefs.markAthenaRunning();
        startService(new Intent(this, MessageService.class));
        openPushMessage();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The adapter shows the first tab without a hidden change, so it is loaded here.
        fragments[0].onHiddenChanged(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openPushMessage();
    }

    @Override
    protected void onDestroy() {
        messageHandler = null;
        SessionPrefs.clearAthenaRunning();
        super.onDestroy();
    }

    /**
     * A Getui payload is a message in JSON; it joins the pending message of the other pushes.
     */
    private void openPushMessage() {
        if (PalaceApplication.pushMsg != null) {
            PalaceApplication.messageModel = JsonUtils.fromJson(new String(PalaceApplication.pushMsg),
                    MessageModel.class);
            PalaceApplication.pushMsg = null;
        }
        PushRouter.dispatchPending(application2);
    }

    public void switchToTab(int index) {
        ((RadioButton) tabGroup.getChildAt(index)).setChecked(true);
    }

    public void selectReadTab() {
        switchToTab(1);
    }

    /**
     * Mine's post, comment and like lists send their empty-view button here: it leads to the posts.
     */
    public void selectCommunityTab() {
        switchToTab(2);
    }

    /**
     * Shows the stored unread count on the Mine tab.
     */
    final void refreshUnreadCount() {
        Fragment mine = fragments[3];
        mine.onHiddenChanged(mine.isHidden());
    }

    static class UnreadCountHandler extends Handler {
        final MainActivity activity;

        UnreadCountHandler(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                activity.refreshUnreadCount();
            }
        }
    }
}
