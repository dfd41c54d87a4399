/*
 * Splits free-text search input into a name part, a city and a state.
 */
package com.milatec.talvadex_android.model.betterDoctorData;

import android.text.TextUtils;

import java.io.Serializable;

public class DoctorSearchModel implements Serializable {

    private String mSearchString;
    private String mCity;
    private String mState;


    /**
     * Expects a non-null query. "smith in Boston, MA" gives search "smith", city "Boston" and
     * state "MA"; without " in " the whole text is the search, and city and state stay null. Only
     * the first two pieces of each split are used.
     */
    public DoctorSearchModel(String searchQuery) {
        String[] inSplit = searchQuery.split(" in ");
        mSearchString = inSplit[0];
        if (inSplit.length < 2)
            return;
        String[] cs = inSplit[1].split(", ");
        mCity = cs[0];
        if (cs.length < 2)
            return;
        mState = cs[1];
    }

    /**
     * @return Search name part of the user input, without city and state.
     */
    public String getSearchString() {
        return mSearchString;
    }

    public String getCity() {
        return mCity == null ? "" : mCity;
    }

    public String getState() {
        return mState == null ? "" : mState;
    }

    /**
     * @return City and state in API format.
     */
    public String getCityState() {
        // Puts the state before the city with a dash, e.g. "MA-Boston"; a city alone gives
        // "Boston", and neither gives "".
        return TextUtils.isEmpty(mCity) && TextUtils.isEmpty(mState) ? "" :
                TextUtils.isEmpty(mState) ? mCity : mState + "-" + mCity;
    }
}
