// Stand-in for the Zoom SDK's init parameters (us.zoom.sdk): see ZoomSDK.
package us.zoom.sdk;

public class ZoomSDKInitParams {
    public String appKey;
    public String appSecret;
    public boolean enableLog;
}
