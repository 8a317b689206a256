/*
 * Shows a searched text with up to three platform buttons, each standing for a platform code in
 * the given list, and reports the chosen platform's label to an ISearchClickListener. The
 * constructor pads the list and builds the CommonDialog. An empty or null list leaves
 * mCommonDialog unset, so show does nothing. Once the dialog is showing, addAd can load an advert
 * image and append it under the buttons. Every dismissal calls the listener's isDismiss.
 */
package com.star.thanos.ui.widget.dialog;

import android.animation.LayoutTransition;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.star.thanos.R;
import com.star.thanos.data.bean.SearchAdBean;
import com.star.thanos.interfaces.ISearchClickListener;
import com.star.thanos.utils.GlideApp;
import com.star.thanos.utils.GoodsUtils;
import com.star.thanos.utils.MultiJumpUtils;

import java.util.List;

public class SearchDialogV4 extends BaseCommonDialog {

    private LinearLayout mRootLayout;

    public SearchDialogV4(FragmentActivity activity, String content, List<String> list, ISearchClickListener clickListener) {
        super(activity);
        // The caller's list is changed in place: a single entry gets two empty strings appended
        // and two entries get one, so the list holds three items for the three buttons.
        if (list == null || list.isEmpty()) {
            return;
        }
        if (list.size() == 1) {
            list.add("");
            list.add("");
        } else if (list.size() == 2) {
            list.add("");
        }
        initDialog(content, list, clickListener);
    }


    private void initDialog(String content, final List<String> list, final ISearchClickListener clickListener) {
        if (list == null) {
            return;
        }
        final View contentView = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.dialog_search_v4, null);
        // 结束按钮
        View btnClose = contentView.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Root布局
        mRootLayout = contentView.findViewById(R.id.root_layout);
        // The LayoutTransition animates the advert image when addAd appends it to this layout.
        mRootLayout.setLayoutTransition(new LayoutTransition());

        // 搜索内容
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        // Slots are positional: index 0 goes to btn_tb, 1 to btn_pdd and 2 to btn_jd, whatever
        // their codes. For example, ["0","3"] padded to ["0","3",""] puts the code 0 label in the
        // first slot and the code 3 label in the second, and hides the third.
        TextView[] btns = {
                contentView.findViewById(R.id.btn_tb),
                contentView.findViewById(R.id.btn_pdd),
                contentView.findViewById(R.id.btn_jd)};
        // One listener serves all buttons. It dismisses first, maps the clicked id back to a list
        // index, then sends the label for that entry's code rather than the code itself. In the
        // example above, tapping btn_pdd reads index 1, finds code "3" and sends the code 3 label.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (clickListener != null) {
                    int i = 0;
                    if (v.getId() == R.id.btn_jd) {
                        i = 2;
                    } else if (v.getId() == R.id.btn_pdd) {
                        i = 1;
                    }
                    if (i < list.size()) {
                        String type = getTypeForName(list.get(i))[1] + "";
                        clickListener.onClick(type + "");
                    }
                }
            }
        };

        tvContent.setText(content);
        for (int i = 0; i < list.size(); i++) {
            TextView btn = btns[i];
            String name = list.get(i);
            // An empty entry, whether from padding or from the caller, hides its button and gets
            // no listener.
            if (TextUtils.isEmpty(name)) {
                btn.setVisibility(View.GONE);
                continue;
            }
            Object[] platObj = getTypeForName(name);
            btn.setText(platObj[1] + "");
            GoodsUtils.setTextViewDrawable(btn, (Integer) platObj[0], GoodsUtils.DrawableOrientation.TOP);
            btn.setOnClickListener(listener);

        }
        mCommonDialog = new CommonDialog.Builder(mActivity)
                .setContentView(contentView)
                .addAnimation(R.style.dialog_animation)
                .create();

        // Set on the built dialog, so isDismiss also fires after the close, platform and advert
        // clicks, because each of them calls dismiss.
        mCommonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (clickListener != null) {
                    clickListener.isDismiss();
                }
            }
        });
    }

    /**
     * Returns without loading if the activity is finishing, the dialog is not showing or the
     * layout was never built. Each call adds one more image, 83 dp high with a 7 dp top margin.
     */
    public void addAd(SearchAdBean searchAdBean) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (!isShowing()) {
            return;
        }
        if (mRootLayout == null) {
            return;
        }
        final ImageView imageView = new ImageView(mActivity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                SizeUtils.dp2px(83));
        layoutParams.setMargins(0, SizeUtils.dp2px(7), 0, 0);
        imageView.setLayoutParams(layoutParams);
        // submit starts the load with no view target, so the image view is filled only by the
        // listener below; all disk caching is used.
        GlideApp.with(mActivity)
                .load(searchAdBean.imageUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The dialog may have closed during the load, so the activity is checked
                        // again here and the visibility and layout are checked on the UI thread
                        // before any view is touched.
                        if (mActivity == null || mActivity.isFinishing()) {
                            return false;
                        }
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isShowing()) {
                                    return;
                                }
                                if (mRootLayout == null) {
                                    return;
                                }
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MultiJumpUtils.jump(searchAdBean.url);
                                        dismiss();
                                    }
                                });
                                imageView.setImageDrawable(resource);
                                mRootLayout.addView(imageView);
                            }
                        });
                        // Returning false lets Glide carry on with its normal handling of the
                        // result.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .submit();
    }

    /**
     * Returns an icon resource id and a display label for the codes "1", "0", "2" and "3", where
     * "0" and "1" share an icon. Any other code leaves both entries null.
     */
    private Object[] getTypeForName(String name) {
        Object[] data = new Object[2];
        if (name.equalsIgnoreCase("1")) {
            data[0] = R.mipmap.home_search_tc__icon_tb;
            data[1] = "天猫";
        } else if (name.equalsIgnoreCase("0")) {
            data[0] = R.mipmap.home_search_tc__icon_tb;
            data[1] = "淘宝";
        } else if (name.equalsIgnoreCase("2")) {
            data[0] = R.mipmap.home_search_tc__icon_pdd;
            data[1] = "拼多多";
        } else if (name.equalsIgnoreCase("3")) {
            data[0] = R.mipmap.home_search_tc__icon_jd;
            data[1] = "京东";
        }
        return data;
    }
}
