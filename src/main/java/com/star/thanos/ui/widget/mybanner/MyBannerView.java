/*
 * Shows a ViewPager of supplied views with a row of dot indicators laid over its bottom centre,
 * and can advance pages on a timer. setViewList wraps the list in MyBannerAdapter and passes it to
 * setAdapter. setAdapter registers an observer, so both page selection and data changes run
 * updateLinearPosition, which resizes and recolors the dots and notifies the page listener. The
 * timer is a main-looper Handler that holds the view weakly: startLoop(true) posts the first
 * delayed tick, each tick moves one page and reposts, touches pause and resume it, and detaching
 * from the window drops it.
 */
package com.star.thanos.ui.widget.mybanner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;
import com.star.thanos.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 *    desc : 轮播图
 */
public class MyBannerView extends FrameLayout {

    /**循环时间*/
    private static  long LOOP_INTERVAL = 5000;
    /**消息*/
    private static final int MSG_LOOP = 1000;
    /**viewpager*/
    private ViewPager mViewPager = null;
    /**圆点容器*/
    private LinearLayout mLinearPosition = null;
    /**观察者*/
    private DataSetObserver mDataObserver = new DataSetObserver() {
        // Fires when the adapter calls notifyDataSetChanged, keeping the dots and the listener in
        // step with data changes; invalidation does nothing extra.
        @Override
        public void onChanged() {
            super.onChanged();
            updateLinearPosition();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    };
    private List<View> viewList;
    /**
     * Number of dots to show, set by setViewList. After setAdapter alone it stays 0 and viewList
     * stays null, so no dots are drawn.
     */
    private int viewSize;
    //是否展示圆点
    private boolean isShowPoint = true;
    OnViewPagerChangeLister mOnViewPagerChangeLister;
    /**
     * Created lazily by startLoop(true). It is set to null by onDetachedFromWindow, and by
     * startLoop(false) when a tick is pending.
     */
    private BannerHandler mBannerHandler = null;
    //圆点到底部的距离
    int marginBottom = 9;

    public MyBannerView(Context context) {
        super(context);
        init();
    }
    @SuppressLint("CustomViewStyleable")
    public MyBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 of the styleable sets the dot distance in dp. It is read before init because
        // initLinearPosition uses it for the margin and padding.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.mybanner);
        if (typedArray != null){
            marginBottom = typedArray.getInteger(0, 9);
            typedArray.recycle();
        }
        init();
    }

    /**
     * 设置切换的页面
     * @param page（从0开始）
     */
    public void setPage(int  page){
        if (mViewPager != null) {
            mViewPager.setCurrentItem(page);
        }
    }

    /**
     * 启动轮播功能
     * @param bool true为启动
     */
    public void startLoop(boolean bool) {
        // Calling with true again posts another delayed tick; when any tick runs, the handler
        // removes the other pending ticks before posting the next one.
        if (bool) {
            if (mBannerHandler == null){
                mBannerHandler = new BannerHandler(this);
            }
            // 发送延迟消息
            mBannerHandler.sendEmptyMessageDelayed(MSG_LOOP, LOOP_INTERVAL);
        }else {
            // 关闭定时器
            if (mBannerHandler != null && mBannerHandler.hasMessages(MSG_LOOP)) {
                // 移除所有消息
                mBannerHandler.removeMessages(MSG_LOOP);
                // The handler is dropped only when a tick was pending; if none was, it is kept,
                // and a touch-up still reschedules through it.
                mBannerHandler = null;
            }
        }
    }

    private void init() {
        // The pager is added first and the dot row second, so the dots draw on top of the pages.
        initViewPager();
        initLinearPosition();
        addView(mViewPager);
        addView(mLinearPosition);
    }

    private void initViewPager() {
        mViewPager = new ViewPager(getContext());
        mViewPager.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //圆点事件
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Runs on every page selection, whether from a swipe or a timer move, to recolor
                // the dots and notify the listener.
                updateLinearPosition();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        //触摸事件
        mViewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // On a touch down, a pending tick is removed and false is returned before
                        // rescheduling, which pauses the loop while the finger is down. ACTION_UP
                        // and ACTION_CANCEL fall through and schedule the next tick. Other actions
                        // never reschedule.
                        if (mBannerHandler != null && mBannerHandler.hasMessages(MSG_LOOP)) {
                            mBannerHandler.removeMessages(MSG_LOOP);
                            return false;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        break;
                    default:
                        return false;
                }
                // Returning false on every path leaves the event to the ViewPager, so swiping
                // still works while the timer is paused.
                if (mBannerHandler != null) {
                    mBannerHandler.sendEmptyMessageDelayed(MSG_LOOP, LOOP_INTERVAL);
                }
                return false;
            }
        });
    }

    public void setShowPoint(boolean bool){
        isShowPoint = bool;
    }

    private void initLinearPosition() {
        mLinearPosition = new LinearLayout(getContext());
        mLinearPosition.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // marginBottom is treated as dp here, so the default 9 places the dots 9dp above the
        // bottom edge.
        params.bottomMargin = SizeUtils.dp2px(marginBottom);
        //左侧留白与底部距离相同
        mLinearPosition.setPadding(SizeUtils.dp2px(marginBottom), 0, 0, 0);
        mLinearPosition.setLayoutParams(params);
    }

    /**
     * 传入Adapter
     * @param adapter
     */
    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        // Registering the observer lets later notifyDataSetChanged calls refresh the dots; the
        // immediate update draws them for the initial page.
        adapter.registerDataSetObserver(mDataObserver);
        updateLinearPosition();
    }

    /**
     * 刷新圆点指示器
     */
    private void updateLinearPosition() {

        // The listener gets the current item on every update, even when dots are hidden or there
        // is only one view.
        if (mOnViewPagerChangeLister!=null){
            mOnViewPagerChangeLister.onCurrentPostion(mViewPager.getCurrentItem());
        }
        if (isShowPoint){
            // With a single view or none, no dots are added, and any existing dots are left as
            // they are.
            if (viewList == null || viewList.size() <= 1) return;
            Integer isAddLinear = null;
            //如果圆点数量与图片数量不相等
            if (mLinearPosition.getChildCount() != viewSize){
                //不相等的差值是多少（这里有正有负，比如负3就是 我少了，需要添加三个，如果是正2，那么就是圆点多了两个需要移除两个）
                int reduce = mLinearPosition.getChildCount() - viewSize;
                //不管定值大于小于， 都取正值
                isAddLinear = reduce >= 0 ? null:1;
                // Example: 2 dots and viewSize 5 give reduce -3, so three dots are added; 7 dots
                // and viewSize 5 give 2, so the first two are removed.
                reduce = Math.abs(reduce);
                //这里判断需不需要移除或新增
                for (int i = 0; i < reduce; i++) {
                    //if==null 是移除第一位， 否则是添加一个图片
                    if (isAddLinear==null){
                        mLinearPosition.removeViewAt(0);
                    }else {
                        ImageView icon = new ImageView(getContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.rightMargin = SizeUtils.dp2px(9);
                        icon.setLayoutParams(params);
                        icon.setBackgroundResource(R.mipmap.banner_point);
                        mLinearPosition.addView(icon);
                    }
                }
            }
            int currentPositon = mViewPager.getCurrentItem();
            //添加完新数据之后，需要刷新数据
            for (int i = 0; i < mLinearPosition.getChildCount(); i++) {
                // The modulo maps the pager item onto a dot; for example, item 6 with 5 views
                // lights dot 1.
                if (i == (currentPositon % viewSize)){
                    mLinearPosition.getChildAt(i).setBackgroundResource(R.mipmap.banner_point_select);
                }else {
                    mLinearPosition.getChildAt(i).setBackgroundResource(R.mipmap.banner_point);
                }
            }
        }else {
            //移除所有设置的圆点图片
            mLinearPosition.removeAllViews();

        }
    }

    /**
     * 设置view
     * @param viewList
     */
    public void setViewList(List<View> viewList) {
        this.viewList = viewList;
        // A null or empty list is stored, but the current adapter and viewSize are left untouched.
        if (viewList==null || viewList.size()==0){
            return;
        }
         viewSize = viewList.size();
        //设置适配器
        setAdapter(new MyBannerAdapter(viewList));
    }

    /**
     * 设置动画效果
     * @param bool 是否开启
     */
    public void setTransformAnim(boolean bool){
        if (bool){
            // Each page rotates about its bottom centre by 20 degrees per unit of offset, so a
            // page one step away is tilted 20 degrees; pages more than one step away are reset to
            // no rotation. Passing false adds nothing and leaves any earlier transformer in place.
            mViewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
                //缩小比例
                private static final float MIN_SCALE = 0.75f;
                @Override
                public void transformPage(@NonNull View page, float position) {
                    int pageWidth = page.getWidth();
                    //设置动画范围
                    if (position < -1) { // [-Infinity,-1)
                        // This page is way off-screen to the left.
                        page.setRotation(0);

                    } else if (position > 1) { // (1,+Infinity]
                        // This page is way off-screen to the right.
                        page.setRotation(0);

                    } else { // [-1,1]
                        if (position < 0){
                            page.setPivotX(0.5f*page.getMeasuredWidth()); // 设置围绕旋转的中心点
                            page.setPivotY(page.getMeasuredHeight()); // 中心点设置为最底部的中心点
                            page.setRotation(20 * position);// 旋转
                        }else {
                            page.setPivotX(0.5f*page.getMeasuredWidth()); // 设置围绕旋转的中心点
                            page.setPivotY(page.getMeasuredHeight()); // 中心点设置为最底部的中心点
                            page.setRotation(20 * position);// 旋转
                        }
                    }
                }
            });
        }

    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * 设置轮播时间
     * @param time
     */
    public void setLoopInterval(long time){
        // LOOP_INTERVAL is static, so the new time applies to every banner, starting from the next
        // posted tick.
        LOOP_INTERVAL = time;
    }

    private static class BannerHandler extends Handler {

        private WeakReference<MyBannerView>weakReference = null;

        public BannerHandler(MyBannerView myBannerView) {
            // Bound to the main looper, so ticks run on the UI thread; the weak reference lets the
            // view be collected while ticks are queued.
            super(Looper.getMainLooper());
            weakReference = new WeakReference<>(myBannerView);

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (weakReference!=null){
                MyBannerView myBannerView = weakReference.get();
                // If the view was collected or has no pages, nothing is posted and the loop ends.
                if (myBannerView != null && myBannerView.mViewPager != null
                        && myBannerView.mViewPager.getAdapter()!=null && myBannerView.mViewPager.getAdapter().getCount() > 0) {
                    // Moves one page forward and wraps around; with 4 pages, item 3 goes to item
                    // 0.
                    myBannerView.mViewPager.setCurrentItem((myBannerView.mViewPager.getCurrentItem() + 1) % myBannerView.mViewPager.getAdapter().getCount());
                    // Clearing other pending ticks keeps only one in the queue, so extra startLoop
                    // calls or touch resumes do not speed up the loop.
                    if (hasMessages(MSG_LOOP)) {
                        removeMessages(MSG_LOOP);
                    }
                    sendEmptyMessageDelayed(MSG_LOOP, LOOP_INTERVAL);
                }
            }

        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window stops the loop; it starts again only through another startLoop(true)
        // call.
        if (mBannerHandler != null) {
            mBannerHandler.removeMessages(MSG_LOOP);
            mBannerHandler = null;
        }
    }


    public void setPageChange(OnViewPagerChangeLister onViewPagerChangeLister){
            // The listener is called from updateLinearPosition, so it fires on page selection and
            // adapter changes, not during scrolling.
            mOnViewPagerChangeLister =onViewPagerChangeLister;
    }
    public interface OnViewPagerChangeLister{
        void onCurrentPostion(int currentPositon);
    }

}
