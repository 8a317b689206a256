/*
 * Sends a caption and a list of image files to WeChat, QQ, Qzone, Sina Weibo or the system
 * chooser, chosen by an integer code passed to toShare. A single WeChat image goes through the
 * WeChat SDK request API held by the application object. The other targets build ACTION_SEND or
 * ACTION_SEND_MULTIPLE intents aimed at the target package or component and start them from the
 * Context given to the constructor. Qzone goes through a Umeng ShareAction whose listener logs
 * progress and toasts errors. Static helpers turn a Bitmap into a byte array, either as PNG or by
 * lowering JPEG quality step by step to meet a byte budget.
 */
package com.star.thanos.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.star.thanos.ui.AppApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

public class ShareUtil2 {
    /**
     * Context from the constructor; it starts the WeChat, QQ and Weibo intents and is handed to
     * FileUtils to turn files into Uris, so it must stay usable for as long as this object is.
     */
    private Context mContext;

    public ShareUtil2(Context context) {
        this.mContext = context;
    }

    /**
     * 调用系统分享文字
     */
    public void shareTextToWX(String shareText, String shareActivity) {
        // The intent names one WeChat activity by the class name passed in, so only that component
        // can receive it; if WeChat or that activity is missing, startActivity throws and nothing
        // here catches it.
        Intent shareIntent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm", shareActivity);
        shareIntent.setComponent(comp);
        shareIntent.setAction(Intent.ACTION_SEND);//设置分享行为
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        shareIntent.setType("text/plain");//设置分享内容的类型
        // The text is also copied into the "Kdescription" extra, with null replaced by an empty
        // string; EXTRA_TEXT still gets shareText exactly as passed.
        shareIntent.putExtra("Kdescription", (TextUtils.isEmpty(shareText) ? "" : shareText));
        // FLAG_ACTIVITY_NEW_TASK lets mContext be a non-Activity context, such as the application,
        // without startActivity throwing.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(shareIntent);
    }

    public void appToShareSmallWeChat(String userId, String path, String title, String desc, Bitmap bitmap, String imgUrl) {

    }

    /**
     * 分享朋友圈
     *
     * @param shareText
     * @param shareActivity
     * @param checkedPhotoPath
     */
    public void shareToTimeLine(String shareText, String shareActivity, ArrayList<File> checkedPhotoPath) {
        // Sends only the first file of the list, through the SDK with the timeline scene, rather
        // than through an intent.
        toShareWithWechat(SendMessageToWX.Req.WXSceneTimeline, shareText, checkedPhotoPath);
    }

    /**
     * 分享给朋友
     *
     * @param shareText
     * @param shareActivity
     * @param checkedPhotoPath
     */
    public void shareToFriend(final String shareText, String shareActivity, final ArrayList<File> checkedPhotoPath) {
        // Exactly one image goes through the SDK with the chat-session scene; any other count
        // takes the explicit multi-image intent below.
        if (checkedPhotoPath.size() == 1) {
            toShareWithWechat(SendMessageToWX.Req.WXSceneSession, shareText, checkedPhotoPath);
            return;
        }
        try {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mm", shareActivity);
            intent.setComponent(comp);
            intent.setAction(Intent.ACTION_SEND_MULTIPLE); //设置action为分享多张图片得intent.action
            intent.setType("image/*");
            intent.putExtra("Kdescription", shareText);//分享的文字
            //适配7.0以上的设备
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On API 24 and above the Uris are content Uris, so WeChat needs these grant flags
                // to open them.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            ArrayList<Uri> imageUris = FileUtils.getUrisFromFiles(mContext, checkedPhotoPath);
            // The intent starts only if at least one Uri came back; otherwise the method returns
            // with nothing shown and the caller is not told.
            if (!imageUris.isEmpty()) {
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris); // 设置分享的图片列表
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            // Any failure, including ActivityNotFoundException when WeChat is not installed, is
            // printed and swallowed.
            e.printStackTrace();
        }
    }

    public void ShareWebWithWechat(Context context, int type, String click_url, String desc, String pict_url) {

    }


    /**
     * 通过微信分享第一张图片
     *
     * @param scene
     * @param shareText
     * @param checkedPhotoPath
     */
    private void toShareWithWechat(int scene, String shareText, ArrayList<File> checkedPhotoPath) {
        // Only checkedPhotoPath.get(0) is used; an empty list, a null first entry or a file that
        // no longer exists sends nothing and reports nothing.
        if (!checkedPhotoPath.isEmpty()) {
            File bitmapFile = checkedPhotoPath.get(0);
            if (bitmapFile == null || !bitmapFile.exists()) {
                return;
            }
            WXImageObject imageObject = new WXImageObject();
            // The SDK is given a file path, not the image bytes, so the file must still exist at
            // that path when WeChat reads it.
            imageObject.setImagePath(bitmapFile.getAbsolutePath());
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObject;
            // 创建一个请求对象
            SendMessageToWX.Req request = new SendMessageToWX.Req();
            // 填写唯一标识
            request.transaction = buildTransaction("img");
            // 将图片赋值到请求对象中
            request.message = msg;
            // The scene picks the destination: WXSceneSession for a chat, WXSceneTimeline for the
            // timeline.
            request.scene = scene;
            // 将请求发送到微信终端
            AppApplication.getApplication().getIWXAPI().sendReq(request);
        }
    }


    /**
     * 唯一标识
     *
     * @param type
     * @return
     */
    private String buildTransaction(String type) {
        // The id is the type followed by the millisecond clock, for example "img" plus the current
        // time in ms. A null type yields the clock value alone, and two requests in the same
        // millisecond get the same id.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 将Bitmap转换成PNG字节数组
     *
     * @param bitmap
     * @param needRecycle
     * @return
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        // PNG is lossless, so the quality argument 100 has no effect here. With needRecycle true
        // the bitmap is recycled right after compression, so the caller must not draw or reuse it
        // afterwards.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将Bitmap转换成指定大小的字节数组
     *
     * @param bitmap
     * @param size
     * @return
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, int size) {
        // The first attempt is PNG. While the output is over size and quality is not 10, it
        // recompresses as JPEG at the current quality, then subtracts 10. Qualities 100, 90 and so
        // on down to 20 are tried (9 JPEG passes) before quality reaches 10 and the loop stops.
        // The result is PNG if the PNG fitted, otherwise JPEG, and it can still be larger than
        // size.
        int quality = 100; // 图片质量压缩比，百分比
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);
        while (baos.toByteArray().length > size && quality != 10) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        }
        return baos.toByteArray();
    }


    /**
     * 打开微信
     */
    public void openWeChat() {
        // Launches WeChat by package name through AppUtils.
        AppUtils.launchApp("com.tencent.mm");
    }

    /**
     * QQ 分享
     *
     * @param title
     * @param shareText
     * @param checkedPhotoPath
     */
    public void sharedQQ(String title, String shareText, ArrayList<File> checkedPhotoPath) {
        // The QQ package must be installed before an intent is built; otherwise a toast says no QQ
        // client is installed.
        if (AppUtils.isAppInstalled("com.tencent.mobileqq")) {
            try {
                //设置分享行为
                Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                //设置分享内容的类型
                intent.setPackage("com.tencent.mobileqq");
                // setPackage restricts the intent to QQ but leaves it to QQ to pick the receiving
                // activity.
                intent.setType("image/*");
                ArrayList<Uri> imageUris = new ArrayList<>(); // 图片路径列表
                for (File file : checkedPhotoPath) {
                    if (file != null) {
                        // Null entries are logged and skipped. Each remaining file becomes a Uri
                        // parsed from its absolute path string.
                        Uri imageUrl = Uri.parse(file.getAbsolutePath());
                        imageUris.add(imageUrl);
                        LogUtils.d(imageUrl + "  --aaaa");
                    } else {
                        LogUtils.d("空");
                    }
                }
                // With no usable files nothing is started and no message is shown.
                if (!imageUris.isEmpty()) {
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris); // 设置分享的图片列表
                    intent.putExtra(Intent.EXTRA_TEXT, shareText); // 附带的说明信息
                    intent.putExtra(Intent.EXTRA_TITLE, title); // 附带的说明信息
                    mContext.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppToastUtils.showShort("没有安装QQ客户端");
        }
    }

    /**
     * 分享到qq空间
     *
     * @param activity
     * @param Title
     * @param shareText
     * @param checkedPhotoPath
     */
    public void shareToQzone(Activity activity, String Title, String shareText, ArrayList<File> checkedPhotoPath) {
        // Builds one UMImage per file, in list order.
        UMImage[] images = new UMImage[checkedPhotoPath.size()];
        for (int i = 0; i < checkedPhotoPath.size(); i++) {
            images[i] = new UMImage(activity, checkedPhotoPath.get(i));
        }
        // Shares through Umeng on the QZONE platform. Start and result are only logged, an error
        // shows the throwable's message as a toast, and a cancel does nothing.
        new ShareAction(activity).withMedias(images)
                .setPlatform(SHARE_MEDIA.QZONE)
                .withText(shareText)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogUtils.d("----分享开始");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        LogUtils.d("----分享结果" + share_media.toString());
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        AppToastUtils.showShort(throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                }).share();
    }


    public void sharedSinaWeibo(String title, String shareText, ArrayList<File> checkedPhotoPath) {
        // Same flow as sharedQQ, for the Weibo package, but the Uris come from
        // FileUtils.getUrisFromFiles.
        if (AppUtils.isAppInstalled("com.sina.weibo")) {
            try {
                //设置分享行为
                Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                //设置分享内容的类型
                intent.setPackage("com.sina.weibo");
                intent.setType("image/*");
                ArrayList<Uri> imageUris = FileUtils.getUrisFromFiles(mContext, checkedPhotoPath);
                if (!imageUris.isEmpty()) {
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris); // 设置分享的图片列表
                    intent.putExtra(Intent.EXTRA_TEXT, shareText); // 附带的说明信息
                    intent.putExtra(Intent.EXTRA_TITLE, title); // 附带的说明信息
                    mContext.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppToastUtils.showShort("没有安装新浪微博客户端");
        }
    }


    /**
     * Uri转file
     *
     * @param uri
     * @return
     */
    public static File uriToFile(Uri uri, Context context) {


        return null;
    }

    /**
     * 分享
     *
     * @param position         1:微信分享 2：微信朋友圈 3：qq 4：qq空间 5：新浪微博
     * @param content          分享的文案
     * @param sharePhotoPathes 图片路径
     */
    public void toShare(Activity activity, int position, String title, String content, ArrayList<File> sharePhotoPathes) {
        // Position codes: 1 is a WeChat friend via ShareImgUI, 2 is the WeChat timeline, 3 is QQ,
        // 4 is Qzone, 5 is Weibo, 6 is the system chooser and 8 is a web link. 7 and any other
        // value only show a "type mismatch" toast.
        switch (position) {
            case 1:
                shareToFriend(content, "com.tencent.mm.ui.tools.ShareImgUI", sharePhotoPathes);
                break;
            case 2:
                shareToTimeLine(content, "com.tencent.mm.ui.tools.ShareToTimeLineUI", sharePhotoPathes);
                break;
            case 3:
                sharedQQ(title,content, sharePhotoPathes);
                break;
            case 4:
                shareToQzone(activity, title, content, sharePhotoPathes);
                break;
            case 5:
                sharedSinaWeibo(title, content, sharePhotoPathes);
                break;
            case 6:
                SystemSharePic(activity, title, content, sharePhotoPathes);
                break;

            case 8:
                // For code 8, content must be "type@desc@picUrl", for example "2@desc@pic" gives
                // type 2, description "desc" and picture "pic". Any other number of parts, such as
                // an '@' inside the description, does nothing. A non-numeric first part throws
                // NumberFormatException, which is not caught here.
                String[] arrays = content.split("@");
                if (arrays.length == 3) {
                    LogUtils.d("-----商品分过"+arrays[0] + "++" + arrays[1] + "++" + arrays[2]);
                    // The title argument is passed in the click_url position.
                    ShareWebWithWechat(AppApplication.getAppContext(), Integer.parseInt(arrays[0]), title, arrays[1], arrays[2]);
                }
                break;
            default:
                AppToastUtils.showShort("类型匹配失败，请选择其他方式分享");
        }
    }


    //系统分享文字
    public void SystemShareText(Activity activity, String title, String text) {

        // No target package is set, so the chooser lists every app that accepts plain text.
        // Prefixing "" turns a null text or title into the literal "null".
        try {
            Intent it = new Intent();
            it.setAction(Intent.ACTION_SEND);
            it.setType("text/plain");
            it.putExtra(Intent.EXTRA_TEXT, "" + text);
            activity.startActivity(Intent.createChooser(it, "" + title));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 系统分享图片
     *
     * @param activity
     * @param content
     * @param sharePhotoPathes
     */
    public void SystemSharePic(Activity activity, String title, String content, ArrayList<File> sharePhotoPathes) {

        // A null or empty list returns without showing anything. One file uses ACTION_SEND and two
        // or more use ACTION_SEND_MULTIPLE.
        if (sharePhotoPathes == null || sharePhotoPathes.size() == 0) {
            return;
        }
        //单张图片
        if (sharePhotoPathes.size() == 1) {
            SystemShareSinglePic(activity, title, content, sharePhotoPathes.get(0));
        } else {
            SystemShareMultiple(activity, title, content, sharePhotoPathes);
        }
    }

    /**
     * 系统分享单张图片
     *
     * @param activity
     * @param content
     * @param file
     */
    public void SystemShareSinglePic(Activity activity, String title, String content, File file) {

        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);

            // FileUtils supplies the Uri; a null result means no chooser is shown.
            Uri uri = FileUtils.getUriFromFile(mContext, file);
            if (uri != null) {
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType("image/*");
                activity.startActivity(Intent.createChooser(shareIntent, "" + title));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 系统分享多张图片
     *
     * @param activity
     * @param files
     */
    public void SystemShareMultiple(Activity activity, String title, String content, ArrayList<File> files) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            // Uris are built from mContext even though the chooser is started from activity.
            ArrayList<Uri> imageUris = FileUtils.getUrisFromFiles(mContext, files);
            if (!imageUris.isEmpty()) {
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                intent.setType("image/*");
                activity.startActivity(Intent.createChooser(intent, "Here is the title of Select box"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
