/*
 * Turns a tapped message into navigation: its msgType picks the target screen, and the intent is
 * started from mContext. One message type instead reloads the cached user profile from the server
 * and opens nothing.
 */
package com.ixvira.athena.utils;

import android.content.Intent;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.model.MessageModel;
import com.ixvira.athena.model.UserData;
import com.ixvira.athena.service.UserService;
import com.ixvira.athena.widget.mentor.MentorCommentActivity;
import com.ixvira.athena.widget.mine.AccountActivity;
import com.ixvira.athena.widget.mine.CouponActivity;
import com.ixvira.athena.widget.mine.MineDateActivity;
import com.ixvira.athena.widget.mine.MineMentorDateActivity;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.VolleyListener;
import com.ixvira.seiya.util.JsonUtils;

import org.codehaus.jackson.type.TypeReference;

public class MessageHelper {
	
	/**
	 * These values are matched against MessageModel.msgType. MSG_TYPE_MENTOR_STATUS_DENIED (8) has
	 * no case below, so such a message does nothing, like any unknown type.
	 */
	public static final int MSG_TYPE_APPOINTMENT_NEW = 0;
	public static final int MSG_TYPE_APPOINTMENT_CONFIRM = 1;
	public static final int MSG_TYPE_APPOINTMENT_CANCEL = 2;
	public static final int MSG_TYPE_APPOINTMENT_IN_TIME = 3;
	public static final int MSG_TYPE_APPOINTMENT_OUT_TIME = 4;
	public static final int MSG_TYPE_APPOINTMENT_COMMENT = 5;
	public static final int MSG_TYPE_COUPON_CREATE = 6;
	public static final int MSG_TYPE_MENTOR_STATUS_PASS = 7;
	public static final int MSG_TYPE_MENTOR_STATUS_DENIED = 8;
	public static final int MSG_TYPE_RECEIVE = 9;

	public static void goActivityFromMsg(PalaceApplication mContext, MessageModel messageModel) {
		Intent intent = new Intent();
		switch (messageModel.msgType) {
		case MessageHelper.MSG_TYPE_APPOINTMENT_NEW:
		case MessageHelper.MSG_TYPE_APPOINTMENT_CONFIRM:
		case MessageHelper.MSG_TYPE_APPOINTMENT_CANCEL:
		case MessageHelper.MSG_TYPE_APPOINTMENT_IN_TIME:
		case MessageHelper.MSG_TYPE_APPOINTMENT_OUT_TIME:
			// Only a mentor whose currentRole is 1 gets the mentor appointment list; everyone else,
			// including a mentor with currentRole 0, gets their own list.
			intent.setClass(mContext,
					(mContext.userData.mentor && mContext.currentRole == 1) ? MineMentorDateActivity.class
							: MineDateActivity.class);
			break;
		case MessageHelper.MSG_TYPE_APPOINTMENT_COMMENT:
			intent.setClass(mContext, MentorCommentActivity.class);
			// Passes the signed-in user's own id as the mentor id, so the comment screen shows
			// that user's comments.
			intent.putExtra("mentor_id", mContext.userId);
			break;
		case MessageHelper.MSG_TYPE_COUPON_CREATE:
			intent.setClass(mContext, CouponActivity.class);
			break;
		case MessageHelper.MSG_TYPE_MENTOR_STATUS_PASS:
			// After a mentor approval the local user data is reloaded; on a null parse or a
			// non-success status the cache is left as it was.
			UserService.getUserInfo(new VolleyListener(mContext) {

				@Override
				public void onResponse(String response) {
					FFResponse<UserData> userRes = JsonUtils.fromJson(response,
							new TypeReference<FFResponse<UserData>>() {
							});
					if (null != userRes && "success".equals(userRes.status)) {
						UserUtils.cacheUser(mContext, userRes.data, null);
					}
				}
			});
			// Returns before the start below, so this type never opens a screen.
			return;
		case MessageHelper.MSG_TYPE_RECEIVE:
			intent.setClass(mContext, AccountActivity.class);
			break;
		default:
			return;
		}
		// On Android, starting an activity from a context that is not an Activity, such as an
		// Application, requires this flag.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}
}
