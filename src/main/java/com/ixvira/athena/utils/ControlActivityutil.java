/*
 * Builds explicit Intents for the app's screens. Each factory attaches its arguments as extras
 * under fixed string keys, and the target activity must read them back with the same key and type.
 * The interview screens are chained by position: a step number indexes interViewFlows, and
 * getNextStepIntent loads the class named one slot further by reflection. The factories keep no
 * state and only build intents; the caller starts them.
 */
package com.ixvira.athena.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ixvira.athena.model.ReadItemData;
import com.ixvira.athena.model.TopicDetailData;
import com.ixvira.athena.widget.mentor.MentorCommentActivity;
import com.ixvira.athena.widget.mentor.MentorMainPageActivity;
import com.ixvira.athena.widget.mentor.TopicBuyActivity;
import com.ixvira.athena.widget.mentor.TopicCommentActivity;
import com.ixvira.athena.widget.mentor.TopicDetailActivity;
import com.ixvira.athena.widget.mentor.TopicListActivity;
import com.ixvira.athena.widget.mentor.TopicPayActivity;
import com.ixvira.athena.widget.mine.InterviewResultActivity;
import com.ixvira.athena.widget.mine.LikeMentorActivity;
import com.ixvira.athena.widget.mine.MineMentorAppDetailActivity;
import com.ixvira.athena.widget.mine.RechargeActivity;
import com.ixvira.athena.widget.mine.ResultDetailActivity;
import com.ixvira.athena.widget.read.ReadChooseActivity;
import com.ixvira.athena.widget.read.ReadDetailActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 页面跳转辅助类
 */
public class ControlActivityutil {
	final static String TAG = "PALACE";
	/**
	 * Each STEP_ value is an index into interViewFlows, so the constants and the array order must
	 * stay aligned.
	 */
	public final static int STEP_JOBLIST = 0;
	public final static int STEP_INTRO = 1;
	public final static int STEP_STEPONE = 2;
	public final static int STEP_FILLFORM = 3;
	public final static int STEP_ANSWER = 4;
	public final static int STEP_REVIEW = 5;
	
	static String []interViewFlows = new String[] {
		"MainActivity",
		"com.ixvira.athena.widget.interview.IntroActivity",
		"com.ixvira.athena.widget.interview.StepOneActivity",
		"com.ixvira.athena.widget.interview.FillFormActivity",
		"com.ixvira.athena.widget.interview.AnswerActivity",
		"com.ixvira.athena.widget.interview.ReviewActivity"
	};
	/**
	 * Returns null when there is no next step or the next class cannot be loaded, so callers must
	 * check the result before starting it.
	 */
	public static Intent getNextStepIntent(Context context, int step, Bundle bundle) {
		// Example: STEP_STEPONE (2) loads index 3, FillFormActivity. STEP_REVIEW (5) is the last
		// index, so it skips the lookup and returns null.
		if (step < interViewFlows.length - 1) {
			try {
				Intent intent = new Intent(context,
						Class.forName(interViewFlows[step + 1]));
				if (bundle != null) {
					intent.putExtras(bundle);
				}
				return intent;
			} catch (Exception e) {
				Log.e(TAG, e.toString());
			}
		}
		return null;
	}

	int ACTIVITY_REQ_CODE_REG = 0x3002;
	
	
	public static Intent getGoResultIntent(Context context) {
		return new Intent(context, InterviewResultActivity.class);
	}
	
	public static Intent getGoResultDetailIntent(long flowId, long taskId, String flowName, Context context) {
		Intent intent = new Intent(context, ResultDetailActivity.class);
		// flowId and taskId go in as long extras, so the receiver must read them as longs, not
		// ints.
		intent.putExtra("flowId", flowId);
		intent.putExtra("taskId", taskId);
		intent.putExtra("flowName", flowName);
		return intent;
	}
	
	public static Intent getGoTopicDetailIntent(int topicId, Context context) {
		Intent intent = new Intent(context, TopicDetailActivity.class);
		intent.putExtra("topic_id", topicId);
		return intent;
	}
	
	public static Intent getGoMentorMainIntent(int mentorId, Context context) {
		Intent intent = new Intent(context, MentorMainPageActivity.class);
		intent.putExtra("mentor_id", mentorId);
		return intent;
	}
	
	public static Intent getGoMentorLikeIntent(Context context) {
		return new Intent(context, LikeMentorActivity.class);
	}
	public static Intent getGoTopicBuyIntent(TopicDetailData data, Context context) {
		Intent intent = new Intent(context, TopicBuyActivity.class);
		Bundle bundle = new Bundle();
		// The data object travels serialized inside the bundle, so the started screen works on its
		// own copy.
		bundle.putSerializable("topic_data", data);
		intent.putExtras(bundle);
		return intent;
	}
	
	public static Intent getGoTopicCommentIntent(TopicDetailData data, Context context) {
		Intent intent = new Intent(context, TopicCommentActivity.class);
		Bundle bundle = new Bundle();
		// The key is the literal "topic_daetail", which the receiving screen must match character
		// for character.
		bundle.putSerializable("topic_daetail", data);
		intent.putExtras(bundle);
		return intent;
	}
	
	
	public static Intent getGoTopicListIntent(List<TopicDetailData> data, Context context) {
		Intent intent = new Intent(context, TopicListActivity.class);
		Bundle bundle = new Bundle();
		// The cast succeeds only for a List implementation that is Serializable, such as
		// ArrayList; any other kind throws ClassCastException here.
		bundle.putSerializable("topic_listdata", (Serializable)data);
		intent.putExtras(bundle);
		return intent;
	}
	
	public static Intent getGoTopicPayIntent(int orderId, Context context) {
		Intent intent = new Intent(context, TopicPayActivity.class);
		intent.putExtra("topic_orderid", orderId);
		return intent;
	}
	
	public static Intent getRechargeIntent(int charge, Context context) {
		Intent intent = new Intent(context, RechargeActivity.class);
		Bundle bundle = new Bundle();
		// Same effect as putExtra: the int lands in the intent's extras under "recharge_fee".
		bundle.putInt("recharge_fee", charge);
		intent.putExtras(bundle);
		return intent;
	}
	
	public static Intent getGoCommentIntent(int mentorId, Context context) {
		Intent intent = new Intent(context, MentorCommentActivity.class);
		intent.putExtra("mentor_id", mentorId);
		return intent;
	}
	
	public static Intent getGoReadDetailIntent(ReadItemData rid, Context context) {
		Intent intent = new Intent(context, ReadDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("article_info", rid);
		intent.putExtras(bundle);
		return intent;
	}
	
	public static Intent getGoReadChooseIntent(Context context) {
		return new Intent(context, ReadChooseActivity.class);
	}
	public static Intent getGoDateDetailIntent(int apmtId, Context context) {
		Intent intent = new Intent(context, MineMentorAppDetailActivity.class);
		// The appointment id goes in as an int under "topic_apmtId".
		intent.putExtra("topic_apmtId", apmtId);
		return intent;
	}
	
}
