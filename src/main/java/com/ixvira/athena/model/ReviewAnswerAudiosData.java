/*
 * Jackson-mapped pair of a clip path and its length; both are strings, so the length is kept
 * exactly as sent and no arithmetic on it happens here. Serializable for Bundle use.
 */
package com.ixvira.athena.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One recorded answer clip and its length as shown.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReviewAnswerAudiosData implements Serializable {
    String audioPath;
    String timeLong;

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getTimeLong() {
        return timeLong;
    }

    public void setTimeLong(String timeLong) {
        this.timeLong = timeLong;
    }
}
