/*
 * Builds WeChat webpage share requests and shows bottom-sheet pickers that send them. Most sheets
 * inflate the same layout and hide the rows they don't use. Each sheet closes itself when swiped
 * hidden. On a tap it builds a request through buildWebpageRequest, sets the scene (chat or
 * timeline), checks that WeChat is installed and hands the request to the app's WeChat API. The
 * device sheet works differently: it writes pendingScene and calls buildRemoteThumbRequest, which
 * downloads the thumbnail on a background thread and sends from the main thread.
 * showShareTargetSheet lists the apps that accept plain-text sends, ordered and regrouped by
 * queryShareTargets, in a grid driven by ShareTargetAdapter.
 */
package com.braredex.flight.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.util.Log;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.braredex.flight.App;
import com.braredex.flight.AppConfig;
import com.braredex.flight.model.ShareTarget;
import com.braredex.melbourne.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ShareUtils {

    /**
     * Replaced by buildRemoteThumbRequest each time a background build finishes, so it holds the
     * last remote-thumbnail request even when that request was not sent.
     */
    public static SendMessageToWX.Req shareRequest = new SendMessageToWX.Req();

    /**
     * A value of -1 means no scene is chosen. The device sheet writes a scene here just before
     * calling buildRemoteThumbRequest, which reads and resets it at once, so the write must come
     * directly before that call.
     */
    private static int pendingScene = -1;

    /**
     * Wraps the URL, title and description in a webpage message and uses the launcher icon as the
     * thumbnail. The returned request has no scene set, so callers must assign one before sendReq.
     */
    public static SendMessageToWX.Req buildWebpageRequest(String webpageUrl, Context context, String title, String description) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 默认缩略图资源
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        // PNG is lossless, so Bitmap.compress ignores the quality value 80 here; thumbData
        // receives the full encoded icon bytes.
        thumb.compress(Bitmap.CompressFormat.PNG, 80, baos);
        msg.thumbData = baos.toByteArray();
        // Closing a ByteArrayOutputStream releases nothing, so this block only satisfies the
        // checked exception.
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = msg;
        return request;
    }

    // 指定分享目标之间的优先级
    static List<String> priorityPackages = Arrays.asList("com.android.email", "com.android.messaging", "com.tencent.mobileqq", "com.sina.weibo", "com.tencent.mm");

    /**
     * Turns every activity that accepts a plain-text send into a ShareTarget with label and icon.
     * It sorts them by priorityPackages and then moves the WeChat chat entry to the front, with an
     * added timeline entry right after it.
     */
    public static ArrayList<ShareTarget> queryShareTargets(final Context ctx) {
        ArrayList<ShareTarget> items = new ArrayList<>();
        PackageManager pm = ctx.getPackageManager();
        List<ResolveInfo> ris = queryShareIntentActivities(ctx);

        ShareTarget item;
        // A null result from the package manager leads to an empty list, so callers always get a
        // non-null list.
        if (ris != null) {
            for (ResolveInfo ri : ris) {
                item = new ShareTarget();
                item.setPackageName(ri.activityInfo.packageName);
                item.setClassName(ri.activityInfo.name);
                // The label loaded here is compared word for word further down, so this text
                // decides whether the WeChat entry gets its custom sharers.
                item.setLabel(ri.loadLabel(pm).toString());
                item.setIcon(ri.loadIcon(pm));
                items.add(item);
                Log.d("ShareUtils", item.getPackageName());
            }
            Collections.sort(items, new Comparator<ShareTarget>() {
                @Override
                public int compare(ShareTarget lhs, ShareTarget rhs) {
                    // The entry with the larger index in priorityPackages sorts first. Packages
                    // not in the list get -1 and sort after every listed one. For example, WeChat
                    // (index 4) against email (index 0) gives 0 - 4 = -4, so WeChat comes before
                    // email.
                    return priorityPackages.indexOf(rhs.getPackageName()) - priorityPackages.indexOf(lhs.getPackageName());
                }
            });

            // 添加留学圈
            {
                Iterator<ShareTarget> iter = items.iterator();
                while (iter.hasNext()) {
                    ShareTarget target = iter.next();
                    // Both requests are built for every entry before the match test. The two
                    // anonymous sharers capture them, so they must be final locals.
                    final SendMessageToWX.Req friendRequest = ShareUtils.buildWebpageRequest(
                            "http://a.app.qq.com/o/simple.jsp?pkgname=com.braredex.flight",
                            ctx,
                            "留学出行神器",
                            "集出国机票、海外接送机、海外租房于一体的\"航空母舰\"，护送您安全出国");

                    final SendMessageToWX.Req momentsRequest = ShareUtils.buildWebpageRequest(
                            "http://a.app.qq.com/o/simple.jsp?pkgname=com.braredex.flight",
                            ctx,
                            "留学圈都在关注的出国神器",
                            "全网最便宜的出国机票、100%华人司机的海外接送机服务");

                    // Both the package name and the exact label text must match, so any other
                    // WeChat activity keeps its sorted place and default behaviour.
                    if (TextUtils.equals(target.getPackageName(), "com.tencent.mm") && TextUtils.equals("发送给朋友", target.getLabel())) {
                        // The entry is removed through the iterator and added back at index 0
                        // below, so it is not listed twice.
                        iter.remove();
                        ShareTarget momentItem = new ShareTarget();
                        momentItem.setLabel("发送到朋友圈");
                        momentItem.setIcon(ContextCompat.getDrawable(ctx, R.drawable.ic_link_car));
                        momentItem.setSharer(new ShareTarget.Sharer() {
                            @Override
                            public void sendText(Activity ctx, ShareTarget item) {
                                // The scene is set only when the user taps, on the request
                                // captured when the list was built.
                                momentsRequest.scene = SendMessageToWX.Req.WXSceneTimeline;
                                App.instance.wxApi.sendReq(momentsRequest);
                            }
                        });
                        // This insert runs first and the chat entry is inserted at index 0 after
                        // it, so the final order is chat entry first and timeline entry second.
                        items.add(0, momentItem);
                        target.setSharer(new ShareTarget.Sharer() {
                            @Override
                            public void sendText(Activity ctx, ShareTarget item) {
                                friendRequest.scene = SendMessageToWX.Req.WXSceneSession;
                                App.instance.wxApi.sendReq(friendRequest);
                            }
                        });
                        items.add(0, target);
                        // The inserts at index 0 change the list outside the iterator, so calling
                        // next() again would throw ConcurrentModificationException; leaving the
                        // loop here prevents that.
                        break;
                    }
                }
            }
        } else {
            items = new ArrayList<>();
        }

        return items;
    }

    /**
     * Shows a sheet with only the WeChat chat option. It shares a page whose order id is encrypted
     * with DesUtil and URL-encoded, titled with the given name.
     */
    public static void showProfitShareSheet(final Context ctx, final App app, final String orderid, final String name) {
        final BottomSheetDialog dialog = new BottomSheetDialog(ctx);
        dialog.setContentView(R.layout.rent_dialog_bottom_sheet);
        TextView wx = (TextView) dialog.findViewById(R.id.wechat);
        TextView moment = (TextView) dialog.findViewById(R.id.moment);
        TextView message = (TextView) dialog.findViewById(R.id.message);
        // The layout holds three options, and this sheet hides the timeline and SMS rows.
        moment.setVisibility(View.GONE);
        message.setVisibility(View.GONE);
        // The behaviour is looked up on the design_bottom_sheet view inside the dialog's delegate,
        // which holds the inflated content.
        final BottomSheetBehavior behavior = BottomSheetBehavior.from(dialog.getDelegate().findViewById(R.id.design_bottom_sheet));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // A swipe that hides the sheet closes the dialog. The behaviour is then set
                    // back to collapsed so it is not left in the hidden state.
                    dialog.dismiss();
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });

        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is encrypted first and then URL-encoded, so any characters the cipher
                // output contains that are not allowed in a URL are escaped before the id goes
                // into the query string.
                String url = AppConfig.baseUrl + "profit/share?orderid=" + URLEncoder.encode(DesUtil.encrypt(orderid, "<DES_KEY>")) + "&appshare=1";

                SendMessageToWX.Req req = ShareUtils.buildWebpageRequest(url, ctx, name + "的租房跟进情况", "点击可随时查看" + name + "的租房进度详情");
                req.scene = SendMessageToWX.Req.WXSceneSession;
                // The request is built before this check, but it is sent only when WeChat is
                // installed; otherwise a toast asks the user to install it.
                if (!app.wxApi.isWXAppInstalled()) {
                    ToastUtils.showMessage("请安装微信");
                } else {
                    app.wxApi.sendReq(req);
                }
            }
        });
        dialog.show();
    }

    /**
     * Offers WeChat chat and timeline shares of shareUrl with a thumbnail downloaded from thumb.
     * Sending finishes later, after the download, through buildRemoteThumbRequest.
     */
    public static void showDeviceShareSheet(final Activity ctx, final App app, final String shareUrl, final String thumb, final String desc) {
        final BottomSheetDialog dialog = new BottomSheetDialog(ctx);
        dialog.setContentView(R.layout.rent_dialog_bottom_sheet);
        TextView wx = (TextView) dialog.findViewById(R.id.wechat);
        TextView moment = (TextView) dialog.findViewById(R.id.moment);
        TextView message = (TextView) dialog.findViewById(R.id.message);
        message.setVisibility(View.GONE);
        final BottomSheetBehavior behavior = BottomSheetBehavior.from(dialog.getDelegate().findViewById(R.id.design_bottom_sheet));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.dismiss();
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }

        });

        assert wx != null;
        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = "本期热门房源已发到你手，快去分享给您的好友～手慢无！";
                if (!app.wxApi.isWXAppInstalled()) {
                    ToastUtils.showMessage("请安装微信");
                } else {
                    // The scene travels through the static pendingScene rather than a parameter;
                    // buildRemoteThumbRequest reads it at the very start of the call that follows.
                    pendingScene = SendMessageToWX.Req.WXSceneSession;
                    // Argument order matters here. desc fills the message title and the fixed
                    // promotional line fills the description. The suffix starts with '&', so
                    // shareUrl is expected to already contain a query string.
                    ShareUtils.buildRemoteThumbRequest(shareUrl + "&device=android", ctx, desc, title, thumb);
                }
            }
        });

        moment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!app.wxApi.isWXAppInstalled()) {
                    ToastUtils.showMessage("请安装微信");
                } else {
                    pendingScene = SendMessageToWX.Req.WXSceneTimeline;
                    ShareUtils.buildRemoteThumbRequest(shareUrl + "&device=android", ctx, desc, "本期热门房源已发到你手，快去分享给您的好友～手慢无！", thumb);
                }
            }
        });
        dialog.show();
    }

    /**
     * Offers WeChat chat and timeline shares of url with the given title and description, tagging
     * the link with src_host. Each tap builds a fresh request.
     */
    public static void showWebShareSheet(final Activity ctx, final App app, final String url, final String title, final String description, final String srcHost) {
        final BottomSheetDialog dialog = new BottomSheetDialog(ctx);
        dialog.setContentView(R.layout.rent_dialog_bottom_sheet);
        TextView wx = (TextView) dialog.findViewById(R.id.wechat);
        TextView moment = (TextView) dialog.findViewById(R.id.moment);
        TextView message = (TextView) dialog.findViewById(R.id.message);
        message.setVisibility(View.GONE);
        final BottomSheetBehavior behavior = BottomSheetBehavior.from(dialog.getDelegate().findViewById(R.id.design_bottom_sheet));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.dismiss();
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });

        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The parameter is appended with '&', so url must already carry a query string.
                SendMessageToWX.Req req = ShareUtils.buildWebpageRequest(url + "&src_host=" + srcHost, ctx, title, description);
                req.scene = SendMessageToWX.Req.WXSceneSession;
                if (!app.wxApi.isWXAppInstalled()) {
                    ToastUtils.showMessage("请安装微信");
                } else {
                    app.wxApi.sendReq(req);
                }
            }
        });

        moment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendMessageToWX.Req req = ShareUtils.buildWebpageRequest(url + "&src_host=" + srcHost, ctx, title, description);
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                if (!app.wxApi.isWXAppInstalled()) {
                    ToastUtils.showMessage("请安装微信");
                } else {
                    app.wxApi.sendReq(req);
                }
            }
        });
        dialog.show();
    }

    /**
     * Offers WeChat chat, WeChat timeline and SMS shares of a house page. The page path is
     * house/rent when houseType is 1 and house/apartment for every other value.
     */
    public static void showHouseShareSheet(final Context ctx, final App app, final String id, final String hashid, final String name, final String school, final String srcHost, final int houseType, final String distance) {
        final BottomSheetDialog dialog = new BottomSheetDialog(ctx);
        dialog.setContentView(R.layout.rent_dialog_bottom_sheet);
        TextView wx = (TextView) dialog.findViewById(R.id.wechat);
        TextView moment = (TextView) dialog.findViewById(R.id.moment);
        TextView message = (TextView) dialog.findViewById(R.id.message);

        final BottomSheetBehavior behavior = BottomSheetBehavior.from(dialog.getDelegate().findViewById(R.id.design_bottom_sheet));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.dismiss();
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });

        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendMessageToWX.Req req;
                // houseType 0 and any value other than 1 build the same apartment URL. For
                // example, id 12 and hashid ab with houseType 1 give baseUrl +
                // house/rent/12/ab?src_host=...
                if (houseType == 1) {
                    req = ShareUtils.buildWebpageRequest(
                            AppConfig.baseUrl + "house/rent/" + id + "/" + hashid + "?src_host=" + srcHost,
                            ctx,
                            "#" + name + "#",
                            "推荐一个好房源，距离" + school + distance + "km");
                } else if (houseType == 0) {
                    req = ShareUtils.buildWebpageRequest(
                            AppConfig.baseUrl + "house/apartment/" + id + "/" + hashid + "?src_host=" + srcHost,
                            ctx,
                            "#" + name + "#",
                            "推荐一个好房源，距离" + school + distance + "km");
                } else {
                    req = ShareUtils.buildWebpageRequest(
                            AppConfig.baseUrl + "house/apartment/" + id + "/" + hashid + "?src_host=" + srcHost,
                            ctx,
                            "#" + name + "#",
                            "推荐一个好房源，距离" + school + distance + "km");
                }

                // The chat request is sent only if WeChat is installed; the URL and text above are
                // built either way.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                if (!app.wxApi.isWXAppInstalled()) {
                    ToastUtils.showMessage("请安装微信");
                } else {
                    app.wxApi.sendReq(req);
                }
            }
        });

        moment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendMessageToWX.Req req;
                // The timeline message uses the same combined school and name text as both title
                // and description, unlike the chat message.
                if (houseType == 1) {
                    req = ShareUtils.buildWebpageRequest(
                            AppConfig.baseUrl + "house/rent/" + id + "/" + hashid + "?src_host=" + srcHost,
                            ctx,
                            "#快来抢，手慢无#" + school + "的" + name,
                            "#快来抢，手慢无#" + school + "的" + name);
                } else if (houseType == 0) {
                    req = ShareUtils.buildWebpageRequest(
                            AppConfig.baseUrl + "house/apartment/" + id + "/" + hashid + "?src_host=" + srcHost,
                            ctx,
                            "#快来抢，手慢无#" + school + "的" + name,
                            "#快来抢，手慢无#" + school + "的" + name);
                } else {
                    req = ShareUtils.buildWebpageRequest(
                            AppConfig.baseUrl + "house/apartment/" + id + "/" + hashid + "?src_host=" + srcHost,
                            ctx,
                            "#快来抢，手慢无#" + school + "的" + name,
                            "#快来抢，手慢无#" + school + "的" + name);
                }

                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                if (!app.wxApi.isWXAppInstalled()) {
                    ToastUtils.showMessage("请安装微信");
                } else {
                    app.wxApi.sendReq(req);
                }
            }
        });

        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SENDTO with an empty smsto: URI opens an SMS composer with no recipient, and the
                // body goes in the sms_body extra.
                Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));

                if (houseType == 1) {
                    smsIntent.putExtra("sms_body", school + "大学周边房源，手快有，手慢无，快来申请！查看更多请戳"
                            + AppConfig.baseUrl + "house/rent/" + id + "/" + hashid
                            + "?src_host=" + srcHost);
                } else if (houseType == 0) {
                    smsIntent.putExtra("sms_body", school + "大学周边房源，手快有，手慢无，快来申请！查看更多请戳"
                            + AppConfig.baseUrl + "house/apartment/" + id + "/" + hashid
                            + "?src_host=" + srcHost);
                } else {
                    smsIntent.putExtra("sms_body", school + "大学周边房源，手快有，手慢无，快来申请！查看更多请戳"
                            + AppConfig.baseUrl + "house/apartment/" + id + "/" + hashid
                            + "?src_host=" + srcHost);
                }

                // startActivity throws if no app handles the intent. Any exception is logged and
                // shown as the network-error toast.
                try {
                    ctx.startActivity(smsIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showNetworkError();
                }
            }
        });
        dialog.show();
    }

    /**
     * Holds the label and icon views of one grid cell, looked up once when the holder is created.
     */
    public static class ShareItemHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView iconView;

        public ShareItemHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.text_list_item);
            iconView = (ImageView) itemView.findViewById(R.id.img_list_item);
        }
    }

    /**
     * Callback for taps and long taps on a share target, giving the item, the cell view and its
     * current position.
     */
    public static interface ShareItemListener {
        void onItemClick(ShareTarget item, View v, int position);
        void onItemLongClick(ShareTarget item, View v, int position);
    }

    /**
     * A raw RecyclerView.Adapter over a list of ShareTargets. The list is used directly, not
     * copied, so changes to it show up on the next bind.
     */
    public static class ShareTargetAdapter extends RecyclerView.Adapter {
        private ArrayList<ShareTarget> items;
        private ShareItemListener itemListener;
        private Context ctx;

        public ShareTargetAdapter(Context ctx, ArrayList<ShareTarget> items) {
            this.items = items;
            this.ctx = ctx;
        }

        /**
         * Every cell uses the same layout, so viewType is ignored.
         */
        public ShareItemHolder createItemHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_share_bottomsheet_recyclerview_item, parent, false);
            return new ShareItemHolder(v);
        }

        public void setItemListener(ShareItemListener l) {
            itemListener = l;
        }

        /**
         * Shows the target's label and draws its icon as the cell background.
         */
        public void bindItemHolder(final ShareItemHolder holder, int position) {
            holder.titleView.setText(items.get(position).getLabel());
            holder.iconView.setBackground(items.get(position).getIcon());

            // Listeners are attached only if a listener exists when the cell is bound, so
            // setItemListener must be called before the grid first lays out.
            if (itemListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time instead of using the bind-time
                        // argument, so the index still matches after items move.
                        int position = holder.getLayoutPosition();
                        itemListener.onItemClick(items.get(position), holder.itemView, position);
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int position = holder.getLayoutPosition();
                        itemListener.onItemLongClick(items.get(position), holder.itemView, position);
                        // Returning false leaves the long click unconsumed, so the view may also
                        // deliver a normal click when the finger lifts.
                        return false;
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            // The cast always succeeds because onCreateViewHolder creates only ShareItemHolder
            // instances.
            bindItemHolder((ShareItemHolder) holder, i);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }
    }

    /**
     * Shows every plain-text share target in a three-column grid and forwards taps and long taps
     * to l, which must not be null.
     */
    public static void showShareTargetSheet(Context ctx, final ShareItemListener l) {
        final BottomSheetDialog dialog = new BottomSheetDialog(ctx);
        dialog.setContentView(R.layout.dialog_bottom_sheet);
        // The target list is queried when the sheet opens, so apps installed or removed since the
        // last opening show up.
        ShareTargetAdapter adapter = new ShareTargetAdapter(ctx, queryShareTargets(ctx));
        RecyclerView rv = (RecyclerView) dialog.findViewById(R.id.list_view);
        rv.setLayoutManager(new GridLayoutManager(ctx, 3));
        rv.setAdapter(adapter);
        // The listener is set after setAdapter, but before the dialog is shown and the grid binds,
        // so every cell still gets its handlers.
        adapter.setItemListener(new ShareItemListener() {
            @Override
            public void onItemClick(ShareTarget item, View v, int position) {
                l.onItemClick(item, v, position);
            }

            @Override
            public void onItemLongClick(ShareTarget item, View v, int position) {
                l.onItemLongClick(item, v, position);
            }
        });
        // Hiding the sheet by swipe closes the dialog and sets the behaviour back to collapsed,
        // the same as in the other sheets.
        final BottomSheetBehavior mBehavior = BottomSheetBehavior.from(dialog.getDelegate().findViewById(R.id.design_bottom_sheet));
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.dismiss();
                    mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });

        dialog.show();
    }

    /**
     * Builds a webpage message and fetches its thumbnail from thumbUrl on a background thread. On
     * completion it stores the request in shareRequest and sends it if a scene was pending. On any
     * IO failure the launcher icon is used instead.
     */
    public static void buildRemoteThumbRequest(final String webpageUrl,final Context context,final String title,final String description,final String thumbUrl ) {
        // The scene is copied and pendingScene is reset synchronously, so a later call can't
        // change the scene of this request while the download runs.
        final int scene = pendingScene;
        pendingScene = -1;
        final WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // The AsyncTask runs the network fetch off the main thread, and onPostExecute builds and
        // sends the request back on the main thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    ByteArrayOutputStream thumbStream = new ByteArrayOutputStream();
                    //在这里异步去下载缩略图
                    InputStream inputStream = new URL(thumbUrl).openStream();
                    // The image is copied in 4096-byte chunks until read returns a value of 0 or
                    // less, and the whole body is kept as the thumbnail bytes.
                    byte[] buffer = new byte[4096];
                    int read = 0;
                    while ((read = inputStream.read(buffer)) > 0) {
                        thumbStream.write(buffer,0,read);
                    }
                    // The downloaded bytes are used as they are, with no resizing or re-encoding.
                    msg.thumbData = thumbStream.toByteArray();
                    try {
                        inputStream.close();
                        thumbStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    //下载失败时使用默认缩略图
                    e.printStackTrace();
                    // The fallback builds the same launcher-icon PNG thumbnail as
                    // buildWebpageRequest.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                    thumb.compress(Bitmap.CompressFormat.PNG, 80, baos);
                    msg.thumbData = baos.toByteArray();
                    try {
                        baos.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // A new request object is created on each completion, so each send gets its own
                // transaction value.
                ShareUtils.shareRequest = new SendMessageToWX.Req();
                ShareUtils.shareRequest.transaction = String.valueOf(System.currentTimeMillis());
                ShareUtils.shareRequest.message = msg;
                // When no scene was pending (-1), the request is only stored in shareRequest and
                // not sent.
                if (scene >= 0) {
                    ShareUtils.shareRequest.scene = scene;
                    App.instance.wxApi.sendReq(ShareUtils.shareRequest);
                }
            }
        }.execute();
    }


    /**
     * Asks the package manager for activities that can handle a plain-text ACTION_SEND. This is
     * the raw list that queryShareTargets turns into share targets.
     */
    public static List<ResolveInfo> queryShareIntentActivities(Context ctx) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("text/plain");

        // Flags 0 applies no match filtering, and the result can be an empty list.
        return ctx.getPackageManager().queryIntentActivities(intent, 0);
    }
}
