// Stand-in for the WeChat SDK (com.tencent.mm.sdk), not served here; written from the app's calls.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
