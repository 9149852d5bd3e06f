package com.ixvira.athena.widget.mentor;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.ixvira.athena.R;
import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.model.MentorMainData;
import com.ixvira.athena.model.TopicDetailData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

/**
 * Loads a mentor's main page. There is nothing to show without it, so every failure dismisses the
 * loader and finishes the activity.
 */
class MentorMainCallback extends BaseResponseListener {
    final MentorMainPageActivity activity;
    MentorMainCallback(MentorMainPageActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        activity.dismissLoading();
        activity.finish();
    }

    @Override
    public void onResponse(String s) {
        FFResponse<MentorMainData> response = JsonUtils.fromJson(s,
                new MentorMainResponseType(this));
        if (response == null) {
            ToastUtils.showShort(activity.application2, "请求服务器出错");
            activity.dismissLoading();
            activity.finish();
        } else if ("error".equals(response.status)) {
            ToastUtils.showShort(activity.application2, response.error);
            activity.dismissLoading();
            activity.finish();
        } else {
            MentorMainData data = response.data;
            activity.template = data.getTemplate();
            activity.mentorInfoView.setTitle(data.getTitle());
            activity.mentorInfoView.setApmtCount(data.getApmtCount());
            activity.mentorInfoView.setDscpt(data.getDscpt());
            activity.mentorInfoView.setFollower(data.getFollower());
            activity.mentorInfoView.setId(data.getId());
            activity.mentorInfoView.setLike(data.isLike());
            activity.mentorInfoView.setWorkExp(data.getWorkExp());
            activity.mentorInfoView.setAvator(data.getAvator());
            // Like and follow icons are set only when the mentor's id differs from
            // application2.userId.
            if (activity.mentorInfoView.getId() != activity.application2.userId) {
                if (activity.mentorInfoView.isLike()) {
                    activity.likeItem.setIcon(R.drawable.ic_like);
                    activity.followItem.setIcon(R.drawable.ic_followed);
                } else {
                    activity.followItem.setIcon(R.drawable.ic_follow);
                    activity.likeItem.setIcon(R.drawable.ic_like_white);
                }
            }
            activity.mentorInfoView.setMainPic(data.getMainPic());
            activity.mentorInfoView.setTags(data.getTags());
            activity.mentorInfoView.setName(data.getName());
            activity.topics = response.data.getTopics();
            // A null or empty topic list hides the topics section.
            if (activity.topics == null || activity.topics.size() < 1) {
                activity.topicsLayout.setVisibility(View.GONE);
            } else {
                // This runs after setName and setTitle, so each topic copies the values just
                // bound.
                for (TopicDetailData topic : activity.topics) {
                    topic.setMentorName(activity.mentorInfoView.getName());
                    topic.setMentorTitle(activity.mentorInfoView.getTitle());
                }
            }
            activity.intro = data.getIntro();
            activity.introPic = data.getIntroPic();
            // A negative pendingAction means nothing is pending, and topics are bound normally.
            // Otherwise the pending action is handled here instead of binding topics.
            if (activity.pendingAction < 0) {
                activity.bindTopics();
            } else {
                activity.dismissLoading();
                if (activity.mentorInfoView.getId() != activity.application2.userId) {
                    switch (activity.pendingAction) {
                        case 32778:
                            activity.goToTopicPay(activity.pendingId);
                            break;
                        case 32779:
                            // The list's result comes back to this activity's onActivityResult
                            // with request code 12295.
                            activity.startActivityForResult(IntentFactory.topicList(activity.topics, activity), 12295);
                            break;
                        case 32777:
                            // This checks the like state just loaded from the server.
                            if (!activity.mentorInfoView.isLike()) {
                                activity.likeMentor();
                            }
                            break;
                    }
                    // Reset so the pending action runs only once.
                    activity.pendingAction = -1;
                } else {
                    // 自己的主页不显示预约入口
                    activity.findViewById(R.id.bottom_bar).setVisibility(View.GONE);
                    activity.topicsLayout.setVisibility(View.GONE);

                }
            }
        }
    }
}
