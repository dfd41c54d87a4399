// Stand-in for the Zoom host program's conference context (com.zipow.videobox.confapp): see
// ConfMgr. It holds the meeting's app parameters.
package com.zipow.videobox.confapp;

import us.zoom.androidlib.util.ParamsList;

public class CmmConfContext {
    private ParamsList appContextParams = new ParamsList();

    CmmConfContext() {
    }

    public ParamsList getAppContextParams() {
        return appContextParams;
    }

    public void setAppContextParams(ParamsList params) {
        appContextParams = params;
    }
}
