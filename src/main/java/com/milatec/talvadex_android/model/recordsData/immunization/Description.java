/*
 * Holds the raw "description" text from JSON and splits it lazily into DescriptionItem blocks on
 * first request. Jackson skips the parsed list, so it is rebuilt from the text after
 * deserialization.
 */
package com.milatec.talvadex_android.model.recordsData.immunization;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class Description implements Serializable {

    @JsonProperty("description")
    private String mDescription;

    @JsonIgnore
    private ArrayList<DescriptionItem> mDescriptionItems;

    /**
     * The first call parses the text and caches the list. Later calls return that same list.
     */
    public ArrayList<DescriptionItem> getDescriptionItems(){

        if (mDescriptionItems == null){
            parseDescription();
        }
        return mDescriptionItems;
    }

    public String getDescription() {
        return mDescription;
    }

    /**
     * Blank lines separate the blocks, and each line within a block is passed on as one key/value
     * line. For example, "A:1\nB:2\n\nA:3" gives two items.
     */
    private void parseDescription(){

        String[] values = mDescription.split("\n\n");
        mDescriptionItems = new ArrayList<>();

        for (String value : values){

            String[] parameters = value.split("\n");
            DescriptionItem descriptionItem = new DescriptionItem(parameters);
            mDescriptionItems.add(descriptionItem);
        }
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }
}
