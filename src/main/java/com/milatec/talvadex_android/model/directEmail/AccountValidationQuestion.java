/*
 * One account check question. Jackson fills its prompt, type and answer list, and setUserAnswer
 * stores the user's reply. getJson then turns the type and reply into the object that
 * AccountValidationQuestions collects.
 */
package com.milatec.talvadex_android.model.directEmail;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.milatec.talvadex_android.helpers.L;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * Model object of a question for validating an account
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccountValidationQuestion implements Serializable {
    /**
     * These default to an empty string, so getPrompt and getType return that instead of null when
     * a key is absent.
     */
    @JsonProperty("prompt")
    private String mPrompt = "";

    @JsonProperty("type")
    private String mType = "";

    /**
     * The incoming "answer" key is a list of strings, while getJson writes the same key with the
     * single user answer.
     */
    @JsonProperty("answer")
    private List<String> mAnswers;

    /**
     * No annotation; the value comes from setUserAnswer.
     */
    private String mUserAnswer;

    public String getPrompt() {
        return mPrompt;
    }

    public String getType() {
        return mType;
    }

    public List<String> getAnswers() {
        return mAnswers;
    }

    public String getUserAnswer() {
        return mUserAnswer;
    }

    public void setUserAnswer(String value) {
        mUserAnswer = value;
    }

    /**
     *
     * @return JSONObject with the question type and the user's answer
     **/
    public JSONObject getJson() {
        try {
            JSONObject result = new JSONObject();
            // org.json's put removes a key whose value is null, so an unanswered question yields
            // an object holding only "type".
            result.put("type", mType);
            result.put("answer", mUserAnswer);
            return result;
        }
        catch (Exception e) {
            // Any exception raised while building is passed to L.e, and the method falls through
            // to return null.
            L.e(e.toString());
        }
        return null;
    }
}
