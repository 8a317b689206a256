/*
 * Scales pages around their centres to highlight the selected one, and slides the current and next
 * pages apart by the scroll fraction. Each index keeps a scale in a SparseArray: 0.85 when
 * unselected and 1 when selected. onPreSwitch animates the leaving page down and currSelect
 * animates the arriving page up; each animator writes into scales through onAnimationUpdate and
 * redraws the last view seen in drawBackground.
 */
package com.star.thanos.ui.widget.scroll;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.util.SparseArray;
import android.view.View;

public class BgAnimListener implements IBgCallback,
        ValueAnimator.AnimatorUpdateListener {
    private SparseArray<Float> scales = new SparseArray<>();
    private View lastView;
    private ValueAnimator shrinkAnimator = null;
    private ValueAnimator enlargeAnimator = null;
    private int targetIndex = -1;

    @Override
    public boolean handlesTouch() {
        return true;
    }

    /**
     * Starts with page 0 at full size and every other page shrunk; a count of 0 leaves the map
     * empty.
     */
    public BgAnimListener(int count) {
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                scales.put(i, 0.85f);
            }
            targetIndex = 0;
            scales.put(targetIndex, 1f);
        }
    }

    private int lastShrunkIndex;
    private int lastEnlargedIndex;

    @Override
    public void scroll(float dx, float position) {

    }

    /**
     * Shrinks the target to 0.85 over up to 300 ms, in proportion to how far it sits above 0.85: a
     * scale of 1 gives 300 ms and 0.925 gives 150 ms. Returns that duration, or 0 if the page is
     * already shrunk, or the running duration if it is already shrinking, so the caller can delay
     * its slide. A shrink running on another page is snapped to 0.85 first.
     */
    @Override
    public long onPreSwitch(int target) {
        if (lastShrunkIndex == target && shrinkAnimator != null && shrinkAnimator.isRunning()) {
            return shrinkAnimator.getDuration();
        }
        if (lastShrunkIndex != target && shrinkAnimator != null && shrinkAnimator.isRunning()) {
            scales.put(lastShrunkIndex, 0.85f);
            shrinkAnimator.cancel();
            shrinkAnimator = null;
        }
        if (lastEnlargedIndex == target && enlargeAnimator != null && enlargeAnimator.isRunning()) {
            enlargeAnimator.cancel();
            enlargeAnimator = null;
        }
        if (scales.get(target) == 0.85f) {
            return 0L;
        }
        targetIndex = target;
        shrinkAnimator = ValueAnimator.ofFloat(scales.get(target), 0.85f);
        shrinkAnimator.setDuration((long) (300 * ((scales.get(target) - 0.85f) / 0.14999998f)));
        shrinkAnimator.addUpdateListener(this);
        shrinkAnimator.start();
        lastShrunkIndex = target;
        return shrinkAnimator.getDuration();
    }

    /**
     * Mirror of onPreSwitch: grows the index to 1 with a duration proportional to the remaining
     * gap, so a scale of 0.85 takes 300 ms. An enlarge running on another page is snapped to 1,
     * and a shrink on this page is cancelled.
     */
    @Override
    public void currSelect(int index) {
        if (lastEnlargedIndex == index && enlargeAnimator != null && enlargeAnimator.isRunning()) {
            return;
        }
        if (lastEnlargedIndex != index && enlargeAnimator != null && enlargeAnimator.isRunning()) {
            scales.put(lastEnlargedIndex, 1.0f);
            enlargeAnimator.cancel();
            enlargeAnimator = null;
        }
        if (lastShrunkIndex == index && shrinkAnimator != null && shrinkAnimator.isRunning()) {
            shrinkAnimator.cancel();
            shrinkAnimator = null;
        }
        if (scales.get(index) == 1.0f) {
            return;
        }
        targetIndex = index;
        enlargeAnimator = ValueAnimator.ofFloat(scales.get(index), 1f);
        enlargeAnimator.setDuration((long) (300 * (1.0f - ((scales.get(index) - 0.85f) / 0.14999998f))));
        enlargeAnimator.addUpdateListener(this);
        enlargeAnimator.start();
        lastEnlargedIndex = index;
    }

    @Override
    public void drawBackground(Canvas canvas, View view, int currentIndex, float scrollPercent, int index, int size, boolean drawNextFirst) {
        if (view == null) {
            return;
        }
        lastView = view;
        // The current page shifts left by the scrolled fraction of the width, and the next page
        // starts that far in from the right edge; all other pages are clipped away.
        if (currentIndex == index) {
            canvas.translate(-view.getMeasuredWidth() * scrollPercent, 0);
        } else if ((currentIndex + 1) % size == index) {
            canvas.translate(view.getMeasuredWidth() * (1.0f - scrollPercent), 0);
        } else {
            canvas.clipRect(0, 0, 0, 0);
        }
        if (scales.size() >= index && index >= 0)
            canvas.scale(scales.get(index), scales.get(index), view.getMeasuredWidth() / 2.0f, view.getMeasuredHeight() / 2.0f);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Writes into targetIndex, the index most recently given to onPreSwitch or currSelect when
        // it started an animator.
        scales.put(targetIndex, ((float) animation.getAnimatedValue()));
        if (lastView != null && lastView.getParent() != null)
            lastView.invalidate();
    }
}
