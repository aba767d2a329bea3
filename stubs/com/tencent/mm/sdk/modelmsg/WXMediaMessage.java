// Stand-in for the WeChat SDK (com.tencent.mm.sdk), not served here; written from the app's calls.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /**
     * The content a message carries, e.g. a web page.
     */
    public interface IMediaObject {
    }
}
