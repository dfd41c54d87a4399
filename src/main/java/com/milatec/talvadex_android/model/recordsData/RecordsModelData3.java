/*
 * Page of EHR record results in the RecordResult3Model form; isHaveData is true only when this
 * page is non-empty and its page info has the next-button flag set.
 */
package com.milatec.talvadex_android.model.recordsData;

import com.milatec.talvadex_android.model.PagesModel3;

import java.io.Serializable;
import java.util.List;

/**
 * Results perpage object of EHR records.
 *
 */
public class RecordsModelData3 extends PagesModel3<List<RecordResult3Model>> implements Serializable {

    public boolean isHaveData(){
        return super.getResult()!= null && super.getResult().size() != 0 ? super.getPageInfo().isNextButton() : false;
    }

}
