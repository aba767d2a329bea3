// Stand-in for the WeChat SDK (com.tencent.mm.sdk), not served here; written from the app's calls.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /**
     * Returns whether the request was handed to WeChat.
     */
    boolean sendReq(BaseReq req);
}
