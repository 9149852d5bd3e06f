/*
 * Builds explicit Intents for the app's screens, one static method per destination, and stores the
 * arguments as extras under fixed string keys. Nothing is started here; callers start the returned
 * Intent themselves. Some methods put values straight on the Intent, and others gather them in a
 * Bundle and call putExtras, which yields the same extras. PushRouter uses several of the same
 * keys ("topic_id", "mentor_id", "article_id", "key_post_id") for the same screens, so both must
 * agree with what those screens read.
 */
package com.ixvira.athena.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvira.athena.model.CommunityFragmentItemData;
import com.ixvira.athena.model.CommunityItemData;
import com.ixvira.athena.model.TopicDetailData;
import com.ixvira.athena.widget.community.CommunityDetailActivity;
import com.ixvira.athena.widget.community.CommunityGuideListActivity;
import com.ixvira.athena.widget.community.CommunitySubActivity;
import com.ixvira.athena.widget.man.EditTopicActivity;
import com.ixvira.athena.widget.man.ManTopicDetailActivity;
import com.ixvira.athena.widget.mentor.MentorCommentActivity;
import com.ixvira.athena.widget.mentor.MentorMainPageActivity;
import com.ixvira.athena.widget.mentor.TopicBuyActivity;
import com.ixvira.athena.widget.mentor.TopicCommentActivity;
import com.ixvira.athena.widget.mentor.TopicDetailActivity;
import com.ixvira.athena.widget.mentor.TopicListActivity;
import com.ixvira.athena.widget.mentor.TopicPayActivity;
import com.ixvira.athena.widget.mine.MineMentorAppDetailActivity;
import com.ixvira.athena.widget.mine.RechargeActivity;
import com.ixvira.athena.widget.read.ReadDetailActivity;
import com.ixvira.athena.widget.read.ReadSubActivity;

import java.io.Serializable;
import java.util.List;

public class IntentFactory {

    static String activityClassNames[] = new String[]{
            "MainActivity",
            "com.ixvira.athena.widget.mine.IntroActivity",
            "com.ixvira.athena.widget.interview.StepOneActivity",
            "com.ixvira.athena.widget.interview.FillFormActivity",
            "com.ixvira.athena.widget.interview.AnswerActivity",
            "com.ixvira.athena.widget.interview.ReviewActivity",
    };

    public static Intent manTopicDetail(int topicId, int topicShow, Context context) {
        Intent intent = new Intent(context, ManTopicDetailActivity.class);
        // topicShow is stored next to the id under "topic_show"; both are int extras.
        intent.putExtra("topic_id", topicId);
        intent.putExtra("topic_show", topicShow);
        return intent;
    }

    public static Intent topicDetail(int topicId, Context context) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("topic_id", topicId);
        return intent;
    }


    public static Intent readSub(int tagId, String pName, Context context) {
        Intent intent = new Intent(context, ReadSubActivity.class);
        intent.putExtra("read_tagid", tagId);
        intent.putExtra("read_pname", pName);
        return intent;
    }

    /**
     * This is the generic form: the caller picks the target class, and that screen receives the id
     * and name under "modiule_id" and "modiule_name".
     */
    public static Intent module(int moduleId, String moduleName, Context context, Class clazz) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra("modiule_id", moduleId);
        intent.putExtra("modiule_name", moduleName);
        return intent;
    }

    /**
     * Any of the string arguments may be null; readDetailById relies on that and sends only the
     * id.
     */
    public static Intent readDetail(int articleId, String articlePath, String articleName, String articlePic, Context context) {
        Intent intent = new Intent(context, ReadDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("article_id", articleId);
        bundle.putString("article_path", articlePath);
        bundle.putString("article_name", articleName);
        bundle.putString("article_pic", articlePic);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * The filter goes in whole as a single extra, so CommunityFragmentItemData has to be
     * Serializable or Parcelable for putExtra to accept it.
     */
    public static Intent communitySub(CommunityFragmentItemData filter, Context context) {
        Intent intent = new Intent(context, CommunitySubActivity.class);
        intent.putExtra("arg_filter", filter);
        return intent;
    }

    public static Intent communityGuideList(CommunityFragmentItemData filter, String moduleId, Context context) {
        Intent intent = new Intent(context, CommunityGuideListActivity.class);
        intent.putExtra("arg_filter", filter);
        intent.putExtra("", moduleId);
        return intent;
    }

    /**
     * Reads the id and module name from the item and adds the list position under "key_pos"; data
     * must not be null.
     */
    public static Intent communityDetail(CommunityItemData data, int pos, Context context) {
        Intent intent = new Intent(context, CommunityDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("key_post_id", data.id);
        bundle.putString("module_name", data.getModuleName());
        bundle.putInt("key_pos", pos);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * The whole topic is serialized under "topic_data"; topicBuyById opens the same screen with
     * only "topic_id".
     */
    public static Intent topicBuy(TopicDetailData data, Context context) {
        Intent intent = new Intent(context, TopicBuyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("topic_data", data);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent topicList(List<TopicDetailData> data, Context context) {
        Intent intent = new Intent(context, TopicListActivity.class);
        Bundle bundle = new Bundle();
        // The cast needs a list class that is Serializable, such as ArrayList; any other list
        // throws ClassCastException here.
        bundle.putSerializable("topic_listdata", (Serializable) data);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent mentorMainPage(int mentorId, Context context) {
        Intent intent = new Intent(context, MentorMainPageActivity.class);
        // This uses the same "mentor_id" key as mentorComment and the push routing in PushRouter.
        intent.putExtra("mentor_id", mentorId);
        return intent;
    }

    /**
     * Uses the same screen and keys as communityDetail, but takes bare values and adds no
     * "key_pos" extra.
     */
    public static Intent communityDetailById(int postId, String moduleName, Context context) {
        Intent intent = new Intent(context, CommunityDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("key_post_id", postId);
        bundle.putString("module_name", moduleName);
        intent.putExtras(bundle);
        return intent;
    }


    public static Intent topicComment(TopicDetailData data, Context context) {
        Intent intent = new Intent(context, TopicCommentActivity.class);
        Bundle bundle = new Bundle();
        // Unlike topicBuy and editTopic, this method stores the topic under "topic_daetail".
        bundle.putSerializable("topic_daetail", data);
        intent.putExtras(bundle);
        return intent;
    }


    public static Intent topicBuyById(int topicId, Context context) {
        Intent intent = new Intent(context, TopicBuyActivity.class);
        intent.putExtra("topic_id", topicId);
        return intent;
    }


    public static Intent editTopic(TopicDetailData data, Context context) {
        Intent intent = new Intent(context, EditTopicActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("topic_data", data);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent topicPay(int orderId, Context context) {
        Intent intent = new Intent(context, TopicPayActivity.class);
        intent.putExtra("topic_orderid", orderId);
        return intent;
    }

    public static Intent recharge(int fee, Context context) {
        Intent intent = new Intent(context, RechargeActivity.class);
        Bundle bundle = new Bundle();
        // The fee goes in as an int, the same type that TradeApi.recharge takes.
        bundle.putInt("recharge_fee", fee);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent mentorComment(int mentorId, Context context) {
        Intent intent = new Intent(context, MentorCommentActivity.class);
        intent.putExtra("mentor_id", mentorId);
        return intent;
    }

    public static Intent readDetailById(int articleId, Context context) {
        // Passes null for the path, name and picture, so only "article_id" carries a value.
        return readDetail(articleId, null, null, null, context);
    }

    public static Intent mineMentorAppDetail(int id, Context context) {
        Intent intent = new Intent(context, MineMentorAppDetailActivity.class);
        intent.putExtra("topic_apmtId", id);
        return intent;
    }


}
