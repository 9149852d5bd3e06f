/*
 * Shows a pushed message in a MessageDialog created on the application context and checks three
 * effects: the title is displayed, the message is marked read on the server, and the confirm
 * button closes the dialog and opens the article named by the message.
 */
package com.ixvira.athena.widget.mine;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ixvira.athena.model.MessageModel;
import com.ixvira.athena.widget.read.ReadDetailActivity;
import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {
    private ApiServer server;
    private PalaceApplication app;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(8765);
        app = (PalaceApplication) RuntimeEnvironment.getApplication();
        MineTests.login(server, app, 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsThePushedMessageMarksItReadAndOpensItsItem() throws Exception {
        // Message 2 of type 20 carries article id "1" in extMsg, which must come back as the int
        // extra article_id on the opened screen.
        MessageModel message = new MessageModel();
        message.id = 2;
        message.msgType = 20;
        message.extMsg = "1";
        message.title = "新文章";
        message.msgContent = "你关注的导师发布了新文章";
        MessageDialog dialog = new MessageDialog(app);
        dialog.showMessage(message);
        assertEquals("新文章", ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
        // The read flag is awaited because it may reach the store after showMessage returns.
        await(() -> ((Number) server.store.find("messages", "id", 2).get("readStatus")).intValue() == 1);

        dialog.findViewById(R.id.edit_vcode_final_button).performClick();
        assertFalse(dialog.isShowing());
        // The dialog starts the activity from the application context, so the started intent is
        // read from the app's shadow.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ReadDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("article_id", -1));
    }
}
