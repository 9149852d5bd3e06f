/*
 * Turns push messages into screen launches. intentForMessage maps a MessageModel's msgType to an
 * Intent for the matching screen, fills ids from extMsg, and returns null when nothing should
 * open. launchFromPush brings the app to the front after a push is tapped. A message held in the
 * static PalaceApplication.messageModel is opened by dispatchPending, while openMessage opens one
 * directly from an activity. One message type opens nothing and instead refreshes the stored user
 * through UserApi and UserInfoCallback.
 */
package com.ixvira.athena.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.api.UserApi;
import com.ixvira.athena.model.MessageModel;
import com.ixvira.athena.push.MiReceiver;
import com.ixvira.athena.push.UMengPushHandler;
import com.ixvira.athena.utils.MessageHelper;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.MainActivity;
import com.ixvira.athena.widget.SplashActivity;
import com.ixvira.athena.widget.community.CommunityDetailActivity;
import com.ixvira.athena.widget.guide.StudyPlanDetailActivity;
import com.ixvira.athena.widget.man.ApplyMentorActivity;
import com.ixvira.athena.widget.mentor.MentorCommentActivity;
import com.ixvira.athena.widget.mentor.MentorMainPageActivity;
import com.ixvira.athena.widget.mentor.TopicDetailActivity;
import com.ixvira.athena.widget.mine.AccountActivity;
import com.ixvira.athena.widget.mine.CouponActivity;
import com.ixvira.athena.widget.mine.MineDateActivity;
import com.ixvira.athena.widget.mine.MineMentorDateActivity;
import com.ixvira.athena.widget.read.ReadDetailActivity;
import com.ixvira.seiya.util.ToastUtils;

public class PushRouter {


    public static Intent intentForMessage(PalaceApplication application, MessageModel message) {
        Intent intent = null;
        Intent target = new Intent();
        // opens decides at the end whether target is returned; cases that set it false leave the
        // result null.
        boolean opens = true;
        // Types 20 and above open the item whose id is extMsg; without one there is nothing to open.
        if (message.msgType >= 20 && TextUtils.isEmpty(message.extMsg)) {
            return null;
        }
        switch (message.msgType) {
            case MessageHelper.MSG_TYPE_APPOINTMENT_NEW:
            case MessageHelper.MSG_TYPE_APPOINTMENT_CONFIRM:
            case MessageHelper.MSG_TYPE_APPOINTMENT_CANCEL:
            case MessageHelper.MSG_TYPE_APPOINTMENT_IN_TIME:
            case MessageHelper.MSG_TYPE_APPOINTMENT_OUT_TIME:
                opens = true;
                target.setClass(application, MineDateActivity.class);
                break;
            case MessageHelper.MSG_TYPE_APPOINTMENT_COMMENT:
                opens = true;
                target.setClass(application, MentorCommentActivity.class);
                // Points the comment screen at the current user's own id, taken from the
                // application.
                target.putExtra("mentor_id", application.userId);
                break;
            case MessageHelper.MSG_TYPE_COUPON_CREATE:
                opens = true;
                target.setClass(application, CouponActivity.class);
                break;
            case MessageHelper.MSG_TYPE_MENTOR_STATUS_PASS:
                // only refreshes the stored user data, nothing to open
                UserApi userApi = new UserApi();
                // Returns null right away; UserInfoCallback saves the fetched user only when the
                // reply has status "success".
                userApi.getUser(new UserInfoCallback(application, application));
                return intent;
            case MessageHelper.MSG_TYPE_MENTOR_STATUS_DENIED:
                opens = true;
                target.setClass(application, ApplyMentorActivity.class);
                break;
            case MessageHelper.MSG_TYPE_RECEIVE:
                opens = true;
                target.setClass(application, AccountActivity.class);
                break;
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                opens = true;
                target.setClass(application, MineMentorDateActivity.class);
                break;
            case 20:
                opens = true;
                target.setClass(application, ReadDetailActivity.class);
                // Integer.valueOf throws NumberFormatException when extMsg is not a decimal
                // integer, for example "12a"; the check above only tests for emptiness.
                target.putExtra("article_id", Integer.valueOf(message.extMsg));
                break;
            case 21:
                opens = true;
                target.setClass(application, MentorMainPageActivity.class);
                target.putExtra("mentor_id", Integer.valueOf(message.extMsg));
                break;
            case 23:
                opens = true;
                target.setClass(application, TopicDetailActivity.class);
                target.putExtra("topic_id", Integer.valueOf(message.extMsg));
                break;
            case 24:
                // Only this type checks login: when the user is logged out, it shows a toast and
                // the method returns null.
                if (application.isLoggedIn()) {
                    target.setClass(application, StudyPlanDetailActivity.class);
                    target.putExtra("plan_id", Integer.parseInt(message.extMsg));
                    opens = true;
                } else {
                    ToastUtils.showShort(application, "请先登录");
                    opens = false;
                }
                break;
            case 30:
            case 31:
            case 32:
            case 34:
                target.setClass(application, CommunityDetailActivity.class);
                // Types 30, 31, 32 and 34 all open the post whose id is extMsg; 33 is not listed
                // and falls to the default case.
                target.putExtra("key_post_id", Integer.valueOf(message.extMsg));
                opens = true;
                break;
            default:
                // Unknown types open nothing, so callers must handle null.
                opens = false;
                break;
        }
        if (opens) {
            intent = target;
        }
        return intent;
    }

    // Opens the main screen if the app is already running, otherwise the splash screen
    public static void launchFromPush() {
        Context context;
        // Uses the context saved by whichever push receiver PalaceApplication.isMiui selects; that
        // static field must already be set, or startActivity fails.
        if (PalaceApplication.isMiui) {
            context = MiReceiver.context;
        } else {
            context = UMengPushHandler.context;
        }
        Intent intent = new Intent();
        // The null check on instance comes first, so a process without the application instance
        // always goes to the splash screen.
        if (PalaceApplication.instance != null && SessionPrefs.isAthenaRunning()) {
            intent.setClass(context, MainActivity.class);
        } else {
            intent.setClass(context, SplashActivity.class);
        }
        // NEW_TASK is required to start an activity from a non-activity context; CLEAR_TOP
        // together with SINGLE_TOP reuses an existing instance and drops the screens above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        // The receiving screen can tell this launch apart by its action string.
        intent.setAction("com.ixvira.athena.PUSH_MSG");
        context.startActivity(intent);
    }


    public static void dispatchPending(PalaceApplication application) {
        if (PalaceApplication.messageModel != null) {
            Intent intent = intentForMessage(application, PalaceApplication.messageModel);
            if (intent != null) {
                // setFlags replaces any flags on the routed Intent; NEW_TASK is needed because the
                // application, not an activity, starts it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                application.startActivity(intent);
                // The message is cleared only after a launch, so one that maps to null stays
                // pending and is tried again on the next call.
                PalaceApplication.messageModel = null;
            }
        }
    }


    public static void openMessage(BaseActivity activity, MessageModel message) {
        Intent intent;
        if (message != null &&
                (intent = intentForMessage(activity.getPalaceApplication(), message)) != null) {
            // msgType doubles as the request code, so the opener can tell in onActivityResult
            // which kind of message the screen was opened for.
            activity.startActivityForResult(intent, message.msgType);
        }
    }

}
