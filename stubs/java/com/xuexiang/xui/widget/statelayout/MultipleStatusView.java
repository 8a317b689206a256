// Stand-in for XUI's MultipleStatusView: switches between its XML content and loading/empty/error/no-network views.
package com.xuexiang.xui.widget.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xuexiang.xui.UIConfig;

import java.util.HashMap;
import java.util.Map;

public class MultipleStatusView extends FrameLayout {
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    private View mNoNetworkView;
    private OnClickListener mOnRetryClickListener;
    private final Map<View, Integer> mContentVisibility = new HashMap<>();

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        mOnRetryClickListener = listener;
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        if (mLoadingView == null) {
            mLoadingView = addState(new ProgressBar(getContext()), null);
        }
        show(mLoadingView);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            int image = UIConfig.getInstance().getStateLayoutConfig().emptyImageRes;
            ImageView imageView = null;
            if (image != 0) {
                imageView = new ImageView(getContext());
                imageView.setImageResource(image);
            }
            int message = UIConfig.getInstance().getStateLayoutConfig().emptyMessageRes;
            mEmptyView = addState(imageView, message != 0 ? getContext().getString(message) : "暂无数据");
        }
        show(mEmptyView);
    }

    public void showError() {
        if (mErrorView == null) {
            // The error and no-network views are built in code with fixed messages; the library
            // inflates layouts that XML attributes can replace.
            mErrorView = addRetryState("加载失败，点击重试");
        }
        show(mErrorView);
    }

    public void showNoNetwork() {
        if (mNoNetworkView == null) {
            mNoNetworkView = addRetryState("网络不可用，点击重试");
        }
        show(mNoNetworkView);
    }

    private View addRetryState(String message) {
        View view = addState(null, message);
        view.setOnClickListener(v -> {
            if (mOnRetryClickListener != null) {
                mOnRetryClickListener.onClick(v);
            }
        });
        return view;
    }

    /** A centred column of an optional view and an optional message, filling this layout. */
    private View addState(View top, String message) {
        LinearLayout state = new LinearLayout(getContext());
        state.setOrientation(LinearLayout.VERTICAL);
        state.setGravity(Gravity.CENTER);
        state.setClickable(true);
        if (top != null) {
            state.addView(top);
        }
        if (message != null) {
            TextView text = new TextView(getContext());
            text.setText(message);
            text.setGravity(Gravity.CENTER);
            state.addView(text);
        }
        addView(state, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return state;
    }

    /** Shows only the given state view, or the content children (with their own visibility) when null. */
    private void show(View stateView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mLoadingView || child == mEmptyView || child == mErrorView || child == mNoNetworkView) {
                child.setVisibility(child == stateView ? VISIBLE : GONE);
            } else if (stateView == null) {
                Integer saved = mContentVisibility.remove(child);
                if (saved != null) child.setVisibility(saved);
            } else if (!mContentVisibility.containsKey(child)) {
                mContentVisibility.put(child, child.getVisibility());
                child.setVisibility(GONE);
            }
        }
    }
}
