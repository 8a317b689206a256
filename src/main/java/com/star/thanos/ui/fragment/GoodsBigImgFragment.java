/*
 * Shows one image full screen in a zoomable PhotoView and lets the user save it to the device's
 * pictures folder. initView reads the ImgInfo argument and picks one of three loading paths: a
 * plain image load, a share bitmap composed from the loaded picture, or a download to the cache
 * that is then merged with a QR code of jumpLink. A composed or merged result is kept in
 * mShareBitmap for saving. The progress bar's visibility doubles as the "loaded" flag that
 * saveImage checks. Cache files go under a bigimg folder, which onDestroyView empties.
 */
package com.star.thanos.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.star.thanos.R;
import com.star.thanos.data.bean.ImgInfo;
import com.star.thanos.interfaces.CommonCallBack;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.utils.AppToastUtils;
import com.star.thanos.utils.FileUtils;
import com.star.thanos.utils.GlideApp;
import com.star.thanos.utils.GoodsQRcodeUtilV4;
import com.star.thanos.utils.ImageLoadUtils;
import com.star.thanos.utils.QRcodeUtil;
import com.star.thanos.utils.qrcode.QRcodeCreatUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;

public class GoodsBigImgFragment extends BaseFragment {
    @BindView(R.id.photoView)
    PhotoView mPhotoView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    /**
     * Read once from the arguments in initView and used by every load and save path.
     */
    private ImgInfo imgInfo;
    private Dialog mDialog;
    private boolean isWxQr;
    /**
     * Holds the composed or merged image for share-QR items. saveImage writes this bitmap rather
     * than the URL's image, and it stays null until composing or merging succeeds.
     */
    private Bitmap mShareBitmap;
    private String mergeFileName;


    /**
     * Stores the ImgInfo under the "imgInfo" key that initView reads back. initView needs the
     * arguments this factory sets.
     */
    public static GoodsBigImgFragment getInstance(ImgInfo imgInfo) {
        GoodsBigImgFragment fragment = new GoodsBigImgFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("imgInfo", imgInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_big_img;
    }

    @Override
    protected void initView() {
        // A missing key leaves imgInfo null, and initImgView then loads nothing.
        imgInfo = getArguments().getParcelable("imgInfo");
        mPhotoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showSavePicDialog();
                return true;
            }
        });
        // A single tap closes the host activity, so the fragment behaves as a full-screen viewer
        // page.
        mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) getActivity().finish();
            }
        });
        initImgView();

    }

    private void initImgView() {
        if (imgInfo == null) return;
        if (imgInfo.isWxQr) {
            isWxQr = imgInfo.isWxQr;
            // A dataType of "17" (in any letter case) takes the download-and-merge path. Other
            // share-QR items compose the share bitmap from the centre-cropped picture.
            if (!TextUtils.isEmpty(imgInfo.dataType) && imgInfo.dataType.equalsIgnoreCase("17")) {
                handleInvitationImg(imgInfo);
            } else {
                GlideApp.with(getActivity()).asBitmap().load(imgInfo.imgUrl).apply(new RequestOptions().centerCrop()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        // The progress bar is hidden only when composing returns a bitmap, so a
                        // null result keeps saveImage blocked.
                        mShareBitmap = GoodsQRcodeUtilV4.createShareBitmap(getActivity(), bitmap, imgInfo);
                        if (mShareBitmap != null) {
                            mPhotoView.setImageBitmap(mShareBitmap);
                            mProgressBar.setVisibility(View.GONE);
                        }
                    }
                });
            }
        } else {
            // The progress bar is hidden right after the load starts rather than when it finishes,
            // so saving is allowed at once. savePic downloads the URL itself anyway.
            ImageLoadUtils.loadImage(AppApplication.getApplication(), imgInfo.imgUrl, mPhotoView);
            mProgressBar.setVisibility(View.GONE);
        }
    }

    private void handleInvitationImg(ImgInfo imgInfo) {
        // Both an image URL and a jump link are needed. Otherwise nothing loads and the progress
        // bar stays visible.
        if (imgInfo == null || TextUtils.isEmpty(imgInfo.imgUrl) || TextUtils.isEmpty(imgInfo.jumpLink))
            return;
        // Each getSaveFilePath call builds a fresh time-stamped name. Here index 1 gives the cache
        // folder and index 2 the downloaded file's name.
        downloadPic(imgInfo, getSaveFilePath(imgInfo.imgUrl)[1], getSaveFilePath(imgInfo.imgUrl)[2]);

    }

    private void downloadPic(ImgInfo imgInfo, String filePath, String saveImgName) {
        FileUtils.downloadPic(imgInfo.imgUrl, filePath, saveImgName, new CommonCallBack() {
            @Override
            public void OperSuccess(Object data) {
                if (data != null) {
                    // data is treated as the path string of the downloaded file.
                    File file = new File(data.toString());
                    // The merged output gets its own path from a new call, whose timestamp is
                    // normally later than the download's. So the merge does not write over the
                    // file it reads.
                    createQrAndMerge(imgInfo, getSaveFilePath(imgInfo.imgUrl)[0], file);
                }
            }

            @Override
            public void OperFailed(String msg) {
                LogUtils.d("downloadPic error:" + msg);
                AppToastUtils.showShort("图片下载失败");
            }
        });
    }

    /**
     * Returns three parts: [0] the full path, [1] the folder <internal cache>/bigimg, and [2] a
     * file name of the URL's MD5 hex, the current millis and ".jpg". For an empty URL with millis
     * 1234, the name is just "1234.jpg".
     */
    private String[] getSaveFilePath(String imgUrl) {
        String[] strings = new String[3];
        String rootPath = PathUtils.getInternalAppCachePath() + File.separator + "bigimg";
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(imgUrl)) {
            stringBuilder.append(EncryptUtils.encryptMD5ToString(imgUrl));
        }

        stringBuilder.append(System.currentTimeMillis());
        stringBuilder.append(".jpg");
        //拼装文件地址
        strings[0] = rootPath + File.separator + stringBuilder.toString();
        //拼装根目录
        strings[1] = rootPath;
        strings[2] = stringBuilder.toString();
        return strings;
    }

    private void createQrAndMerge(ImgInfo imgInfo, String saveQrImgPath, File file) {
        try {
            // Any exception from building the QR bitmap or starting the merge ends in the retry
            // toast.
            Bitmap qrBitmap = QRcodeUtil.createQRImageNoWite(imgInfo.jumpLink, 183, 183, 10);
            // The Handler is bound to the looper of the thread running this method. Only a message
            // with what == 1 and a non-null File updates the view.
            QRcodeCreatUtil.createInvShareBitmap(getActivity(), saveQrImgPath, file, qrBitmap, new Handler() {
                @Override
                public void dispatchMessage(@NonNull Message msg) {
                    super.dispatchMessage(msg);
                    if (msg.what == 1) {
                        File file = (File) msg.obj;
                        if (file != null) {
                            // The merged file is decoded back into mShareBitmap so that saveImage
                            // can write it out.
                            mShareBitmap = BitmapFactory.decodeFile(file.getPath());
                            mPhotoView.setImageBitmap(mShareBitmap);
                            mProgressBar.setVisibility(View.GONE);
                        }
                    }
                }
            });
        } catch (Exception e) {
            AppToastUtils.showShort("加载失败，请重试");
        }
    }


    /**
     * Downloads the URL straight into the given folder. When the callback supplies the file's
     * path, the media scanner is asked to index it.
     */
    private void savePic(String imgUrl, String filePath, String saveImgName) {
        FileUtils.downloadPic(imgUrl, filePath, saveImgName, new CommonCallBack() {
            @Override
            public void OperSuccess(Object data) {
                AppToastUtils.showShort("保存成功");
                if (data != null)
                    com.blankj.utilcode.util.FileUtils.notifySystemToScan(new File(data.toString()));
            }

            @Override
            public void OperFailed(String msg) {
                AppToastUtils.showShort("保存失败，请重试");
                LogUtils.d("savePic error:" + msg);
            }
        });
    }

    private void downloadSuccess(File file) {
        ImageLoadUtils.loadImage(AppApplication.getApplication(), file, mPhotoView);
        mProgressBar.setVisibility(View.GONE);
    }

    private void downloadError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            AppToastUtils.showShort(msg);
        }
    }

    /**
     * Builds the bottom-sheet dialog once and reuses it on later long presses. It is shown only
     * while the activity is not finishing.
     */
    private void showSavePicDialog() {
        if (mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.Dialog_FS);
            Window window = mDialog.getWindow();
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_save_pic, null);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(inflate);
            mDialog.setCanceledOnTouchOutside(true);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialog_style);  //添加动画
            // Zero decor padding together with MATCH_PARENT width makes the sheet span the full
            // screen width.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            LinearLayout saveBtn = (LinearLayout) inflate.findViewById(R.id.ll_dialog_save);
            saveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed first, then storage permission is requested.
                    // RxPermissions emits true only if every requested permission is granted.
                    if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
                    // 判断权限
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    RxPermissions rxPermission = new RxPermissions(getActivity());
                    rxPermission.request(permissions).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                saveImage();
                            } else {
                                AppToastUtils.showShort("没有存储权限，无法保存图片");
                            }
                        }
                    });
                }
            });

            // This row has the cancel id and only closes the dialog.
            LinearLayout shareBtn = (LinearLayout) inflate.findViewById(R.id.ll_dialog_cancle);

            shareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                }
            });
        }

        if (getActivity() != null && !getActivity().isFinishing())
            mDialog.show();
    }

    /**
     * A visible progress bar means the image is not ready yet. The name is the URL's MD5 plus
     * ".jpg", and share-QR images also get the current millis. So saving a share image twice makes
     * two files, while re-saving a plain image reuses the same name.
     */
    private void saveImage() {
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            AppToastUtils.showShort("还没加载完成！");
        } else {
            String md5Name = EncryptUtils.encryptMD5ToString(imgInfo.imgUrl);
            String filePath = PathUtils.getExternalPicturesPath();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(md5Name);
            if (imgInfo.isWxQr) {
                stringBuilder.append(System.currentTimeMillis());
            }
            stringBuilder.append(".jpg");

            if (imgInfo.isWxQr) {
                // Share images are written from the in-memory bitmap, because their content
                // differs from the image at the URL.
                if (mShareBitmap != null) {
                    File file = GoodsQRcodeUtilV4.saveShareBitmap(filePath + File.separator + stringBuilder.toString(), mShareBitmap);
                    if (file != null) {
                        AppToastUtils.showShort("保存成功");
                        com.blankj.utilcode.util.FileUtils.notifySystemToScan(file);
                    } else {
                        AppToastUtils.showShort("保存失败");
                    }
                } else {
                    AppToastUtils.showShort("还没加载完成！");
                }
            } else {
                // Plain images are fetched again from the URL, not taken from the view.
                savePic(imgInfo.imgUrl, filePath, stringBuilder.toString());
            }
        }
    }

    /**
     * Empties the bigimg cache folder. Only index 1, the fixed folder, is used, so the fresh
     * timestamp does not matter. Any exception, such as one from a null imgInfo, is ignored.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            com.blankj.utilcode.util.FileUtils.deleteAllInDir(getSaveFilePath(imgInfo.imgUrl)[1]);
        } catch (Exception e) {

        }

    }
}
