/*
 * Jackson bean that pairs one review task with its list of results. Unknown JSON properties are
 * ignored and the object is Serializable.
 */
package com.ixvira.athena.model;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReviewListData implements Serializable{
	ReviewTaskData task;
	List<ReviewResultData> result;

	public List<ReviewResultData> getResult() {
		return result;
	}

	public ReviewTaskData getTask() {
		return task;
	}

	public void setResult(List<ReviewResultData> result) {
		this.result = result;
	}

	public void setTask(ReviewTaskData task) {
		this.task = task;
	}
}
