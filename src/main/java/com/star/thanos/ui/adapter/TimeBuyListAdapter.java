/*
 * Binds each limited-time-sale goods row, choosing one of two layouts from the shared
 * mRobTimeBean's timeState: for timeState 1 or 2 it shows a calendar reminder toggle, otherwise a
 * collect button plus sales, coupon-stock and avatar details. The remind path runs tap →
 * checkPermissions → toAddRemind (calendar event plus RemindDao record), or tap → stopRemind; both
 * then re-bind the row through notifyItemChanged. Reminder state is read from the mNotifyBeans map
 * and collect state from the CollectDao cache, so both stores must be updated before a row is
 * re-bound for its button to change.
 */
package com.star.thanos.ui.adapter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.span.QMUIAlignMiddleImageSpan;
import com.star.thanos.R;
import com.star.thanos.dao.CollectDao;
import com.star.thanos.dao.RemindDao;
import com.star.thanos.dao.entity.NotifyBean;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.data.bean.RobTimeBean;
import com.star.thanos.data.bean.TimeBuyGoods;
import com.star.thanos.interfaces.IIdxCallBack;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.widget.AvatarView;
import com.star.thanos.ui.widget.calendar.CalendarEvent;
import com.star.thanos.ui.widget.calendar.CalendarProviderManager;
import com.star.thanos.ui.widget.view.PredictMoneyView;
import com.star.thanos.ui.widget.view.UpgradeMoneyView;
import com.star.thanos.utils.AppToastUtils;
import com.star.thanos.utils.GoodsUtils;
import com.star.thanos.utils.ImageLoadUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class TimeBuyListAdapter extends BaseQuickAdapter<TimeBuyGoods, BaseViewHolder> {

    /**
     * Session shared by every row; its timeState picks the row layout in convert and its startTime
     * is both the reminder key component and the calendar event start.
     */
    private RobTimeBean mRobTimeBean;

    /**
     * Built once in the constructor and reused for every row: spans 1 and 2 style the price in the
     * non-reminder layout, spans 5 and 6 in the reminder layout.
     */
    private TextAppearanceSpan mTextAppearanceSpan1, mTextAppearanceSpan2;
    private TextAppearanceSpan mTextAppearanceSpan5, mTextAppearanceSpan6;
    private IIdxCallBack mIIdxCallBack;

    /**
     * Reminder records loaded once at construction, looked up by the id from
     * RemindDao.CreatRemindId, and handed to addRemind and delRemind; resetNotifiesBeans replaces
     * it.
     */
    private Map<String, NotifyBean> mNotifyBeans = RemindDao.getInstance().getAllRemind();

    public TimeBuyListAdapter(Context context, @Nullable List<TimeBuyGoods> data, RobTimeBean robTimeBean, IIdxCallBack iIdxCallBack) {
        super(R.layout.item_time_buy_v2, data);
        this.mRobTimeBean = robTimeBean;
        this.mTextAppearanceSpan1 = new TextAppearanceSpan(context, R.style.time_buy_item_new_price_s);
        this.mTextAppearanceSpan2 = new TextAppearanceSpan(context, R.style.time_buy_item_new_price_m);
        this.mTextAppearanceSpan5 = new TextAppearanceSpan(context, R.style.home_item_new_price_5);
        this.mTextAppearanceSpan6 = new TextAppearanceSpan(context, R.style.home_item_new_price_6);
        this.mIIdxCallBack = iIdxCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeBuyGoods item) {
        ImageLoadUtils.loadRoundImage(AppApplication.getApplication(), item.mainPic, 4, (ImageView) helper.getView(R.id.img_goods));

        TextView title = helper.getView(R.id.tv_goods_title);
        int size = SizeUtils.dp2px(16);
        // The "[icon]" prefix is exactly six characters, so the image span set over 0..6 below
        // replaces just that prefix and leaves the title text unstyled.
        String text = "[icon]" + item.title;
        SpannableString spannableString = new SpannableString(text);

        // The shop-type icon is sized to a 16dp square so it lines up with the title text; for
        // example at density 3 that is 48 px on each side.
        Drawable drawable = mContext.getResources().getDrawable(GoodsUtils.getIconForGoodsType(item.shopType));
        if (drawable != null) {
            drawable.setBounds(0, 0, size, size);
        }
        QMUIAlignMiddleImageSpan span = new QMUIAlignMiddleImageSpan(drawable, -100, 2);
        spannableString.setSpan(span, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        title.setText(spannableString);

        PredictMoneyView moneyView = helper.getView(R.id.tv_goods_zuan);
        moneyView.setTextContent(item.commissionAmount);
        UpgradeMoneyView upgradeMoneyView = helper.getView(R.id.tv_zj_zuan_money);
        upgradeMoneyView.setTextContent(item.commissionAmount);

        ImageView collect = helper.getView(R.id.btn_collect);
        // Selected state mirrors whether the goods id is in the CollectDao cache, so after a
        // collect or uncollect request the cache must change before notifyItemChanged for the icon
        // to flip.
        if (CollectDao.getInstance().getFromCache(item.goodsId) == null) {
            collect.setSelected(false);
        } else {
            collect.setSelected(true);
        }

        TextView descTv = helper.getView(R.id.tv_goods_content);
        // INVISIBLE rather than GONE keeps the description's space, so rows with and without a
        // description keep the same height.
        if (TextUtils.isEmpty(item.desc)) {

            descTv.setVisibility(View.INVISIBLE);

        } else {
            descTv.setVisibility(View.VISIBLE);
            descTv.setText(item.desc);
        }

        TextView oldPriceTv = helper.getView(R.id.tv_goods_old_price);
        TextView couponMoney = helper.getView(R.id.tv_coupon_money);

        // An empty coupon price or the string "0" hides both the coupon badge and the
        // struck-through original price together.
        if (TextUtils.isEmpty(item.couponPrice) || TextUtils.equals(item.couponPrice, "0")) {
            couponMoney.setVisibility(View.INVISIBLE);
            oldPriceTv.setVisibility(View.INVISIBLE);
        } else {
            couponMoney.setText(item.couponPrice + "元券");
            couponMoney.setVisibility(View.VISIBLE);
            // The strike-through flag is OR'd into the existing paint flags, keeping any other
            // flags; it stays set on recycled views, which is harmless because the view is hidden
            // whenever no coupon is shown.
            oldPriceTv.getPaint().setFlags(oldPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // An original price of one character or less is shown as empty text while the view
            // itself stays visible.
            if (!TextUtils.isEmpty(item.originalPrice) && item.originalPrice.length() > 1) {
                oldPriceTv.setText("￥" + item.originalPrice);
            } else {
                oldPriceTv.setText("");
            }
            oldPriceTv.setVisibility(View.VISIBLE);
        }

        TextView newPriceTv = helper.getView(R.id.tv_goods_new_price);
        View layout_head = helper.getView(R.id.layout_head);
        TextView tvsettip = helper.getView(R.id.btn_set_tip);
        // timeState 1 or 2 selects the reminder layout: no head section and no collect button, the
        // reminder toggle shown instead, and a different price style and description color.
        if (mRobTimeBean.timeState == 1 || mRobTimeBean.timeState == 2) {
            layout_head.setVisibility(View.GONE);
            collect.setVisibility(View.GONE);
            setNewPirce(newPriceTv, item.actualPrice, mTextAppearanceSpan5, mTextAppearanceSpan6);
            descTv.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.color_56c, null));
            tvsettip.setVisibility(View.VISIBLE);
            // Without any stored reminders, the toggle falls back to its unselected "提醒我" label
            // without computing a lookup key.
            if (mNotifyBeans == null || mNotifyBeans.size() <= 0) {
                tvsettip.setSelected(false);
                tvsettip.setText("提醒我");
            } else {
                // The key combines goods id, shop type and session start, so the same goods in
                // another session has its own reminder; the goods-id comparison guards against a
                // record stored under the key for other goods.
                NotifyBean mNotifyBean = mNotifyBeans.get(RemindDao.getInstance().CreatRemindId(item.goodsId, item.shopType, mRobTimeBean.startTime));
                if (mNotifyBean != null && TextUtils.equals(mNotifyBean.getAgoodsid(), item.goodsId)) {
                    tvsettip.setSelected(true);
                    tvsettip.setText("取消提醒");
                } else {
                    tvsettip.setSelected(false);
                    tvsettip.setText("提醒我");
                }
            }
            tvsettip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppApplication.getApplication().getAppDataManager().checkWithLogin()) {
                        if (mRobTimeBean.timeState == 1 || mRobTimeBean.timeState == 2) {
                            // The visible label decides the action: "提醒我" adds a reminder, any
                            // other label removes one; the label set in convert must stay in step
                            // with these strings.
                            if (tvsettip.getText().toString().equals("提醒我")) {
                                checkPermissions(item, mRobTimeBean, helper.getAdapterPosition());
                            } else {
                                stopRemind(item, mRobTimeBean, helper.getAdapterPosition());
                                if (mIIdxCallBack != null) {
                                    // After removal the callback gets -99 with no payload, the
                                    // same signal toAddRemind sends after adding.
                                    mIIdxCallBack.idx(-99, null);
                                }
                            }
                        }
                    }
                }
            });
        } else {
            tvsettip.setVisibility(View.GONE);
            layout_head.setVisibility(View.VISIBLE);
            setNewPirce(newPriceTv, item.actualPrice, mTextAppearanceSpan1, mTextAppearanceSpan2);
            descTv.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.color_fb3, null));
            collect.setVisibility(View.VISIBLE);
            // The callback gets the row position before any request is sent; the network result
            // later updates CollectDao and re-binds the row.
            collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppApplication.getApplication().getAppDataManager().checkWithLogin()) {
                        if (mIIdxCallBack != null) {
                            mIIdxCallBack.idx(helper.getAdapterPosition(), null);
                        }
                        if (CollectDao.getInstance().getFromCache(item.goodsId) != null) {
                            requestUnCollect(item.goodsId, helper.getAdapterPosition());
                        } else {
                            // The listener reads mRobTimeBean at click time, so a bean replaced
                            // through setRobTimeBean after binding can still reach this toast
                            // branch.
                            if (mRobTimeBean.timeState == 1 || mRobTimeBean.timeState == 2){
                                AppToastUtils.showShort("还未开始，敬请期待！");
                            }else {
                                requestCollect(item.goodsId, helper.getAdapterPosition());
                            }
                        }
                    }
                }
            });

            ImageView finishImg = helper.getView(R.id.img_qiangguang);

            // Received minus total at zero or above shows img_qiangguang; for example 100 received
            // of 100 gives 0 and shows it, 80 of 100 gives -20 and hides it.
            int value = Integer.parseInt(item.couponReceiveNum) - Integer.parseInt(item.couponTotalNum);
            if (value >= 0) {
                finishImg.setVisibility(View.VISIBLE);
            } else {
                finishImg.setVisibility(View.GONE);
            }
            TextView qgCountTv = helper.getView(R.id.tv_count);
            // A monthSales of zero or less hides the count line; 35 would show "35人正在抢购".
            if (item.monthSales <= 0) {
                qgCountTv.setVisibility(View.GONE);
            } else {
                qgCountTv.setVisibility(View.VISIBLE);
                String countV = "" + item.monthSales;
                qgCountTv.setText(countV + "人正在抢购");
            }

            AvatarView avatarView = helper.getView(R.id.avatarView);
            if (item.avatars == null || item.avatars.size() <= 0) {
                avatarView.setVisibility(View.GONE);
            } else {
                avatarView.setVisibility(View.VISIBLE);
                // At most five avatars are passed on; a list of eight gives subList(0, 5), a view
                // of the first five entries.
                if (item.avatars.size() > 5) {
                    avatarView.initDatas(item.avatars.subList(0, 5));
                } else {
                    avatarView.initDatas(item.avatars);
                }
            }
        }

        // The discount block shows only when zhe1 is non-empty; zhe2 is written to the right label
        // without its own check.
        RelativeLayout zhe = helper.getView(R.id.layout_zhe);
        if (!TextUtils.isEmpty(item.zhe1)) {
            zhe.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_left, item.zhe1).setText(R.id.tv_right, item.zhe2);
        } else {
            zhe.setVisibility(View.GONE);
        }
    }

    /**
     * Styles the currency sign with span1 and the rest with span2; for "9.9" the text "￥9.9" gets
     * span1 on 0..1 and span2 on 1..4. An empty price yields "￥" of length 1 and is shown without
     * spans.
     */
    private void setNewPirce(TextView view, String text, TextAppearanceSpan span1, TextAppearanceSpan span2) {
        String priceTxt = "￥" + text;
        if (TextUtils.isEmpty(priceTxt) || priceTxt.length() <= 1) {
            view.setText("￥");
            return;
        }
        SpannableString spannableString = new SpannableString(priceTxt);
        spannableString.setSpan(span1, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(span2, 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    /**
     * Adds the reminder at once on API levels below 23 or when calendar write access is already
     * held; otherwise it asks for calendar read and write first.
     */
    private void checkPermissions(PubGoodsBean pubGoodsBean, RobTimeBean robTimeBean, int postion) {
        if (Build.VERSION.SDK_INT < 23) {//6.0才用动态权限
            toAddRemind(pubGoodsBean, robTimeBean, postion);
        } else if (mContext.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            toAddRemind(pubGoodsBean, robTimeBean, postion);
        } else {
            String[] permissionList = new String[]{
                    Manifest.permission.WRITE_CALENDAR,
                    Manifest.permission.READ_CALENDAR
            };
            // The runtime request casts mContext to FragmentActivity, so the list must be hosted
            // in one; RxPermissions emits true only when every requested permission is granted.
            new RxPermissions((FragmentActivity) mContext).request(permissionList).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        toAddRemind(pubGoodsBean, robTimeBean, postion);
                    } else {
                        AppToastUtils.showLong("设置失败");
                    }
                }
            });
        }
    }

    private void toAddRemind(PubGoodsBean pubGoodsBean, RobTimeBean robTimeBean, int postion) {
        // Session start is stored in seconds and converted to milliseconds; for a start of 3,600 s
        // the event runs from 3,600,000 ms to 3,900,000 ms, five minutes later.
        long startTime = robTimeBean.startTime * 1000L;
        CalendarEvent event = new CalendarEvent("即省抢购提醒", pubGoodsBean.title, "", startTime, startTime + 5 * 60 * 1000, 0, null);
        long id = CalendarProviderManager.addCalendarEvent(mContext, event);
        // The reminder is recorded in RemindDao only when the calendar returns a positive event
        // id, and that id is saved so stopRemind can delete the event later.
        if (id > 0) {
            RemindDao.getInstance().addRemind(pubGoodsBean, robTimeBean, id, mNotifyBeans);
            AppToastUtils.showLong("已添加到系统日历中");
        }
        // The row is re-bound and the callback signalled even when no event was created.
        notifyItemChanged(postion);
        if (mIIdxCallBack != null) {
            mIIdxCallBack.idx(-99, null);
        }
    }

    /**
     * Deletes the calendar event stored for this goods and session, then removes the reminder
     * record and re-binds the row.
     */
    private void stopRemind(PubGoodsBean pubGoodsBean, RobTimeBean robTimeBean, int postion) {
        try {
            String remindId = RemindDao.getInstance().CreatRemindId(pubGoodsBean.goodsId, pubGoodsBean.shopType, robTimeBean.startTime);
            NotifyBean mNotifyBean = mNotifyBeans.get(remindId);
            if (mNotifyBean != null && mNotifyBean.getCalendareventid() > 0) {
                CalendarProviderManager.deleteCalendarEvent(mContext, mNotifyBean.getCalendareventid());
            }
        } catch (Exception e) {

        }
        RemindDao.getInstance().delRemind(pubGoodsBean, robTimeBean, mNotifyBeans);
        notifyItemChanged(postion);
    }

    /**
     * Only rows bound after this call use the new bean; already-visible rows change once they are
     * re-bound.
     */
    public void setRobTimeBean(RobTimeBean mRobTimeBean) {
        this.mRobTimeBean = mRobTimeBean;
    }

    /**
     * Clears the old map before loading a fresh copy from RemindDao, so later binds see the
     * current reminder records.
     */
    public void resetNotifiesBeans() {
        if (mNotifyBeans != null) {
            mNotifyBeans.clear();
        }
        mNotifyBeans = RemindDao.getInstance().getAllRemind();
    }

    private void requestCollect(String goodsId, int position) {
        // The item is read before the asynchronous call so that its data is what gets cached on
        // success.
        final TimeBuyGoods goods = getItem(position);
        ApiManager.getInstance().requestCollect(goodsId, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                AppToastUtils.showLong(e.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                // On success the goods is cached in CollectDao before the row is re-bound, so
                // convert selects the collect icon; on error only the message is shown and the
                // cache is unchanged.
                if (goods != null) {
                    CollectDao.getInstance().addCollect(goods);
                }
                notifyItemChanged(position);
                AppToastUtils.showLong("收藏成功");
            }
        });
    }

    private void requestUnCollect(String goodsId, int position) {
        ApiManager.getInstance().requestUnCollect(goodsId, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                AppToastUtils.showLong(e.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                // Uncollect goes through handleCollect with false, which drops the goods id from
                // CollectDao and re-binds the row.
                handleCollect(goodsId, position, false);
                AppToastUtils.showLong("取消收藏成功");
            }
        });
    }

    /**
     * true caches the item at the position, false removes the goods id from the collect cache;
     * both then re-bind that row.
     */
    private void handleCollect(String goodsId, int position, boolean flag) {
        if (flag) {
            CollectDao.getInstance().addCollect(getItem(position));
        } else {
            CollectDao.getInstance().delCollectForGoods(goodsId);
        }
        notifyItemChanged(position);
    }
}
