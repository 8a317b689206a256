/*
 * Horizontally pages through a list of views in a loop, keeping only the current page and its
 * successor attached and drawn. Touch input moves scrollOffset through scroll(), which wraps
 * currentIndex whenever the offset crosses 0 or the view width. On release a ValueAnimator settles
 * the offset to 0 or to the full width, feeding each frame back into scroll(). An IBgCallback
 * positions, clips or scales each drawn page in drawChild and is told of page switches through
 * onPreSwitch and currSelect. A Handler runnable advances one page after autoScrollSpace
 * milliseconds, and the isScrolling flag stops it from firing during a gesture or a settle
 * animation.
 */
package com.star.thanos.ui.widget.scroll;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.blankj.utilcode.util.SizeUtils;
import com.star.thanos.R;

import java.util.ArrayList;

public class AutoScrollView extends ScrollFrameLayout implements ValueAnimator.AnimatorUpdateListener, IAutoScroll {

    private boolean isAutoScroll;
    /**
     * Milliseconds the Handler waits before each automatic advance.
     */
    private int autoScrollSpace = 5000;
    /**
     * Milliseconds for a settle animation that covers the full width at speedScale 1; shorter
     * distances get proportionally less time.
     */
    private int scrollAnimationDuration = 200;

    /**
     * Ids of the pointers currently down, in press order; the last one is the finger whose
     * movement drives scrolling.
     */
    private ArrayList<Integer> currentDownActionIds = new ArrayList<>();

    /**
     * 当前显示的view的索引
     */
    private int currentIndex;
    /**
     * 所有的view
     */
    private ArrayList<View> itemViews;
    private IBgCallback backgroundCallback;
    private VelocityTracker velocityTracker = null;
    /**
     * currentIndex as it was at the previous scroll() call, or -1 before the first call; used to
     * detect that the page index has just wrapped.
     */
    private int lastSelectedIndex = -1;
    /**
     * Pixels the current page has moved left, kept in [0, width) by scroll(); the next page fills
     * the remaining width.
     */
    private float scrollOffset;
    private int touchSlop = ((int) SizeUtils.dp2px(2));
    /**
     * 是否处于水平拖拽的状态
     */
    private boolean dragging = false;
    /**
     * A release counts as a fling only if both the horizontal speed in pixels per second and the
     * distance from the down point exceed these values.
     */
    private final float minFlingVelocity = SizeUtils.dp2px(400);
    private final float minFlingDistance = SizeUtils.dp2px(25);
    private float downX = 0;
    private ValueAnimator scrollAnimator;
    /**
     * 动画结束时的处于的偏移量
     */
    private float animationEndOffset;
    /**
     * Whether auto-scroll is wanted right now, unlike isAutoScroll, which says whether it is
     * allowed at all; the runnable checks this flag before advancing.
     */
    private boolean autoScrollActive = false;


    /**
     * Reports horizontal scrollability in both directions, so parents that query it before
     * intercepting leave horizontal drags to this view.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return true;
    }

    public AutoScrollView(Context context) {
        super(context);
    }

    public AutoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the auto-scroll flag, settle duration and advance interval from the styleable by
        // position, keeping the field defaults when they are absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoScrollAttr);
        isAutoScroll = a.getBoolean(0, false);
        scrollAnimationDuration = a.getInteger(3, scrollAnimationDuration);
        autoScrollSpace = a.getInteger(1, autoScrollSpace);
        a.recycle();
    }

    public AutoScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the auto-scroll flag is read here; the duration and interval keep their defaults.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoScrollAttr);
        isAutoScroll = a.getBoolean(0, false);
        a.recycle();
    }

    public void setCanAutoScroll(boolean active) {
        isAutoScroll = active;
    }

    /**
     * 设置中间的view的点击监听
     *
     */
    public void setOnClickItemListener(IItemClickListener itemClickListener) {
        if (itemClickListener != null) {
            this.itemClickListener = itemClickListener;
        }
    }

    /**
     * Replaces the pages and the callback and resets to page 0 with no offset. Only the first view
     * is attached here; the next one is added later by scroll(), dispatchDraw or
     * onAttachedToWindow.
     */
    public void setData(ArrayList<View> views, IBgCallback bgCallback) {
        itemViews = views;
        backgroundCallback = bgCallback;
        removeAllViews();
        if (views.size() > 0) {
            addView(views.get(0));
        }
        currentIndex = 0;
        scrollOffset = 0f;
        if (backgroundCallback != null) {
            backgroundCallback.onPreSwitch(getCurrentMiddleIndex());
            backgroundCallback.scroll(0.0f, 1.0f);
            backgroundCallback.currSelect(getCurrentMiddleIndex());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A callback that declines touch turns off dragging, flinging and item clicks; the base
        // class handles the event instead.
        if (backgroundCallback != null ) {
            if (!backgroundCallback.handlesTouch()) {
                return super.onTouchEvent(event);
            }
        }
        // Any handled touch marks the view as busy, so a pending auto-scroll runnable returns
        // without advancing until a settle animation ends.
        isScrolling = true;
        if (velocityTracker != null) {
            velocityTracker.addMovement(event);
        }
        // A release without a horizontal drag counts as a tap on the page nearest the centre.
        if (!dragging && event.getAction() == MotionEvent.ACTION_UP){
            if (itemClickListener != null){
                itemClickListener.onClickItem(getCurrentMiddleIndex());
            }
        }
        boolean ret = super.onTouchEvent(event);
        if (itemViews == null || itemViews.size() < 1) {
            return ret;
        }
        // A new gesture drops queued messages and any running settle animation, then starts
        // tracking from this finger; returning true keeps the rest of the gesture coming here.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mHandler.removeMessages(0);
            downX = event.getX();
            clearPoint();
            addPoint(event);
            rememberPoint(event);
            // A zero scroll attaches the current and next pages and refreshes lastSelectedIndex
            // without moving anything.
            scroll(0.0f);
            if (backgroundCallback != null) {
                backgroundCallback.onPreSwitch(getCurrentMiddleIndex());
            }
            if (scrollAnimator != null && scrollAnimator.isRunning()) {
                scrollAnimator.cancel();
            }
            scrollAnimator = null;
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            } else {
                velocityTracker.clear();
            }
            velocityTracker.addMovement(event);
            return true;
        } else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
            addPoint(event);
            rememberPoint(event);
            return true;
        } else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP) {
            removePoint(event);
            rememberPoint(event);
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float deltaX = getDeltaX(event);
            float deltaY = getDeltaY(event);
            rememberPoint(event);
            // Dragging starts once the tracked finger has moved at least touchSlop horizontally in
            // a single event, and more horizontally than vertically; until then, moves are
            // swallowed without scrolling.
            if (!dragging && Math.abs(deltaX) >= touchSlop && Math.abs(deltaY) < Math.abs(deltaX)) {
                dragging = true;
            }
            if (!dragging) {
                return true;
            }
            // While dragging, ancestors may not take over the gesture; the flag is cleared again
            // on release.
            getParent().requestDisallowInterceptTouchEvent(true);
            if (deltaX != 0.0f) {
                scroll(deltaX);
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            clearPoint();
            dragging = false;
            getParent().requestDisallowInterceptTouchEvent(false);
            if (velocityTracker != null) {
                velocityTracker.computeCurrentVelocity(1000, ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity());
            }
            int targetIndex = getTargetIndex(event);
            // Ratio of the default settle speed (width per scrollAnimationDuration, in px/ms) to
            // the release speed in px/ms, used to shorten the settle after fast flings. Example: a
            // width of 1000 and a duration of 200 give 5 px/ms; a 20000 px/s fling is 20 px/ms, so
            // the ratio is 0.25 and the settle takes a quarter of its normal time. Slow releases
            // are capped at 1, and the floor is 0.1.
            float duration = (((getMeasuredWidth() * 1.0f) / scrollAnimationDuration) / (velocityTracker.getXVelocity() / 1000));
            float speedScale = Math.abs(duration) <= 1.0f ? Math.abs(duration) : 1.0f;
            if (speedScale < 0.1f) {
                speedScale = 0.1f;
            }
            if (speedScale > 1.1f) {
                speedScale = 1.1f;
            }

            if (velocityTracker != null) {
                velocityTracker.recycle();
            }
            velocityTracker = null;
            setData(0, targetIndex, speedScale);
            return true;
        }
        return ret;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-attaches the current and next pages, which onDetachedFromWindow removed, then resumes
        // auto-scroll.
        if (itemViews != null && itemViews.size() > currentIndex && itemViews.get(currentIndex) != null && itemViews.get(currentIndex).getParent() == null) {
            addView(itemViews.get(currentIndex));
        }

        if (itemViews != null && itemViews.size() > 0 && itemViews.size() > (currentIndex + 1) % itemViews.size() && itemViews.get((currentIndex + 1) % itemViews.size()) != null && itemViews.get((currentIndex + 1) % itemViews.size()).getParent() == null) {
            addView(itemViews.get((currentIndex + 1) % itemViews.size()));
        }
        autoScroll();
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops auto-scroll and detaches all pages; itemViews and currentIndex are kept for the
        // next attach.
        super.onDetachedFromWindow();
        stopAutoScroll();
        removeAllViews();
    }

    /**
     * Animates scrollOffset from its current value to 0 when the target is the current page, and
     * otherwise to the full width, which scroll() turns into an advance to the next page. The
     * duration scales with the remaining distance and with speedScale: an offset of 300 in a width
     * of 1000, at speedScale 1 and 200 ms, gives 60 ms back to 0 or 140 ms forward.
     */
    private void setData(long startDelay, int targetIndex, float speedScale) {
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
        }
        long duration;
        if (targetIndex == currentIndex) {
            animationEndOffset = 0;
            scrollAnimator = ValueAnimator.ofFloat(scrollOffset, 0);
            duration = (long) (scrollAnimationDuration * speedScale * (scrollOffset / getMeasuredWidth()));
        } else {
            animationEndOffset = getMeasuredWidth();
            scrollAnimator = ValueAnimator.ofFloat(scrollOffset, getMeasuredWidth());
            duration = (long) (scrollAnimationDuration * speedScale * (1 - scrollOffset / getMeasuredWidth()));
        }
        if (duration < 0) {
            duration = scrollAnimationDuration;
        }
        scrollAnimator.setDuration(duration);
        scrollAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scrollAnimator.addUpdateListener(this);
        scrollAnimator.setStartDelay(startDelay);
        scrollAnimator.start();
    }

    /**
     * Picks where a release should settle. A fling that is faster than minFlingVelocity, longer
     * than minFlingDistance and moving the same way as the finger's net travel chooses a page by
     * direction; anything else settles on the page covering the centre.
     */
    private int getTargetIndex(MotionEvent event) {
        if (event == null || velocityTracker == null) {
            return getCurrentMiddleIndex();
        }
        Integer ret = 1;
        if (Math.abs(velocityTracker.getXVelocity()) <= minFlingVelocity || Math.abs(event.getX() - downX) <= minFlingDistance) {
            ret = null;
        }
        if (velocityTracker.getXVelocity() > 0 && event.getX() - downX < 0 || velocityTracker.getXVelocity() < 0 && event.getX() - downX > 0) {
            ret = null;
        }
        if (ret == null) {
            return getCurrentMiddleIndex();
        }
        // A rightward fling keeps currentIndex, which settles the offset back to 0 and shows the
        // earlier page the drag revealed; a leftward fling returns currentIndex + 1, which makes
        // setData run the offset to the full width.
        return velocityTracker.getXVelocity() > 0 ? currentIndex : currentIndex + 1;
    }


    private PointF preTouchPoint = new PointF();

    /**
     * Stores the position of the tracked, most recently pressed finger as the base for the next
     * delta; does nothing when no finger is tracked.
     */
    private void rememberPoint(MotionEvent event) {
        if (currentDownActionIds.size() == 0){
            return;
        }
        int index = event.findPointerIndex(currentDownActionIds.get(currentDownActionIds.size()-1));
        if (index >= 0 && event.getPointerCount() > index) {
            preTouchPoint.set(event.getX(index), event.getY(index));
        }
    }

    private void addPoint(MotionEvent event){
         currentDownActionIds.add(event.getPointerId(event.getActionIndex()));
    }

    private void removePoint(MotionEvent event){
        int pointerIndex = currentDownActionIds.indexOf(event.getPointerId(event.getActionIndex()));
        if (pointerIndex < 0){
            return;
        }
        currentDownActionIds.remove(pointerIndex);
    }

    private void clearPoint(){
        currentDownActionIds.clear();
    }


    /**
     * Horizontal movement of the tracked finger since the last remembered point, or 0 if that
     * pointer is missing from the event.
     */
    private float getDeltaX(MotionEvent event) {
        int index = event.findPointerIndex(currentDownActionIds.get(currentDownActionIds.size()-1));
        if (index < 0 || index >= event.getPointerCount()) {
            return 0.0f;
        }
        return event.getX(index) - preTouchPoint.x;
    }

    private float getDeltaY(MotionEvent event) {
        int index = event.findPointerIndex(currentDownActionIds.get(currentDownActionIds.size()-1));
        if (index < 0 || index >= event.getPointerCount()) {
            return 0.0f;
        }
        return event.getY(index) - preTouchPoint.y;
    }

    private boolean drawNextFirst;

    /**
     * 按手指移动的距离水平滚动，越界时切换到上一个或下一个view
     */
    public void scroll(float dx) {
        // Moving the finger right (positive dx) must move the content right, so it reduces the
        // offset.
        dx = -dx;
        if (itemViews == null || itemViews.size() < 2) {
            return;
        }
        if (getMeasuredWidth() <= 0) {
            return;
        }
        scrollOffset += dx;
        if (scrollOffset < 0) {
            // Crossing below 0 steps back one page, wrapping to the last page: with 4 pages, index
            // 0 becomes 3, and an offset of -40 in a width of 1000 becomes 960.
            currentIndex = (currentIndex - 1 < 0 ? itemViews.size() : currentIndex) - 1;
            scrollOffset = getMeasuredWidth() + scrollOffset;
        }
        // Crossing the width steps forward, wrapping to 0: index 3 of 4 with an offset of 1010
        // becomes index 0 with an offset of 10.
        if (scrollOffset >= getMeasuredWidth()) {
            currentIndex = (currentIndex + 1) % itemViews.size();
            scrollOffset = scrollOffset - getMeasuredWidth();
        }
        if (backgroundCallback != null) {
            // The position is the fractional page: index 2 with an offset of 250 in a width of
            // 1000 gives 2.25.
            backgroundCallback.scroll(dx, (currentIndex + scrollOffset / getMeasuredWidth()));
        }
        // When the index has changed since the last call, drawNextFirst records whether the step
        // went backward, that is, whether the new next page is the old current one; otherwise its
        // previous value stands.
        Integer setLastToNext = 1;
        if (lastSelectedIndex != currentIndex && lastSelectedIndex != -1) {
            setLastToNext = null;
        }
        if (setLastToNext == null) {
            drawNextFirst = ((currentIndex + 1) % itemViews.size()) == lastSelectedIndex;
        }
        lastSelectedIndex = currentIndex;
        // At rest (offset 0) only the current page is in view, so the reversed draw order is
        // dropped.
        drawNextFirst = drawNextFirst && scrollOffset != 0;
        if (itemViews.get(currentIndex).getParent() == null) {
            addView(itemViews.get(currentIndex));
        }

        if (itemViews.get((currentIndex + 1) % itemViews.size()).getParent() == null) {
            addView(itemViews.get((currentIndex + 1) % itemViews.size()));
        }
        invalidate();
    }

    public boolean isDraging() {
        return dragging;
    }

    /**
     * With at least two pages and a valid index, only the current and next pages are drawn. The
     * next page goes underneath when drawNextFirst is set, so the page entering from the left
     * stays on top; in every other case normal child drawing applies.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        if (itemViews == null) {
            super.dispatchDraw(canvas);
        } else if (itemViews.size() == 0) {
            super.dispatchDraw(canvas);
        } else if (itemViews.size() == 1) {
            super.dispatchDraw(canvas);
        } else if (itemViews.size() <= currentIndex) {
            super.dispatchDraw(canvas);
        } else {
            if (itemViews.get(currentIndex).getParent() == null) {
                addView(itemViews.get(currentIndex));
            }
            if (itemViews.get((currentIndex + 1) % itemViews.size()).getParent() == null) {
                addView(itemViews.get((currentIndex + 1) % itemViews.size()));
            }
            if (drawNextFirst) {
                drawChild(canvas, itemViews.get((currentIndex + 1) % itemViews.size()), getDrawingTime());
                drawChild(canvas, itemViews.get(currentIndex), getDrawingTime());
            } else {
                drawChild(canvas, itemViews.get(currentIndex), getDrawingTime());
                drawChild(canvas, itemViews.get((currentIndex + 1) % itemViews.size()), getDrawingTime());
            }
        }
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (itemViews == null) {
            return super.drawChild(canvas, child, drawingTime);
        }
        // Canvas state is saved around each child, so the callback's translate, clip and scale
        // apply to that child only.
        canvas.save();
        if (backgroundCallback != null) {
            backgroundCallback.drawBackground(canvas, this, currentIndex, scrollOffset * 1.0f / getMeasuredWidth(), itemViews.indexOf(child), itemViews.size(), drawNextFirst);
        }
        boolean r = super.drawChild(canvas, child, drawingTime);
        canvas.restore();
        return r;
    }


    /**
     * Index of the page covering the horizontal centre: with a width of 1000, an offset of 499
     * gives currentIndex and 500 gives the next page, wrapped. Returns 0 before measuring or when
     * there is no data.
     */
    public int getCurrentMiddleIndex() {
        if (itemViews == null || getMeasuredWidth() == 0) {
            return 0;
        }
        if (scrollOffset < getMeasuredWidth() / 2.0f) {
            return currentIndex;
        }
        return (currentIndex + 1) % itemViews.size();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The frame that reaches the target offset reports the new selection, clears the busy
        // flag, re-arms auto-scroll if it is wanted and stops the animator.
        if (animation.getAnimatedValue().equals(animationEndOffset)) {
            setData(animation);
            isScrolling = false;
            if (autoScrollActive){
                startAutoScroll();
            }
            animation.cancel();
        }
        float floatValue = (float) animation.getAnimatedValue();
        // Passing scrollOffset minus the animated value makes scroll() move the offset to that
        // value: an offset of 300 and a value of 500 give a dx of 200 and an offset of 500.
        // Reaching the full width then wraps to the next page at offset 0.
        scroll(-floatValue + scrollOffset);
    }

    private void setData(ValueAnimator animation) {
        if (backgroundCallback != null) {
            backgroundCallback.currSelect(getCurrentMiddleIndex());
        }
    }

    private boolean isScrolling = false;

    /**
     * Bound to the looper of the thread that constructs the view, so the runnable runs on that
     * thread.
     */
    private Handler mHandler = new Handler(Looper.myLooper());

    /**
     * Re-arms a single pending advance after autoScrollSpace; this needs at least two pages and
     * the auto-scroll flag.
     */
    public void startAutoScroll() {
        if (itemViews == null || itemViews.size() < 2 || !isAutoScroll){
            return;
        }
        autoScrollActive = true;
        mHandler.removeCallbacks(task);
        mHandler.postDelayed(task, autoScrollSpace);
    }

    /**
     * Does nothing when delay is true; otherwise behaves like startAutoScroll().
     */
    public void startAutoScroll(boolean delay) {
        if (delay){
            return;
        }
        if (itemViews == null || itemViews.size() < 2 || !isAutoScroll){
            return;
        }
        autoScrollActive = true;
        mHandler.removeCallbacks(task);
        mHandler.postDelayed(task, autoScrollSpace);
    }

    private Runnable task = new Runnable() {
        @Override
        public void run() {
            // Skips while a gesture or settle animation is in progress, or after auto-scroll was
            // stopped; the next re-arm happens when a settle animation ends.
            if (isScrolling || !autoScrollActive) {
                return;
            }
            isScrolling = true;
            long duration = 0;
            if (backgroundCallback != null) {
                // The callback's returned delay, such as the length of a page-shrink animation,
                // postpones the slide so the two effects run one after the other.
                duration = backgroundCallback.onPreSwitch(getCurrentMiddleIndex());
            }
            // Any target other than currentIndex makes setData run the offset to the full width,
            // advancing one page at normal speed.
            setData(duration,currentIndex + 1 % itemViews.size(),1.0f);
        }
    };

    /**
     * Marks auto-scroll as wanted and arms it now unless the view is busy; a running settle
     * animation arms it when it ends.
     */
    @Override
    public void autoScroll() {
        autoScrollActive = true;
        if (!isScrolling){
            startAutoScroll();
        }
    }

    @Override
    public void stopAutoScroll() {
        // Clearing the flag also makes the runnable and the end of a settle animation skip their
        // advance and re-arm.
        autoScrollActive = false;
        mHandler.removeCallbacks(task);
    }

    private IItemClickListener itemClickListener;

}
