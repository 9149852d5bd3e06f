/*
 * Jackson bean holding a list of topics and a hidden-topic count. Unknown JSON properties are
 * ignored and the object is Serializable.
 */
package com.ixvira.athena.model;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TopicListModel implements Serializable {
	
	int hiddenNum;
	
	List<TopicDetailData> topics;

	public int getHiddenNum() {
		return hiddenNum;
	}

	public List<TopicDetailData> getTopics() {
		return topics;
	}

	public void setHiddenNum(int hiddenNum) {
		this.hiddenNum = hiddenNum;
	}

	public void setTopics(List<TopicDetailData> topics) {
		this.topics = topics;
	}

}
