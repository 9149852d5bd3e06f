/*
 * Serializable value object that Jackson fills from JSON, skipping unknown properties. It does no
 * validation or conversion. Each getter returns exactly what was last set, with times kept either
 * as a raw long (apmtTime) or as ready-made text (preShowTime).
 */
package com.ixvira.athena.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class AppointDetailData implements Serializable{

	/**
	 * Every field except mentorId is package-private. Code and Jackson outside this package reach
	 * these fields through the public getter and setter pairs.
	 */
	int id;
	/**
	 * mentorId is public and has a setter but no getter, so readers use the field itself.
	 */
	public int mentorId;
	String mentorName;
	int sex;
	long apmtTime;
	String careAbout;
	String aboutMe;
	int state;
	String preShowTime;
	boolean showCallButton;
	int topicId;
	String topicTitle;
	String userRealName;
	public void setMentorId(int mentorId) {
		this.mentorId = mentorId;
	}
	public String getUserRealName() {
		return userRealName;
	}
	public void setUserRealName(String userRealName) {
		this.userRealName = userRealName;
	}
	/**
	 * traineeType is declared between the methods but is an ordinary field. Like sex and state, it
	 * is a plain int that this class never range-checks.
	 */
	int traineeType;
	
	public int getTraineeType() {
		return traineeType;
	}
	public void setTraineeType(int traineeType) {
		this.traineeType = traineeType;
	}
	
	
	public String getPreShowTime() {
		return preShowTime;
	}
	public void setPreShowTime(String preShowTime) {
		this.preShowTime = preShowTime;
	}
	/**
	 * The getter for showCallButton is named isShowCallButton, the boolean pattern that Jackson
	 * maps back to the property showCallButton.
	 */
	public boolean isShowCallButton() {
		return showCallButton;
	}
	public void setShowCallButton(boolean showCallButton) {
		this.showCallButton = showCallButton;
	}
	public String getTopicTitle() {
		return topicTitle;
	}
	public void setTopicTitle(String topicTitle) {
		this.topicTitle = topicTitle;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getTopicId() {
		return topicId;
	}
	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}
	public String getMentorName() {
		return mentorName;
	}
	public void setMentorName(String mentorName) {
		this.mentorName = mentorName;
	}
	public int getSex() {
		return sex;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public long getApmtTime() {
		return apmtTime;
	}
	public void setApmtTime(long apmtTime) {
		this.apmtTime = apmtTime;
	}
	public String getCareAbout() {
		return careAbout;
	}
	public void setCareAbout(String careAbout) {
		this.careAbout = careAbout;
	}
	public String getAboutMe() {
		return aboutMe;
	}
	public void setAboutMe(String aboutMe) {
		this.aboutMe = aboutMe;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	
}
