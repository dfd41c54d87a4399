/*
 * A list of questions whose getJson collects each question's JSON, in list order, into an array
 * under the key "Questions".
 */
package com.milatec.talvadex_android.model.directEmail;

import com.milatec.talvadex_android.helpers.L;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * List of AccountValidationQuestion models
 */
public class AccountValidationQuestions extends ArrayList<AccountValidationQuestion> {
    /**
     * An empty list yields an object whose "Questions" array is empty; any exception is passed to
     * L.e and null is returned.
     */
    public JSONObject getJson() {
        try {
            JSONArray questions = new JSONArray();
            for (AccountValidationQuestion i : this) {
                questions.put(i.getJson());
            }
            JSONObject result = new JSONObject();
            result.put("Questions", questions);
            return result;
        }
        catch (Exception e) {
            L.e(e.toString());
        }
        return null;
    }
}
