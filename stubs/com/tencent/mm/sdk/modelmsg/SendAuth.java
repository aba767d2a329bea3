// Stand-in for the WeChat SDK (com.tencent.mm.sdk), not served here; written from the app's calls.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Sign-in with WeChat: the request asks for a scope, the response brings the authorization code.
 */
public class SendAuth {

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    /**
     * Unlike the SDK's, not derived from BaseResp, where errCode lives.
     */
    public static class Resp {
        /**
         * 0 when the user agreed.
         */
        public int errCode;
        public String code;
    }
}
