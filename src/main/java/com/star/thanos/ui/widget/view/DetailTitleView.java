/*
 * Shows a three-tab title bar for a detail screen, in which each tab is a label with an underline
 * view. init inflates the layout into this LinearLayout, finds the views, wires the clicks and
 * then marks the goods tab as selected. A click restyles all three tabs so that exactly one is
 * highlighted, then tells the registered listener. SelectTitle applies the same restyling from a
 * string key but tells no one. isHaveYourLoveHead shows or hides a separate row.
 */
package com.star.thanos.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.star.thanos.R;
import com.star.thanos.interfaces.ThreeDetailTitleListerner;

public class DetailTitleView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private TextView tv_detail_goods, tv_detial_goods_line, tv_detail_recommend, tv_detial_recommend_line, tv_detail_detail,
            tv_detial_detail_line;
    /**
     * Optional; until it is set, clicks only change the colors.
     */
    ThreeDetailTitleListerner mThreeDetailTitleListerner;
    private LinearLayout ll_title_recommon;//猜你喜欢
    public DetailTitleView(Context context) {
        super(context);
        init(context);
    }
    public DetailTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 初始化控件
     */
    private void init(Context context) {
        // Stored before the styling methods run, because they read colors through it.
        mContext = context;
        // With this as the root, the children attach straight to this view, so lookups on the
        // returned view find them.
        View view = LayoutInflater.from(context).inflate(R.layout.view_detail_title, this);
        initView(view);
        initListener();
        // The goods tab starts out selected.
        initGoodsView();
    }

    private void initView(View view) {
        tv_detail_goods = view.findViewById(R.id.tv_detail_goods);
        tv_detial_goods_line = view.findViewById(R.id.tv_detial_goods_line);
        tv_detail_recommend = view.findViewById(R.id.tv_detail_recommend);
        tv_detial_recommend_line = view.findViewById(R.id.tv_detial_recommend_line);
        tv_detail_detail = view.findViewById(R.id.tv_detail_detail);
        tv_detial_detail_line = view.findViewById(R.id.tv_detial_detail_line);
        ll_title_recommon = view.findViewById(R.id.ll_title_recommon);
    }

    private void initListener() {
        tv_detail_goods.setOnClickListener(this);
        tv_detail_recommend.setOnClickListener(this);
        tv_detail_detail.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each case restyles first and only then calls the listener, so the bar already shows the
        // choice when the listener runs.
        switch (view.getId()) {
            case R.id.tv_detail_goods:
                initGoodsView();
                if (mThreeDetailTitleListerner != null) {
                    mThreeDetailTitleListerner.SelectGoodsView();
                }
                break;
            case R.id.tv_detail_recommend:
                initRecommendView();
                if (mThreeDetailTitleListerner != null) {
                    mThreeDetailTitleListerner.SelectRecommonView();
                }
                break;
            case R.id.tv_detail_detail:
                initDetailView();
                if (mThreeDetailTitleListerner != null) {
                    mThreeDetailTitleListerner.SelectDetailView();
                }
                break;
        }
    }

    /**
     * All six views are set in each of the three styling methods, so a call fully replaces the
     * earlier selection, whatever it was.
     */
    private void initDetailView() {
        //商品
        tv_detail_goods.setTextColor(getResources().getColor(R.color.color_96));
        tv_detial_goods_line.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        //推荐
        tv_detail_recommend.setTextColor(getResources().getColor(R.color.color_96));
        tv_detial_recommend_line.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        //详情选中
        tv_detail_detail.setTextColor(getResources().getColor(R.color.color_262));
        tv_detial_detail_line.setBackgroundColor(mContext.getResources().getColor(R.color.color_ff33));
    }

    private void initRecommendView() {
        //商品
        tv_detail_goods.setTextColor(getResources().getColor(R.color.color_96));
        tv_detial_goods_line.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        //推荐选中
        tv_detail_recommend.setTextColor(getResources().getColor(R.color.color_262));
        tv_detial_recommend_line.setBackgroundColor(mContext.getResources().getColor(R.color.color_ff33));
        //详情
        tv_detail_detail.setTextColor(getResources().getColor(R.color.color_96));
        tv_detial_detail_line.setBackgroundColor(mContext.getResources().getColor(R.color.white));
    }

    private void initGoodsView() {
        //商品选中
        tv_detail_goods.setTextColor(getResources().getColor(R.color.color_262));
        tv_detial_goods_line.setBackgroundColor(mContext.getResources().getColor(R.color.color_ff33));
        //推荐
        tv_detail_recommend.setTextColor(getResources().getColor(R.color.color_96));
        tv_detial_recommend_line.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        //详情
        tv_detail_detail.setTextColor(getResources().getColor(R.color.color_96));
        tv_detial_detail_line.setBackgroundColor(mContext.getResources().getColor(R.color.white));
    }

    /**
     * 监听
     */
    public void setOnDetailTitleListerner(ThreeDetailTitleListerner mThreeDetailTitleListerner) {
        this.mThreeDetailTitleListerner = mThreeDetailTitleListerner;
    }

    /**
     * 设置选中
     */

    public void SelectTitle(String selectTitle) {
        // Only these three exact strings change the style, and none of them calls the listener;
        // any other string does nothing, and null throws NullPointerException.
        if (selectTitle.equals("\u5546\u54c1\u8be6\u60c5\u9875\u5546\u54c1")) {
            initGoodsView();
        } else if (selectTitle.equals("\u5546\u54c1\u8be6\u60c5\u9875\u8be6\u60c5")) {
            initDetailView();
        } else if (selectTitle.equals("\u5546\u54c1\u8be6\u60c5\u9875\u63a8\u8350")) {
            initRecommendView();
        }

    }

    /**
     * 设置猜你喜欢是否显示    true显示
     */
    public void isHaveYourLoveHead(boolean isHave) {
        // GONE removes the row from layout, not just from sight.
        if (isHave) {
            ll_title_recommon.setVisibility(VISIBLE);
        } else {
            ll_title_recommon.setVisibility(GONE);
        }

    }
}
