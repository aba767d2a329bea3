/*
 * Builds sharing UIs and WeChat SDK requests for the app: a grid of the device's plain-text share
 * targets, and several bottom-sheet dialogs that share order progress, device pages, arbitrary
 * links or house listings. Each sheet inflates the same layout, hides the buttons it does not use,
 * and on a click builds a webpage request through createWebpageRequest and sends it with the
 * application's wxApi once WeChat is reported installed. The device sheet instead goes through
 * shareWebpageWithThumb, which downloads a thumbnail on a background thread and sends from
 * onPostExecute using the static pendingScene and pendingApplication that the click handler sets.
 */
package com.braredex.melbourne.util;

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

import com.common.helper.DateAnimationHelper;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.braredex.melbourne.AppConstants;
import com.braredex.melbourne.CustomApplication;
import com.braredex.melbourne.R;
import com.braredex.melbourne.data.AppInfo;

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
     * Sort order for share targets: a package with a higher index here is placed earlier in the
     * list, and any package not listed (index -1) sorts after all listed ones.
     */
    static List<String> priorityPackages = Arrays.asList("com.android.email",
            "com.android.messaging",
            "com.tencent.mobileqq",
            "com.sina.weibo",
            "com.tencent.mm");

    /**
     * Holds the request most recently built by shareWebpageWithThumb's onPostExecute; each
     * completed load replaces it with a new object.
     */
    public static SendMessageToWX.Req shareRequest = new SendMessageToWX.Req();

    /**
     * Scene for the next thumbnail share, set by the device sheet's click handlers and read in
     * onPostExecute.
     */
    private static int pendingScene;
    /**
     * Non-null only when a device-sheet click found WeChat installed; onPostExecute sends only in
     * that case and then clears it, so each click sends at most once.
     */
    private static CustomApplication pendingApplication;

    /**
     * Returns every activity that accepts a plain-text send, with its label and icon loaded,
     * sorted by priorityPackages, and with a matching WeChat "send to friend" entry replaced by
     * two WeChat SDK actions placed at the top.
     */
    public static ArrayList<AppInfo> getShareTargets(Context context) {
        ArrayList<AppInfo> sList = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfoList = queryShareIntentActivities(context);
        // Guards against a null result; an empty query result simply produces an empty list.
        if (resolveInfoList == null) {
            return new ArrayList<>();
        }
        for (ResolveInfo resolveInfo : resolveInfoList) {
            AppInfo shareInfo = new AppInfo();
            shareInfo.setPkgName(resolveInfo.activityInfo.packageName);
            shareInfo.setLaunchClassName(resolveInfo.activityInfo.name);
            shareInfo.setAppName(resolveInfo.loadLabel(packageManager).toString());
            shareInfo.setAppIcon(resolveInfo.loadIcon(packageManager));
            sList.add(shareInfo);
            DateAnimationHelper.log(shareInfo.getPkgName());
        }

        // Descending by priority index. Example: lhs at index 3 and rhs at index 4 gives 4 - 3 =
        // 1, so lhs sorts after rhs; an unlisted package at -1 against index 0 gives 0 - (-1) = 1
        // and sorts after it.
        Collections.sort(sList, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo lhs, AppInfo rhs) {
                return priorityPackages.indexOf(rhs.getPkgName()) - priorityPackages.indexOf(lhs.getPkgName());
            }
        });

        for (Iterator<AppInfo> iterator = sList.iterator(); iterator.hasNext(); ) {
            AppInfo appInfo = iterator.next();
            // Both requests are built on every iteration but only used when the checks below
            // match; they are final so the anonymous actions can capture them.
            final SendMessageToWX.Req webpageRequest = createWebpageRequest("http://a.app.qq.com/o/simple.jsp?pkgname=com.braredex.melbourne", context, "留学出行神器", "集出国机票、海外接送机、海外租房于一体的\"航空母舰\"，护送您安全出国");
            final SendMessageToWX.Req momentRequest = createWebpageRequest("http://a.app.qq.com/o/simple.jsp?pkgname=com.braredex.melbourne", context, "留学圈都在关注的出国神器", "全网最便宜的出国机票、100%华人司机的海外接送机服务");
            // Only the WeChat entry whose label equals this exact text is rewritten; any other
            // WeChat activity stays in the sorted list unchanged.
            if (!TextUtils.equals(appInfo.getPkgName(), "com.tencent.mm")) continue;
            if (!TextUtils.equals("发送给朋友", appInfo.getAppName())) continue;

            // Removes the entry through the iterator before re-adding it at the front, so it
            // appears once.
            iterator.remove();
            AppInfo qzoneInfo = new AppInfo();
            qzoneInfo.setAppName("发送到朋友圈");
            qzoneInfo.setAppIcon(ContextCompat.getDrawable(context, R.drawable.ic_live_share_wechatmoment));
            qzoneInfo.setAction(new AppInfo.Action() {
                @Override
                public void action(Activity activity, AppInfo appInfo) {
                    momentRequest.scene = SendMessageToWX.Req.WXSceneTimeline;
                    CustomApplication.instance.wxApi.sendReq(momentRequest);
                }
            });
            // Inserted at position 0 first, then pushed to position 1 by the next insert, so the
            // final order is send-to-friend, then timeline, then the rest.
            sList.add(0, qzoneInfo);
            appInfo.setAction(new AppInfo.Action() {
                @Override
                public void action(Activity activity, AppInfo appInfo) {
                    webpageRequest.scene = SendMessageToWX.Req.WXSceneSession;
                    CustomApplication.instance.wxApi.sendReq(webpageRequest);
                }
            });
            sList.add(0, appInfo);
            // Required: the list was structurally modified by add, so calling next() on this
            // iterator again would throw ConcurrentModificationException.
            break;
        }
        return sList;
    }

    /**
     * Asks the package manager for activities handling ACTION_SEND with text/plain in the default
     * category; flags 0 applies no extra filtering.
     */
    public static List<ResolveInfo> queryShareIntentActivities(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("text/plain");
        PackageManager pManager = context.getPackageManager();
        List<ResolveInfo> appList = pManager.queryIntentActivities(intent, 0);
        return appList;
    }

    /**
     * Shows a sheet with only the WeChat chat button; the shared page URL carries the order id
     * signed by ParamSigner and URL-encoded, and the title and description embed name.
     */
    public static void showWechatShareSheet(final Activity activity,final CustomApplication application,
                                            final String orderId,final String name){
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.rent_dialog_bottom_sheet);

        TextView wechat = (TextView) dialog.findViewById(R.id.wechat);
        TextView moment = (TextView) dialog.findViewById(R.id.moment);
        TextView message = (TextView) dialog.findViewById(R.id.message);
        moment.setVisibility(View.GONE);
        message.setVisibility(View.GONE);

        // Reaches the sheet view inside the dialog's frame so its behavior can be observed.
        final BottomSheetBehavior behavior = BottomSheetBehavior
                .from((View) dialog.getDelegate()
                        .findViewById(R.id.design_bottom_sheet));

        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // When the user swipes the sheet fully away, the dialog is dismissed and the
                // behavior reset to collapsed so it is not left in the hidden state.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.dismiss();
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });

        wechat.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendMessageToWX.Req request = createWebpageRequest(AppConstants.BASE_URL
                        + "profit/share?orderid="
                        +URLEncoder.encode(ParamSigner.sign(orderId,"CHANGEME"))
                        + "&appshare=1",
                        activity,
                        name+"的租房跟进情况",
                        "点击可随时查看"+name+"的租房进度详情");
                request.scene = SendMessageToWX.Req.WXSceneSession;
                // The request is sent only when the SDK reports WeChat installed; otherwise a
                // toast asks the user to install it.
                if (!application.wxApi.isWXAppInstalled()) {
                    ToastUtils.show("请安装微信");
                } else {
                    application.wxApi.sendReq(request);
                }
            }
        });

        dialog.show();
    }

    /**
     * Chat and timeline share the same device page, with "&device=android" appended (so url is
     * expected to already contain a query), and a thumbnail downloaded from thumbUrl instead of
     * the launcher icon.
     */
    public static void showDeviceShareSheet(final Activity activity, final CustomApplication application,
                                            final String url, final String thumbUrl, final String title) {
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.rent_dialog_bottom_sheet);

        TextView wechat = (TextView) dialog.findViewById(R.id.wechat);
        TextView moment = (TextView) dialog.findViewById(R.id.moment);
        TextView message = (TextView) dialog.findViewById(R.id.message);
        message.setVisibility(View.GONE);

        final BottomSheetBehavior behavior = BottomSheetBehavior
                .from((View) dialog.getDelegate()
                        .findViewById(R.id.design_bottom_sheet));

        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.dismiss();
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });

        // Only checked when assertions are enabled; otherwise a missing view fails with a
        // NullPointerException on the next line.
        assert wechat != null;
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWebpageWithThumb(url + "&device=android", activity, title, "本期热门房源已发到你手，快去分享给您的好友～手慢无！", thumbUrl);
                // shareWebpageWithThumb only starts an async load. The request is sent from its
                // onPostExecute once the new shareRequest has been assigned.
                pendingScene = SendMessageToWX.Req.WXSceneSession;
                if (!application.wxApi.isWXAppInstalled()) {
                    ToastUtils.show("请安装微信");
                } else {
                    // If WeChat is missing this stays unset, and the download still completes and
                    // updates shareRequest without sending.
                    pendingApplication = application;
                }
            }
        });

        moment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWebpageWithThumb(url + "&device=android", activity, title, "本期热门房源已发到你手，快去分享给您的好友～手慢无！", thumbUrl);
                pendingScene = SendMessageToWX.Req.WXSceneTimeline;
                if (!application.wxApi.isWXAppInstalled()) {
                    ToastUtils.show("请安装微信");
                } else {
                    pendingApplication = application;
                }
            }
        });
        dialog.show();
    }

    /**
     * Shares url with "&src_host=" plus srcHost appended to chat or timeline, reusing the caller's
     * title and description; only the SMS button is hidden.
     */
    public static void showLinkShareSheet(final Activity activity, final CustomApplication application,
                                          final String url, final String title, final String description, final String srcHost) {
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.rent_dialog_bottom_sheet);

        TextView wechat = (TextView) dialog.findViewById(R.id.wechat);
        TextView moment = (TextView) dialog.findViewById(R.id.moment);
        TextView message = (TextView) dialog.findViewById(R.id.message);

        message.setVisibility(View.GONE);

        final BottomSheetBehavior behavior = BottomSheetBehavior
                .from((View) dialog.getDelegate()
                        .findViewById(R.id.design_bottom_sheet));

        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.dismiss();
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });

        wechat.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendMessageToWX.Req request = createWebpageRequest(url + "&src_host=" + srcHost, activity, title, description);
                request.scene = SendMessageToWX.Req.WXSceneSession;
                if (!application.wxApi.isWXAppInstalled()) {
                    ToastUtils.show("请安装微信");
                } else {
                    application.wxApi.sendReq(request);
                }
            }
        });

        moment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendMessageToWX.Req request = createWebpageRequest(url + "&src_host=" + srcHost, activity, title, description);
                request.scene = SendMessageToWX.Req.WXSceneTimeline;
                if (!application.wxApi.isWXAppInstalled()) {
                    ToastUtils.show("请安装微信");
                } else {
                    application.wxApi.sendReq(request);
                }
            }
        });

        dialog.show();
    }

    /**
     * Shows all three buttons for one listing. houseType 1 links to the rent path; 0 and every
     * other value link to the apartment path, so for example houseType 2 with region r and id 7
     * yields BASE_URL + "house/apartment/r/7?src_host=" + srcHost.
     */
    public static void showHouseShareSheet(final Activity activity, final CustomApplication application, final String region, final String houseId, final String houseName, final String distance, final String srcHost, final int houseType, final String distanceSuffix) {
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.rent_dialog_bottom_sheet);

        TextView wechat = (TextView) dialog.findViewById(R.id.wechat);
        TextView moment = (TextView) dialog.findViewById(R.id.moment);
        TextView message = (TextView) dialog.findViewById(R.id.message);

        final BottomSheetBehavior behavior = BottomSheetBehavior
                .from((View) dialog.getDelegate()
                        .findViewById(R.id.design_bottom_sheet));

        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.dismiss();
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });

        wechat.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendMessageToWX.Req request;
                if (houseType == 1) {
                    request = createWebpageRequest(AppConstants.BASE_URL + "house/rent/" + region + "/" + houseId + "?src_host=" + srcHost,
                            activity,
                            "#" + houseName + "#",
                            "推荐一个好房源，距离" + distance + distanceSuffix + "km");
                } else if (houseType == 0) {
                    request = createWebpageRequest(AppConstants.BASE_URL + "house/apartment/" + region + "/" + houseId + "?src_host=" + srcHost,
                            activity,
                            "#" + houseName + "#",
                            "推荐一个好房源，距离" + distance + distanceSuffix + "km");
                } else {
                    request = createWebpageRequest(AppConstants.BASE_URL + "house/apartment/" + region + "/" + houseId + "?src_host=" + srcHost,
                            activity,
                            "#" + houseName + "#",
                            "推荐一个好房源，距离" + distance + distanceSuffix + "km");
                }

                request.scene = SendMessageToWX.Req.WXSceneSession;
                if (!application.wxApi.isWXAppInstalled()) {
                    ToastUtils.show("请安装微信");
                } else {
                    application.wxApi.sendReq(request);
                }
            }
        });

        moment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendMessageToWX.Req request;
                if (houseType == 1) {
                    request = createWebpageRequest(AppConstants.BASE_URL + "house/rent/" + region + "/" + houseId + "?src_host=" + srcHost,
                            activity,
                            "#快来抢，手慢无#" + distance + "的" + houseName,
                            "#快来抢，手慢无#" + distance + "的" + houseName);
                } else if (houseType == 0) {
                    request = createWebpageRequest(AppConstants.BASE_URL + "house/apartment/" + region + "/" + houseId + "?src_host=" + srcHost,
                            activity,
                            "#快来抢，手慢无#" + distance + "的" + houseName,
                            "#快来抢，手慢无#" + distance + "的" + houseName);
                } else {
                    request = createWebpageRequest(AppConstants.BASE_URL + "house/apartment/" + region + "/" + houseId + "?src_host=" + srcHost,
                            activity,
                            "#快来抢，手慢无#" + distance + "的" + houseName,
                            "#快来抢，手慢无#" + distance + "的" + houseName);
                }

                request.scene = SendMessageToWX.Req.WXSceneTimeline;
                if (!application.wxApi.isWXAppInstalled()) {
                    ToastUtils.show("请安装微信");
                } else {
                    application.wxApi.sendReq(request);
                }
            }
        });
        message.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty smsto: URI opens an SMS composer with no recipient, pre-filled through
                // the sms_body extra.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                if (houseType == 1) {
                    intent.putExtra("sms_body", distance + "大学周边房源，手快有，手慢无，快来申请！查看更多请戳" + AppConstants.BASE_URL + "house/rent/" + region + "/" + houseId + "?src_host=" + srcHost);
                } else if (houseType == 0) {
                    intent.putExtra("sms_body", distance + "大学周边房源，手快有，手慢无，快来申请！查看更多请戳" + AppConstants.BASE_URL + "house/apartment/" + region + "/" + houseId + "?src_host=" + srcHost);
                } else {
                    intent.putExtra("sms_body", distance + "大学周边房源，手快有，手慢无，快来申请！查看更多请戳" + AppConstants.BASE_URL + "house/apartment/" + region + "/" + houseId + "?src_host=" + srcHost);
                }
                // startActivity throws ActivityNotFoundException when no app handles SMSTO; the
                // catch shows an error toast instead of crashing.
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showError();
                }
            }
        });

        dialog.show();
    }

    /**
     * Builds a webpage message with the launcher icon as thumbnail and a millisecond timestamp as
     * transaction id; the caller must set scene before sending.
     */
    public static SendMessageToWX.Req createWebpageRequest(String url, Context context, String title, String desc) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so Bitmap.compress ignores the quality value 80 here.
        bmp.compress(Bitmap.CompressFormat.PNG, 80, baos);
        msg.thumbData = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        return req;
    }

    /**
     * Builds the message on the calling thread, fetches thumbnail bytes from thumbUrl in
     * doInBackground, then wraps the message in a new shareRequest in onPostExecute and sends it
     * when pendingApplication is set.
     */
    public static void shareWebpageWithThumb(final String url, final Context context, String title, String desc, final String thumbUrl) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    URL picUrl = new URL(thumbUrl);
                    InputStream in = picUrl.openStream();
                    byte[] block = new byte[4096];
                    int len = 0;
                    // Copies the stream in 4 KB blocks; read returns -1 at end of stream, which
                    // ends the loop.
                    while ((len = in.read(block)) > 0) {
                        baos.write(block, 0, len);
                    }
                    msg.thumbData = baos.toByteArray();
                    try {
                        in.close();
                        baos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    // fall back to the launcher icon as thumbnail
                    e.printStackTrace();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                    bmp.compress(Bitmap.CompressFormat.PNG, 80, baos);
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
                // Runs on the main thread after the download, so the request is assembled only
                // once thumbData has been filled.
                shareRequest = new SendMessageToWX.Req();
                shareRequest.transaction = String.valueOf(System.currentTimeMillis());
                shareRequest.message = msg;
                if (pendingApplication != null) {
                    shareRequest.scene = pendingScene;
                    pendingApplication.wxApi.sendReq(shareRequest);
                    pendingApplication = null;
                }
            }
        }.execute();
    }

    /**
     * Shows installed share targets in a three-column grid and forwards item clicks and long
     * clicks to listener, which must be non-null when an item is tapped. Targets are loaded
     * synchronously on the calling thread.
     */
    public static void showAppShareSheet(final Activity activity, final ItemActionListener listener) {
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.dialog_bottom_sheet);

        ShareAdapter adapter = new ShareAdapter(activity, ShareUtils.getShareTargets(activity));
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.list_view);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        recyclerView.setAdapter(adapter);

        adapter.setItemListener(new ItemActionListener() {
            @Override
            public void onItemClick(AppInfo appInfo, View view, int position) {
                listener.onItemClick(appInfo, view, position);
            }

            @Override
            public void onItemLongClick(AppInfo appInfo, View view, int position) {
                listener.onItemLongClick(appInfo, view, position);
            }
        });

        final BottomSheetBehavior behavior = BottomSheetBehavior
                .from((View) dialog.getDelegate()
                        .findViewById(R.id.design_bottom_sheet));

        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.dismiss();
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });

        dialog.show();
    }

    /**
     * Adapter over a fixed list of AppInfo; it holds the list passed in and reads it on every bind
     * and click.
     */
    public static class ShareAdapter extends RecyclerView.Adapter<ShareViewHolder> {
        private ArrayList<AppInfo> apps;
        private ItemActionListener listener;
        private Context context;

        public ShareAdapter(Context context, ArrayList<AppInfo> apps) {
            this.apps = apps;
            this.context = context;
        }

        public ShareViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_share_bottomsheet_recyclerview_item, parent, false);
            return new ShareViewHolder(itemView);
        }

        public void setItemListener(ItemActionListener listener) {
            this.listener = listener;
        }

        /**
         * Click listeners are attached only when a listener was set before binding; rows bound
         * earlier keep their old handlers.
         */
        public void bindItemView(final ShareViewHolder holder, int position) {
            holder.titleView.setText(apps.get(position).getAppName());
            holder.iconView.setBackground(apps.get(position).getAppIcon());
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the holder's current layout position at click time rather than the
                        // bound position, which may be stale after the row is reused.
                        int position = holder.getLayoutPosition();
                        listener.onItemClick(apps.get(position), holder.itemView, position);
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int position = holder.getLayoutPosition();
                        listener.onItemLongClick(apps.get(position), holder.itemView, position);
                        // Returning false leaves the long press unconsumed, so the view may also
                        // handle it as a normal click.
                        return false;
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        @Override
        public void onBindViewHolder(ShareViewHolder holder, int position) {
            bindItemView(holder, position);
        }

        @Override
        public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }
    }

    /**
     * Caches the title and icon views of one grid cell so bindItemView avoids repeated
     * findViewById calls.
     */
    public static class ShareViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView iconView;

        public ShareViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.text_list_item);
            iconView = (ImageView) itemView.findViewById(R.id.img_list_item);
        }
    }

    /**
     * Callback for taps on a share target, receiving the AppInfo, the clicked row view and its
     * adapter position.
     */
    public interface ItemActionListener {
        void onItemClick(AppInfo appInfo, View viewClicked, final int position);

        void onItemLongClick(AppInfo appInfo, View viewClicked, final int position);
    }
}
