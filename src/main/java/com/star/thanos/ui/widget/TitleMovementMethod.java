/*
 * Gives a `TextView` tap handling for `ClickableSpan`s: on press it finds the span under the
 * finger, selects it and overlays a background highlight. On release it fires that span's
 * `onClick` and clears the highlight and selection, and any other non-move action also clears the
 * highlight. `mClickLinks` and `mBgSpan` carry state from the press to the later events of the
 * same gesture. `isPassToTv` reports whether the last press missed every link.
 */
package com.star.thanos.ui.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.method.Touch;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.star.thanos.R;
import com.star.thanos.ui.AppApplication;

public class TitleMovementMethod extends BaseMovementMethod {
    public final String TAG = TitleMovementMethod.class.getSimpleName();
    private BackgroundColorSpan mBgSpan;
    //当前文本框被点击的text
    private ClickableSpan[] mClickLinks;

    /**
     * Both constants are resolved through the application's resources, so construction needs
     * `AppApplication` initialised.
     */
    private static final int DEFAULT_COLOR_ID = R.color.transparent;
    private static final int DEFAULT_CLICKABLEA_COLOR_ID = R.color.default_clickable_color;

    private int clickableSpanBgClor;
    private int textViewBgColor;

    /**
     * False after a press that landed on a `ClickableSpan`, true after one that missed; only
     * `onTouchEvent` sets it.
     */
    private boolean isPassToTv = true;

    public boolean isPassToTv() {
        return isPassToTv;
    }

    private void setPassToTv(boolean passToTv) {
        isPassToTv = passToTv;
    }

    public TitleMovementMethod() {
        textViewBgColor = ResourcesCompat.getColor(AppApplication.getApplication().getResources(), DEFAULT_CLICKABLEA_COLOR_ID, null);
        clickableSpanBgClor = ResourcesCompat.getColor(AppApplication.getApplication().getResources(), DEFAULT_CLICKABLEA_COLOR_ID, null);
    }

    public TitleMovementMethod(int clickableSpanBgClor) {
        this.clickableSpanBgClor = clickableSpanBgClor;
        textViewBgColor = ResourcesCompat.getColor(AppApplication.getApplication().getResources(), R.color.transparent, null);
    }

    /**
     * Both values are colour ints used directly, not resource ids.
     */
    public TitleMovementMethod(int clickableSpanBgClor, int textViewBgColor) {
        this.textViewBgColor = textViewBgColor;
        this.clickableSpanBgClor = clickableSpanBgClor;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates: touch x 50 with padding 10 and
            // scrollX 0 gives layout x 40.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-length range returns every `ClickableSpan` covering the tapped character;
            // only the first is used.
            mClickLinks = buffer.getSpans(off, off, ClickableSpan.class);
            if (mClickLinks.length > 0) {//当手指按下的地方有ClickableSpan ,passToTv (false)不使用tv的onTouchEvent处理点击事件；
                setPassToTv(false);
                // Selecting the span's range plus a background span marks the pressed link until
                // release or cancel.
                Selection.setSelection(buffer, buffer.getSpanStart(mClickLinks[0]), buffer.getSpanEnd(mClickLinks[0]));
                // change click text background color
                mBgSpan = new BackgroundColorSpan(clickableSpanBgClor);
                buffer.setSpan(mBgSpan, buffer.getSpanStart(mClickLinks[0]), buffer.getSpanEnd(mClickLinks[0]),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {//若没有，则 passToTv(true)，使用tv的onTouchEvent来处理点击事件

                setPassToTv(true);
                // A press outside every link tints the whole `TextView` instead, reset to
                // transparent on release.
                widget.setBackgroundColor(textViewBgColor);
            }
        } else if (action == MotionEvent.ACTION_UP) {
            // `mClickLinks` comes from the preceding `ACTION_DOWN` of the same gesture.
            if (mClickLinks.length > 0) {
                mClickLinks[0].onClick(widget);

                if (mBgSpan != null) {
                    buffer.removeSpan(mBgSpan);
                }
            }
            Selection.removeSelection(buffer);
            widget.setBackgroundResource(R.color.transparent);
        } else if (action != MotionEvent.ACTION_MOVE) {
            if (mBgSpan != null) {
                buffer.removeSpan(mBgSpan);
            }
            widget.setBackgroundResource(R.color.transparent);
        }
        // Always delegates to `Touch` afterwards, so text scrolling and dragging still work; its
        // result is returned.
        return Touch.onTouchEvent(widget, buffer, event);
    }
}
