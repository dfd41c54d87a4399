// Stand-in for the Zoom SDK's init listener (us.zoom.sdk): see ZoomSDK.
package us.zoom.sdk;

public interface ZoomSDKInitializeListener {
    void onZoomSDKInitializeResult(int errorCode, int internalErrorCode);

    void onZoomAuthIdentityExpired();
}
