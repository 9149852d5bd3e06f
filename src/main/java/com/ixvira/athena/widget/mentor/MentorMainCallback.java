/*
 * Loads a mentor's main page data into MentorMainPageActivity. Any failure shows a toast, ends the
 * loading and closes the activity. On success it copies the fields into the shared mentor object
 * and prepares the topics and header. It then either loads the comments or runs the action saved
 * in pendingRequest. The order of the setters matters, because id and name are read back by the
 * checks and the loop that follow them.
 */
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
        // Without the main data, the activity closes instead of staying open with nothing filled
        // in.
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
            activity.layoutMode = data.getTemplate();
            activity.mentor.setTitle(data.getTitle());
            activity.mentor.setApmtCount(data.getApmtCount());
            activity.mentor.setDscpt(data.getDscpt());
            activity.mentor.setFollower(data.getFollower());
            // The id must be set before the userId comparison below, because that comparison reads
            // it back from mentor.
            activity.mentor.setId(data.getId());
            activity.mentor.setLike(data.isLike());
            activity.mentor.setWorkExp(data.getWorkExp());
            activity.mentor.setAvator(data.getAvator());
            // The follow menu is set only when the mentor's id differs from application2.userId.
            if (activity.mentor.getId() != activity.application2.userId) {
                // favorited copies the like state, and supportInvalidateOptionsMenu asks for the
                // options menu to be rebuilt to match it.
                activity.favorited = activity.mentor.isLike();
                activity.supportInvalidateOptionsMenu();
            }
            activity.mentor.setMainPic(data.getMainPic());
            activity.mentor.setTags(data.getTags());
            // The name is set before the topic loop, which copies it into each topic along with
            // the title set earlier.
            activity.mentor.setName(data.getName());
            activity.topics = response.data.getTopics();
            // A null or empty topic list hides the topic container.
            if (activity.topics == null || activity.topics.size() < 1) {
                activity.topicContainer.setVisibility(View.GONE);
            } else {
                for (TopicDetailData topic : activity.topics) {
                    topic.setMentorName(activity.mentor.getName());
                    topic.setMentorTitle(activity.mentor.getTitle());
                }
            }
            activity.headerText = data.getIntro();
            activity.headerImageUrl = data.getIntroPic();
            // A negative pendingRequest means nothing is pending: the comments are loaded, and the
            // page is bound once they arrive. Otherwise the pending action is handled here instead.
            if (activity.pendingRequest < 0) {
                activity.loadMentorComments();
            } else {
                // When an action is pending, the comments are not loaded here, so the loading ends
                // at once.
                activity.dismissLoading();
                if (activity.mentor.getId() != activity.application2.userId) {
                    // Each case runs one saved action: it opens selectedTopic, starts the topic
                    // list for a result with request code 12295, or follows the mentor.
                    switch (activity.pendingRequest) {
                        case 32778:
                            activity.openTopicDetail(activity.selectedTopic);
                            break;
                        case 32779:
                            activity.startActivityForResult(IntentFactory.topicList(activity.topics, activity), 12295);
                            break;
                        case 32777:
                            // This check stops a saved follow action from calling toggleFavorite
                            // when the mentor is already liked.
                            if (!activity.mentor.isLike()) {
                                activity.toggleFavorite();
                            }
                            break;
                    }
                    // pendingRequest is reset to -1 so the action does not run again on a later
                    // load. Values that match no case are cleared as well.
                    activity.pendingRequest = -1;
                } else {
                    // 自己的主页不显示预约入口
                    activity.findViewById(R.id.bottom_bar).setVisibility(View.GONE);
                    // On the user's own page, the topic container is hidden whatever the topic
                    // list held.
                    activity.topicContainer.setVisibility(View.GONE);

                }
            }
        }
    }
}
