/*
 * Callbacks for choosing to forward as PDF, forward as CCDA, or download as PDF.
 */
package com.milatec.talvadex_android.service;

public interface ShareCcdaHandler {
    void onForwardAsPdfClicked();
    void onForwardAsCcdaClicked();
    void onDownloadAsPdfClicked();
}
