/*
 * Holds a list of ids used as a search filter and answers membership checks against it.
 */
package com.milatec.talvadex_android.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchData implements Serializable {

    private List<String> ids;
    {
        ids = new ArrayList<>();
    }

    public SearchData() {
    }

    /**
     * A null argument becomes a new empty list; a non-null list is kept as given, not copied.
     */
    public SearchData(List<String> ids) {
        this.ids = ids == null ? new ArrayList<>() : ids;
    }

    /**
     * Linear scan with TextUtils.equals, which compares null-safely; for example, ids ["a", null]
     * with contains(null) returns true.
     */
    public boolean contains(String id) {
        for (String _id : ids) {
            if (TextUtils.equals(_id, id)) {
                return true;
            }
        }
        return false;
    }

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
