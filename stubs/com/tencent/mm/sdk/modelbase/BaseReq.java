// Stand-in for the WeChat SDK (com.tencent.mm.sdk), not served here; written from the app's calls.
package com.tencent.mm.sdk.modelbase;

/**
 * A request sent through IWXAPI.sendReq.
 */
public abstract class BaseReq {
    public String transaction;
}
