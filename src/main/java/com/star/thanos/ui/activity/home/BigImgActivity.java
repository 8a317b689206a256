/*
 * Shows a swipeable pager of images passed in the launching intent, starting at the "position"
 * extra, with a red circle indicator when there is more than one image. getLayoutId reads the
 * "key_type" extra first and picks the layout from it, so type is already set when initView
 * chooses the pager view and hands type to BigImgPagerAdapter. For type "15", the page listener
 * calls change on each selection, which fades a button in or out depending on the selected item's
 * dataType. startAnim keeps at most one alpha animator running at a time.
 */
package com.star.thanos.ui.activity.home;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.star.thanos.R;
import com.star.thanos.data.bean.ImgInfo;
import com.star.thanos.ui.activity.BaseActivity;
import com.star.thanos.ui.adapter.BigImgPagerAdapter;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

/**
 * 大图查看
 */
public class BigImgActivity extends BaseActivity{

    /**
     * Hidden when the list holds one image or none.
     */
    @BindView(R.id.magic_indicator) MagicIndicator mMagicIndicator;

    ViewPager mViewPager;
    private ImageView btnGoodsDetail;
    private ArrayList<ImgInfo> list;
    private int currPos;//当前点击进入pos
    private ValueAnimator mValueAnimator;
    /**
     * Set in getLayoutId, which runs before initView, so initView and change can test it; defaults
     * to "0".
     */
    private String type;

    @Override
    protected int getLayoutId() {
        // Type "15" picks the circle layout; any other value, including the default, picks the
        // plain one.
        type = getIntent().getExtras().getString("key_type", "0");
        return TextUtils.equals(type,"15")?R.layout.activity_circle_big_img: R.layout.activity_big_img;
    }

    @Override
    protected void initView() {
        list = getIntent().getExtras().getParcelableArrayList("big_img_list");
        // A missing list becomes empty, so the size checks and the adapter never see null.
        if (list == null){
            list = new ArrayList<>();
        }
        currPos = getIntent().getExtras().getInt("position", 0);

        // The two layouts use different view ids, so this test must match the one in getLayoutId;
        // btnGoodsDetail is only assigned on this branch, and change only touches it for the same
        // type.
        if (TextUtils.equals(type,"15")){
            mViewPager = findViewById(R.id.top_layout);
            btnGoodsDetail = findViewById(R.id.btn_goods_detail);
            btnGoodsDetail.setOnClickListener(v -> {

            });
        }else {
            mViewPager = findViewById(R.id.viewPager);
        }
        mViewPager.setAdapter(new BigImgPagerAdapter(getSupportFragmentManager(), list, type));
        mViewPager.setOffscreenPageLimit(2);
        // With zero or one image, no page listener is added, so change runs only once, at the end
        // of initView.
        if (list.size() > 1){
            CircleNavigator circleNavigator = new CircleNavigator(this);
            circleNavigator.setCircleCount(list.size());
            circleNavigator.setCircleColor(Color.parseColor("#ff4444"));
            circleNavigator.setCircleClickListener(index -> mViewPager.setCurrentItem(index));
            mMagicIndicator.setNavigator(circleNavigator);

            // Both indicator and pager are set to currPos before the listener is attached, so this
            // jump does not reach onPageSelected; the final change(currPos) sets the button for
            // the first page.
            mMagicIndicator.onPageSelected(currPos);
            mViewPager.setCurrentItem(currPos);
            // Forwards every pager event so the dots follow swipes, and re-evaluates the button on
            // each new page.
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    mMagicIndicator.onPageScrolled(i, v, i1);
                }

                @Override
                public void onPageSelected(int i) {
                    mMagicIndicator.onPageSelected(i);
                    currPos = i;
                    change(currPos);
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    mMagicIndicator.onPageScrollStateChanged(i);
                }
            });
        }else {
            mMagicIndicator.setVisibility(View.GONE);
        }
        change(currPos);
    }

    /**
     * Only acts for type "15": the button fades to alpha 1 when the item at pos has dataType "15",
     * otherwise to Float.MIN_VALUE, the smallest positive float, so it is practically invisible.
     * The alpha checks skip a new animation when the button is already at its target, e.g. swiping
     * between two "15" items leaves alpha at 1. An out-of-range pos, which is every pos on an
     * empty list, returns early.
     */
    private void change(int pos){
        if (TextUtils.equals(type,"15")){
            if (pos >= list.size()){
                return;
            }
            if (TextUtils.equals(list.get(pos).dataType,"15")){
                if (btnGoodsDetail.getAlpha() != 1){
                    startAnim(btnGoodsDetail, Float.MIN_VALUE, 1f);
                }
            }else {
                if (btnGoodsDetail.getAlpha() != Float.MIN_VALUE){
                    startAnim(btnGoodsDetail, 1f, Float.MIN_VALUE);
                }
            }
        }
    }

    /**
     * Cancels a running fade first so two animators don't fight over alpha, then animates through
     * values over 200 ms, setting the view's alpha on every frame.
     */
    private void startAnim(View view, float... values) {
        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            mValueAnimator.cancel();
        }
        mValueAnimator = ValueAnimator.ofFloat(values);
        mValueAnimator.setDuration(200);
        mValueAnimator.addUpdateListener(valueAnimator -> view.setAlpha((Float) valueAnimator.getAnimatedValue()));
        mValueAnimator.start();
    }
}
