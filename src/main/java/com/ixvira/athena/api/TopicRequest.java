/*
 * Topic calls on one ApiClient for "topic". They cover the mentor's own list filtered by hidden,
 * toggling and reading one topic by an id passed after the listener, saving a TopicDetailData
 * field by field, and reordering.
 */
package com.ixvira.athena.api;

import com.ixvira.athena.model.TopicDetailData;
import com.ixvira.seiya.service.ApiClient;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.util.MapUtils;

public class TopicRequest {

    private ApiClient topicService;

    public TopicRequest() {
        topicService = new ApiClient("topic");
    }

    public String getMineTopics(int hidden, BaseResponseListener listener) {
        return topicService.requestGet("mine", MapUtils.buildParams(new String[]{"hidden"}, hidden), listener);
    }

    public String toggleTopic(int topicId, BaseResponseListener listener) {
        return topicService.requestPost("toggle", null, listener, topicId);
    }

    public String saveTopic(TopicDetailData t, BaseResponseListener listener) {
        // Unlike the apply flow's submitTopic, this save also sends the topic's id along with the
        // other five fields.
        return topicService.requestPost("save", MapUtils.buildParams(new String[]{"id", "title", "dscpt", "tips",
                "callDuration", "price"}, t.getId(), t.getTitle(), t.getDscpt(), t.getTips(), t.getCallDuration(),
                t.getPrice()), listener);
    }

    public String sortTopics(String topicIds) {
        // No listener parameter is taken; ApiClient.createDefaultListener supplies one, and
        // topicIds goes as a single string under the key ids.
        return topicService.requestPost("sort", MapUtils.buildParams(new String[]{"ids"}, topicIds),
                ApiClient.createDefaultListener());
    }

    public String getTopicDetail(int topicId, BaseResponseListener listener) {
        return topicService.requestGet("detail", null, listener, topicId);
    }
}
