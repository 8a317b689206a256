/*
 * Runs a goods-sharing screen. The goods bean from the intent fills an editable share text and a
 * horizontal strip of selectable pictures, while a server request fetches a share token and link
 * and sets the load state. Each save or share button records a share type, then downloadImgs
 * writes the chosen pictures to the external pictures folder, plain ones by file download and QR
 * ones by rendering a composed bitmap. The download callbacks share the counters needDownloadSize,
 * downLoadErrorCount and downloadFiles, and call toShare once every expected picture has either
 * saved or failed. toShare then hands the files either to the save dialog or to the share helper,
 * and copies the share text to the clipboard.
 */
package com.star.thanos.ui.activity.goods;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CloneUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.star.thanos.R;
import com.star.thanos.data.bean.ImgInfo;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.data.bean.SharePicBean;
import com.star.thanos.data.bean.ShortUrlBean;
import com.star.thanos.data.bean.TklModelBean;
import com.star.thanos.interfaces.CommonCallBack;
import com.star.thanos.interfaces.IClickShareCallBack;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.activity.BaseActivity;
import com.star.thanos.ui.activity.MainActivity;
import com.star.thanos.ui.adapter.SharePicAdapter;
import com.star.thanos.ui.widget.ToastDialog;
import com.star.thanos.ui.widget.dialog.SaveShareWechatDialog;
import com.star.thanos.ui.widget.textview.MarqueeTextView;
import com.star.thanos.utils.AnalyticsUtils;
import com.star.thanos.utils.AppToastUtils;
import com.star.thanos.utils.ClipboardUtils;
import com.star.thanos.utils.DataFormatUtil;
import com.star.thanos.utils.GlideApp;
import com.star.thanos.utils.GoodsQRcodeUtilV4;
import com.star.thanos.utils.JumpUtils;
import com.star.thanos.utils.ShareUtil2;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享
 */
public class GoodsShareActivity extends BaseActivity {

    @BindView(R.id.ll_share_save_pic)
    LinearLayout llShareSavePic;
    @BindView(R.id.ll_goodsdetail_copy_text)
    LinearLayout llGoodsdetailCopyText;
    @BindView(R.id.ll_goodsdetail_share_wechat)
    LinearLayout llGoodsdetailShareWechat;
    @BindView(R.id.ll_goodsdetail_share_circle)
    LinearLayout llGoodsdetailShareCircle;
    @BindView(R.id.ll_share_qq)
    LinearLayout llShareQq;
    @BindView(R.id.ll_share_weibo)
    LinearLayout llShareWeibo;
    @BindView(R.id.ll_share_qqkj)
    LinearLayout llShareQqkj;
    @BindView(R.id.rv_goods_img)
    RecyclerView rvGoodsImg;

    @BindView(R.id.mtv_share)
    MarqueeTextView mtvShare;

    @BindView(R.id.et_goodsdetail_content)
    EditText etGoodsdetailContent;
    @BindView(R.id.tv_btn_copy_txt)
    TextView tvBtnCopyTxt;
    @BindView(R.id.ll_share_notice)
    LinearLayout llShareNotice;
    @BindView(R.id.tv_share_qzone_minwechat)
    TextView tvShareQzoneMinwechat;

    /**
     * Holds one entry per picture in the strip, in the order of the goods' imgs. Their isSelect
     * flags decide which pictures a share round uses, and toSetTopPic rebuilds the list.
     */
    List<SharePicBean> mlist = new ArrayList<>();

    @BindView(R.id.fr_select)
    FrameLayout frSelect;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.iv_share_pic)
    ImageView ivSharePic;
    @BindView(R.id.tv_yugu_zuan)
    TextView tvYuguZuan;
    @BindView(R.id.tv_one_key_share)
    TextView tvOneKeyShare;
    @BindView(R.id.ll_one_key_share)
    LinearLayout llOneKeyShare;
    @BindView(R.id.tv_btn_copy_kou_lin)
    TextView tvBtnCopyKouLin;

    /**
     * Created on the first share in toShare and reused after that.
     */
    private ShareUtil2 mShareUtil;
    private ToastDialog mToastDialog;
    private String taoBaoShare = "";
    private String wenAn;
    private String shareLink;

    private PubGoodsBean mPubGoodsBean;

    /**
     * Holds the share token from the server response. It stays empty until setTklData runs.
     */
    private String Tkl_str = "";

    private ShortUrlBean myShortUrlBean;
    private String tbShareUrl;
    /**
     * Holds the goods' shop type as text. loadData only requests share data when it is "0" or "1",
     * and it stays null when no goods bean arrives.
     */
    private String GoodsType;
    private SharePicAdapter mAdapter;
    /**
     * Is -1 while share data is loading, 1 after setTklData succeeds and 0 if setTklData threw.
     * checkData turns -1 and 0 into a toast.
     */
    private int mCurrState = -1;

    /**
     * Holds the files saved in the current download round. It is cleared at the start of each
     * downloadImgs call and passed to toShare.
     */
    private ArrayList<File> downloadFiles;

    private SaveShareWechatDialog mSaveShareWechatDialog;
    /**
     * Holds how many download callbacks the current round waits for. The checks compare it with
     * saved files plus failures.
     */
    private int needDownloadSize = 0;
    private int downLoadErrorCount = 0;
    /**
     * These round types travel through every download callback and are compared case-insensitively
     * to choose between save and share behaviour.
     */
    private final String DOWNLOAD_TYPE_ALL = "DOWNLOAD_TYPE_ALL";

    private final String DOWNLOAD_TYPE_SELECT = "DOWNLOAD_TYPE_SELECT";

    /**
     * Is read by getCopyContent and getShareTextString when the share runs, so each button sets it
     * before starting downloadImgs.
     */
    private int shareType = 0;//0:保存图片;1:微信;2:朋友圈;3:QQ;5:微博

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_share;
    }

    @Override
    protected void initView() {
        initTitleBar("商品分享");
        ivSelect.setSelected(false);
        mToastDialog = new ToastDialog(GoodsShareActivity.this, R.style.NoticeDialog);

        TitleBar.ActionList actionList = new TitleBar.ActionList();

        // This title-bar action leaves the screen by finishing activities back down to
        // MainActivity.
        TitleBar.ImageAction add = new TitleBar.ImageAction(R.mipmap.yjfq_icon_fhsy) {
            @Override
            public void performAction(View view) {
                ActivityUtils.finishToActivity(MainActivity.class, false);
            }
        };
        actionList.add(add);
        if (mTitleBar != null) {
            mTitleBar.getCenterText().getPaint().setFakeBoldText(true);
            mTitleBar.addActions(actionList);
        }

        // The caller must pass intent extras that hold the goods, serialized under
        // "detail_to_share".
        mPubGoodsBean = (PubGoodsBean) getIntent().getExtras().getSerializable("detail_to_share");

        if (mPubGoodsBean != null) {
            GoodsType = String.valueOf(mPubGoodsBean.shopType);
            ToSetViewData(mPubGoodsBean);
        } else {
            // An empty bean keeps later reads of mPubGoodsBean from hitting null. The text box and
            // picture strip stay unfilled in this case.
            mPubGoodsBean = new PubGoodsBean();
        }
        loadData();
    }

    /**
     * 获取淘口令和分享链接
     */
    private void loadData() {
        // Only shop types "1" and "0" request a share token. For any other type, or a missing
        // bean, mCurrState stays -1.
        if (TextUtils.equals(GoodsType, "1") || TextUtils.equals(GoodsType, "0")) {
            ApiManager.getInstance().requestGoodsShareData(mPubGoodsBean.goodsId, new SimpleCallBack<TklModelBean>() {
                @Override
                public void onError(ApiException e) {
                    // A failed request only shows the error message and leaves mCurrState at -1.
                    AppToastUtils.showShort(e.getMessage());
                }

                @Override
                public void onSuccess(TklModelBean response) {
                    if (response != null) {
                        setTklData(response);
                    }
                }
            });

        }
    }

    /**
     * Copies the share URL onto the goods bean and the fields, and stores the token. It then shows
     * any notice text and marks the data ready. An exception anywhere in these steps sets
     * mCurrState to 0 instead.
     */
    public void setTklData(TklModelBean bean) {
        try {
            mPubGoodsBean.shortUrl = bean.shareUrl;

            Tkl_str = bean.tpwd;
            tbShareUrl = bean.shareUrl;

            if (!TextUtils.isEmpty(bean.notice)) {
                setNotify(bean.notice);
            }

            mCurrState = 1;
        } catch (Exception e) {
            e.printStackTrace();
            mCurrState = 0;
        }
    }

    /**
     * Shows the notice bar and passes the text to the marquee.
     */
    public void setNotify(String str) {
        llShareNotice.setVisibility(View.VISIBLE);
        setNotifyData("" + str);
    }

    private void setNotifyData(String str) {

        if (mtvShare != null) {

            mtvShare.setText(str);

            // The three-second delay lets the marquee be laid out, so getWidth reports its real
            // width before the text is measured.
            mtvShare.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (mtvShare != null) {

                        mtvShare.setFocused();

                        // Measures the text's single-line width with the view's own paint, for
                        // comparison with the view width.
                        int textWidth = (int) Layout.getDesiredWidth(mtvShare.getText().toString(), 0, mtvShare.getText().length(), mtvShare.getPaint());
                        int screenWidth = mtvShare.getWidth();

                        // Example: text measuring 200 px in a 600 px view is repeated with spaces
                        // between, giving the marquee more than one line's width to scroll. A
                        // measured width of zero skips this.
                        if (textWidth > 0 && textWidth < screenWidth) {
                            //  文字不足一行宽度时重复一遍，以便滚动
                            String temp = str + "          " + str;

                            mtvShare.setText(temp);
                        }
                    }

                }
            }, 3000);
        }
    }


    /**
     * 检查数据状态
     */
    protected boolean checkData() {
        // Returns true while data is loading or after it failed, each with its own toast. It
        // returns false only when mCurrState is 1.
        if (mCurrState == -1) {
            AppToastUtils.showShort("数据还在获取中，请稍后...");
            return true;
        } else if (mCurrState == 0) {
            AppToastUtils.showShort("数据获取有误，请稍后再试");
            return true;
        }
        return false;
    }

    @OnClick({R.id.fr_select, R.id.iv_select, R.id.ll_one_key_share, R.id.tv_btn_copy_kou_lin, R.id.ll_share_save_pic, R.id.ll_goodsdetail_copy_text,
            R.id.ll_goodsdetail_copy_code, R.id.ll_goodsdetail_share_wechat, R.id.ll_goodsdetail_share_circle, R.id.tv_btn_copy_txt,
            R.id.ll_share_qqkj, R.id.ll_share_weibo, R.id.ll_share_qq})
    public void onViewClicked(View view) {

        // Routes each button. The select box toggles every picture at once. Save and share buttons
        // set shareType and start a download round. Copy buttons put text on the clipboard and
        // store it under "last_share_content".
        switch (view.getId()) {
            case R.id.fr_select:
            case R.id.iv_select:
                // Every entry's isSelect follows the new box state, so single picks made earlier
                // are overwritten.
                ivSelect.setSelected(!ivSelect.isSelected());
                for (SharePicBean bean : mlist) {
                    bean.isSelect = ivSelect.isSelected();
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.ll_share_save_pic:
                shareType = 0;
                // Saving uses DOWNLOAD_TYPE_ALL, which builds its image list from the whole goods
                // regardless of selection.
                downloadImgs(DOWNLOAD_TYPE_ALL);
                break;
            case R.id.tv_btn_copy_txt:
            case R.id.ll_goodsdetail_copy_text:
                String copyStr = etGoodsdetailContent.getText().toString();

                if (!TextUtils.isEmpty(copyStr)) {
                    ClipboardUtils.copyText(copyStr);
                    AppToastUtils.showShort("已复制文案");
                    SPUtils.getInstance().put("last_share_content", copyStr);
                }

                break;
            case R.id.ll_one_key_share:
            // One-key share and the moments button both use share type 2.
            case R.id.ll_goodsdetail_share_circle:
                shareType = 2;
                downloadImgs(DOWNLOAD_TYPE_SELECT);
                break;
            case R.id.ll_goodsdetail_share_wechat:
                shareType = 1;
                downloadImgs(DOWNLOAD_TYPE_SELECT);
                break;
            case R.id.ll_share_qq:
                shareType = 3;
                downloadImgs(DOWNLOAD_TYPE_SELECT);
                break;
            case R.id.ll_share_weibo:
                shareType = 5;
                downloadImgs(DOWNLOAD_TYPE_SELECT);
                break;
            case R.id.ll_share_qqkj:
                AppToastUtils.showShort("功能建设中，敬请期待");
                break;
            case R.id.tv_btn_copy_kou_lin:
            case R.id.ll_goodsdetail_copy_code:
                // Passing false leaves out the dashed header line that the Weibo text uses.
                String newWen = toGetTklWen(false);
                if (!TextUtils.isEmpty(newWen)) {
                    ClipboardUtils.copyText(newWen);
                    AppToastUtils.showShort(newWen);
                    SPUtils.getInstance().put("last_share_content", newWen);
                }

                break;
        }
    }

    /**
     * Starts one download round. It picks the image list for the type, sets the counters the
     * completion checks rely on and shows the matching dialog. It then launches one asynchronous
     * download per image, and the callbacks may arrive in any order.
     */
    private void downloadImgs(final String type) {

        if (mPubGoodsBean == null) {
            return;
        }
        if (downloadFiles == null) {
            downloadFiles = new ArrayList<>();
        }
        // Reusing the list but clearing it drops files left from an earlier round.
        downloadFiles.clear();


        ArrayList<ImgInfo> infos = null;

        if (type.equalsIgnoreCase(DOWNLOAD_TYPE_ALL)) {
            //全部下载
            downLoadErrorCount = 0;
            //下载 分享图中所有的相关图片
            needDownloadSize = mlist.size();
            infos = DataFormatUtil.formatBigGoodsImgInfo(mPubGoodsBean);
        } else if (type.equalsIgnoreCase(DOWNLOAD_TYPE_SELECT)) {
            //选择下载
            downLoadErrorCount = 0;
            // A deep clone lets the image list be replaced with only the selected pictures without
            // changing the goods held by this screen.
            PubGoodsBean pubGoodsBean = CloneUtils.deepClone(mPubGoodsBean, PubGoodsBean.class);

            if (pubGoodsBean.imgs == null) {
                pubGoodsBean.imgs = new ArrayList<>();
            }

            pubGoodsBean.imgs.clear();

            for (int i = 0; i < mlist.size(); i++) {
                if (mlist.get(i).isSelect) {
                    pubGoodsBean.imgs.add(mlist.get(i).picUrl);
                }
            }

            // With nothing selected, the main picture is shared on its own.
            if (pubGoodsBean.imgs.size() == 0) {
                pubGoodsBean.imgs.add(mPubGoodsBean.mainPic);
            }

            infos = DataFormatUtil.formatBigGoodsImgInfo(pubGoodsBean);

            // The count comes from the formatted list, so the round waits for every entry the
            // formatter returns, not only the selected pictures.
            needDownloadSize = infos.size();
        }

        // An empty list starts nothing: no dialog opens and no callback follows.
        if (infos != null && infos.size() > 0) {

            if (type.equalsIgnoreCase(DOWNLOAD_TYPE_ALL)) {
                showSave();
            } else {
                if (mToastDialog != null && !mToastDialog.isShowing()) {
                    mToastDialog.show();
                }
            }

            final String basePath = PathUtils.getExternalPicturesPath();

            for (int i = 0; i < infos.size(); i++) {
                final ImgInfo imgInfo = infos.get(i);
                // Each file name is the MD5 hex of the image URL, so the same URL maps to the same
                // file name across rounds.
                String picName = EncryptUtils.encryptMD5ToString(imgInfo.imgUrl);

                StringBuilder picNameBuilder = new StringBuilder();
                picNameBuilder.append(picName);
                // QR images add the current time to the name, so each round writes a new file name
                // for them.
                if (imgInfo.isWxQr) {
                    picNameBuilder.append(System.currentTimeMillis());
                }
                picNameBuilder.append(".jpg");

                final String path = basePath + File.separator + picNameBuilder.toString();

                if (imgInfo.isWxQr) {
                    // QR entries receive a full path. Plain entries pass the folder and the name
                    // separately to the file downloader.
                    downloadImgQr(imgInfo, path, type);
                } else {
                    downloadPic(imgInfo.imgUrl, basePath, picNameBuilder.toString(), type);
                }
            }
        }
    }

    private void downloadImgQr(final ImgInfo imgInfo, final String path, final String type) {
        // Loads the image as a center-cropped bitmap, composes the share bitmap from it and the
        // ImgInfo, and saves the result to path. A null composed bitmap, a failed save or a failed
        // load each count as one failure.
        GlideApp.with(this)
                .asBitmap()
                .load(imgInfo.imgUrl)
                .apply(new RequestOptions().centerCrop())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Bitmap bitmap = GoodsQRcodeUtilV4.createShareBitmap(GoodsShareActivity.this, resource, imgInfo);
                        if (bitmap != null) {
                            File pic = GoodsQRcodeUtilV4.saveShareBitmap(path, bitmap);
                            if (pic != null) {
                                // Asks the media scanner to index the new file so it appears in
                                // the gallery.
                                FileUtils.notifySystemToScan(pic);
                                checkDownloadComplete(pic, type);
                            } else {
                                checkDownloadNotComplete(type);
                            }
                        } else {
                            checkDownloadNotComplete(type);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        checkDownloadNotComplete(type);
                    }
                });
    }

    private void downloadPic(String imgUrl, String basePath, String imgName, final String type) {

        // Downloads one plain image to basePath/imgName. On success, the string form of the
        // callback object is used as the saved file's path.
        com.star.thanos.utils.FileUtils.downloadPic(imgUrl, basePath, imgName, new CommonCallBack() {
            @Override
            public void OperSuccess(Object obj) {
                if (obj != null) {
                    File file = new File(obj.toString());
                    FileUtils.notifySystemToScan(file);
                    checkDownloadComplete(file, type);
                }
            }

            @Override
            public void OperFailed(String errMsg) {
                checkDownloadNotComplete(type);
                LogUtils.d("downloadPic error:" + errMsg);
                AnalyticsUtils.goodsDetailShareFail(GoodsShareActivity.this, errMsg);
            }
        });
    }

    /**
     * 检查是否下载完成  - 下载成功
     */
    private void checkDownloadComplete(File pic, String type) {

        // Records one saved file, then shares when saved plus failed equals the expected count.
        // Example: with 3 expected, 2 saved and 1 failed, the third callback calls toShare with
        // the 2 files.
        if (pic != null) {
            downloadFiles.add(pic);
        }

        // Sharing starts once every expected image has finished, counting saved files and
        // failures together.
        if (downloadFiles.size() + downLoadErrorCount == needDownloadSize) {
            toShare(shareType, downloadFiles, type);
        }
    }

    /**
     * 检查是否下载完成  - 下载失败
     */
    private void checkDownloadNotComplete(String type) {

        // Counts one failure. If every expected image failed, the counter resets and the round
        // ends without sharing: a save shows an error and closes the save dialog, while a share
        // only closes the progress dialog.
        downLoadErrorCount += 1;
        if (downLoadErrorCount == needDownloadSize) {

            downLoadErrorCount = 0;

            if (type.equalsIgnoreCase(DOWNLOAD_TYPE_ALL)) {
                //只有是保存操作，才提示保存出错
                AppToastUtils.showShort("保存失败，请重试");
                AnalyticsUtils.goodsDetailShareFail(this, "保存失败，请重试");
                onError();
            } else if (type.equalsIgnoreCase(DOWNLOAD_TYPE_SELECT)) {
                dismissDialog();
            }
        } else if (downloadFiles.size() + downLoadErrorCount == needDownloadSize) {
            toShare(shareType, downloadFiles, type);
        }
    }

    /**
     * 分享
     */
    private void toShare(int shareType, ArrayList<File> downloadFiles, String type) {

        // Reads the text before branching, so the save path and the share path copy the same text
        // afterwards.
        String curTxt = getCopyContent();

        if (type.equalsIgnoreCase(DOWNLOAD_TYPE_ALL)) {
            // For a save, the files go to the save dialog that downloadImgs opened.
            onComplete(downloadFiles);
            AppToastUtils.showShort("保存成功");
        } else {

            dismissDialog();

            if (mShareUtil == null) {
                mShareUtil = new ShareUtil2(this.mContext);
            }

            // Passes the title, text and files to the helper together with the recorded share
            // type.
            mShareUtil.toShare(this, shareType, mPubGoodsBean.title, curTxt, downloadFiles);

            AnalyticsUtils.goodsDetailShareSuccess(this);
        }


        // Any non-empty share text is copied and stored under "last_share_content" after every
        // save or share round.
        if (!TextUtils.isEmpty(curTxt)) {
            ClipboardUtils.copyText(curTxt);
            SPUtils.getInstance().put("last_share_content", curTxt);
        }
    }

    private String getCopyContent() {

        String curTxt = "";
        // 分享到微博
        if (shareType == 5) {
            curTxt = getShareTextString(mPubGoodsBean);
        } else {
            curTxt = etGoodsdetailContent.getText().toString();
        }
        return curTxt;
    }

    private void dismissDialog() {
        if (mToastDialog != null && mToastDialog.isShowing()) {
            mToastDialog.dismiss();
        }
    }

    /**
     * 复制到剪贴板的字符串
     */
    private String toGetTklWen(boolean split) {

        // Builds the token text in this order: an optional dashed line when split is true, a fixed
        // lead-in, the token, a comma with a newline, then a fixed trailer.
        StringBuilder builder = new StringBuilder();

        if (split) {
            builder.append("--------\n");
        }

        builder.append("復·制这条信息").append(Tkl_str);

        if (split) {
            builder.append(",").append("\n");
        } else {
            builder.append(",").append("\n");
        }

        builder.append("咑閞☞淘ˇ寳App");
        return builder.toString();
    }

    protected void showSave() {
        // Opens a new save dialog on each call and replaces the stored reference. Its dismiss
        // callback does nothing.
        mSaveShareWechatDialog = new SaveShareWechatDialog(mContext, R.style.NoticeDialog, null, false, new IClickShareCallBack() {
            @Override
            public void dismiss() {

            }
        });
        mSaveShareWechatDialog.show();
    }

    protected void onComplete(ArrayList<File> files) {
        // Passes the saved files to the dialog and starts its animation. Without a dialog from
        // showSave, nothing happens.
        if (mSaveShareWechatDialog != null) {
            mSaveShareWechatDialog.setFiles(files);
            mSaveShareWechatDialog.startGif2();
        }
    }

    protected void onError() {
        // Closes the save dialog if one was opened, then reports that creating the share failed.
        if (mSaveShareWechatDialog != null) {
            mSaveShareWechatDialog.dismiss();
        }
        AppToastUtils.showShort("很抱歉，创建分享失败");
    }

    /**
     * 分享顶部下标及宝贝相册展示界面
     */
    private void toSetTopPic() {

        // Rebuilds the picture list from the goods. The first image starts selected and the rest
        // start unselected. The main picture is the single entry when the goods have no images.
        if (mlist == null) {
            mlist = new ArrayList<>();
        } else {
            mlist.clear();
        }

        if (mPubGoodsBean.imgs != null && !mPubGoodsBean.imgs.isEmpty()) {
            for (int i = 0; i < mPubGoodsBean.imgs.size(); i++) {
                if (i == 0) {
                    mlist.add(new SharePicBean(mPubGoodsBean.imgs.get(0), true, true));
                } else {
                    mlist.add(new SharePicBean(mPubGoodsBean.imgs.get(i), false, false));
                }
            }
        } else {
            mlist.add(new SharePicBean(mPubGoodsBean.mainPic, true, true));
        }

        LinearLayoutManager layoutmanager = new LinearLayoutManager(mContext);
        layoutmanager.setOrientation(RecyclerView.HORIZONTAL);
        rvGoodsImg.setLayoutManager(layoutmanager);
        mAdapter = new SharePicAdapter(mContext, R.layout.rv_item_share, mlist);
        rvGoodsImg.setAdapter(mAdapter);

        mAdapter.setOnSelectListener(new SharePicAdapter.OnSelectPicListener() {
            @Override
            public void onSelectClickListener(View view, int position, boolean isSelected) {
                // Keeps the list entry in step with a tap on its own check mark, which
                // downloadImgs reads later.
                mlist.get(position).isSelect = isSelected;
            }
        });


        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mPubGoodsBean != null) {

                //商品展示图片时，先把商品数据拼到大图展示页面的数据里面
                ArrayList<ImgInfo> infos = DataFormatUtil.formatBigGoodsImgInfo(mPubGoodsBean);

                // Opens the large-image viewer at the tapped position, using the full formatted
                // image list of the goods.
                JumpUtils.openBigImgview(String.valueOf(mPubGoodsBean.shopType), infos, position);
            }
        });
    }

    private void ToSetViewData(PubGoodsBean mPubGoodsBean) {
        // Fills the edit box with the generated share text, then builds the picture strip. The
        // parameter shadows the field but is called with the same bean.
        if (mPubGoodsBean != null) {

            String shareTextYouHuiQuan = getShareTextString(mPubGoodsBean);

            toSetEditextString(shareTextYouHuiQuan, false);
            toSetTopPic();
        }
    }


    /**
     * 根据不同的业务场景，获取不同的分享文本内容
     */
    private String getShareTextString(PubGoodsBean data) {

        // Joins the title, original price, after-coupon price, savings and description into lines,
        // adds the token block only for Weibo, and ends with a note to scan the QR code. Example:
        // initView runs while shareType is still 0, so the edit box never starts with the token
        // block.
        StringBuilder builder = new StringBuilder();
        builder.append(data.title);
        builder.append("\n【价格】" + data.originalPrice + "元");
        builder.append("\n【券后价】" + data.actualPrice + "元");
        builder.append("\n【下载即省APP立省】" + data.couponPrice + "元");
        builder.append("\n" + data.desc);

        if (shareType == 5) {
            builder.append("\n" + toGetTklWen(true));
        }
        builder.append("\n-----------------\n请识别图片二维码下单");

        return builder.toString();
    }

    private void toSetEditextString(String str, boolean isYouHuiQuan) {
        etGoodsdetailContent.setText(str);
    }

}
