/*
 * Jackson-mapped question with its answer: the outer object holds the question text, tips and
 * audio, and the nested Answer holds the list of answer clips. Unknown keys are skipped at both
 * levels, and both classes are Serializable so the whole tree fits in a Bundle.
 */
package com.ixvira.athena.model;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One interview question (its text, tips and spoken audio) and the answer given to it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReviewResultData implements Serializable {
    long id;
    String question;
    String tips;
    String audioPath;
    /**
     * Null when the JSON has no answer object; the clips are reached through
     * getAnswer().getAudios().
     */
    Answer answer;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public Answer getAnswer() {
        return answer;
    }

    public void setAnswer(Answer answer) {
        this.answer = answer;
    }

    /**
     * Must stay static: Jackson cannot create a non-static inner class, as that needs an enclosing
     * instance.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Answer implements Serializable {
        List<ReviewAnswerAudiosData> audios;

        public List<ReviewAnswerAudiosData> getAudios() {
            return audios;
        }

        public void setAudios(List<ReviewAnswerAudiosData> audios) {
            this.audios = audios;
        }
    }
}
