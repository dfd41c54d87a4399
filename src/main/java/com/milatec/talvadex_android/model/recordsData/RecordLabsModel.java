/*
 * Models one lab record with a name and a list of sub-results. getDescription turns that list into
 * readable text, one line per result.
 */
package com.milatec.talvadex_android.model.recordsData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown=true)
public class RecordLabsModel extends RecordResultModel implements Serializable {
    @JsonProperty("Name")
    private RecordSimpleData mName;
    @JsonProperty("Results")
    private ArrayList<RecordDetailsSubResultModel> mResults;

    public ArrayList<RecordDetailsSubResultModel> getResults() {
        return mResults;
    }

    public void setResults(ArrayList<RecordDetailsSubResultModel> results) {
        this.mResults = results;
    }

    public RecordSimpleData getName() {
        return mName;
    }

    public void setName(RecordSimpleData mName) {
        this.mName = mName;
    }

    /**
     * Builds one line per non-null sub-result, in list order, as name, value and unit separated by
     * single spaces. A null or empty list gives an empty string. For example, a Glucose 90 mg/dL
     * result followed by one that has only a value of 5 gives "Glucose 90 mg/dL", a newline, then
     * " 5 ", because missing parts become empty and their spaces remain.
     */
    @Override
    public String getDescription() {
        if(mResults == null || mResults.size() == 0)
            return "";
        StringBuilder resultString = new StringBuilder();
        for(RecordDetailsSubResultModel subDetail : mResults){
            if(subDetail == null)
                continue;
            String resultSearch = String.format("%1$s %2$s %3$s",
                    (subDetail.getName() != null && subDetail.getName().getName() != null) ? subDetail.getName().getName() : "",
                    subDetail.getValue() != null ? subDetail.getValue() : "",
                    subDetail.getUnit() != null ? subDetail.getUnit() : ""
            );
            // The first line is appended bare and each later one is preceded by a newline, so no
            // separator leads or trails.
            if(resultString.length() == 0)
                resultString.append(resultSearch);
            else{
                resultString.append("\n");
                resultString.append(resultSearch);
            }
        }
        return resultString.toString();
    }
}
