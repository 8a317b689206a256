/*
 * Supplies string tags to a flow layout. When the hot flag is set, the first tag can use its own
 * layout. getView records the position before calling the base class, and getLayoutId reads that
 * position, so the layout choice depends on this call order.
 */
package com.star.thanos.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.star.thanos.R;
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;

public class FlowTagAdapter extends BaseTagAdapter<String, FlowTagAdapter.ViewHolder> {

    /**
     * Position of the view now being built; it holds a meaningful value only during a getView
     * call.
     */
    protected int mPos = 0;
    /**
     * Set through setIsHot. When true, position 0 gets search_label_tv_2 and every other position
     * gets search_label_tv_1.
     */
    protected boolean mIsHot = false;

    public FlowTagAdapter(Context context) {
        super(context);
    }

    @Override
    protected FlowTagAdapter.ViewHolder newViewHolder(View itemView) {
        FlowTagAdapter.ViewHolder holder = new FlowTagAdapter.ViewHolder();
        holder.textView = (TextView) itemView.findViewById(R.id.tv_tag);
        holder.imageView = (ImageView) itemView.findViewById(R.id.iv_hot);
        return holder;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        mPos = position;
        return super.getView(position, convertView, container);
    }

    @Override
    protected int getLayoutId() {
        if (mPos == 0 && mIsHot)
            return R.layout.search_label_tv_2;
        else
            return R.layout.search_label_tv_1;
    }

    @Override
    protected void convert(FlowTagAdapter.ViewHolder viewHolder, String item, int position) {
        if (viewHolder.textView != null) {
            viewHolder.textView.setText(item);
        }
        // The hot icon is shown whenever the inflated layout has an iv_hot view; when that view is
        // not found, imageView stays null and is skipped.
        if (viewHolder.imageView != null) {
            viewHolder.imageView.setVisibility(View.VISIBLE);
        }
    }

    class ViewHolder {
        TextView textView;
        ImageView imageView;

    }

    public void setIsHot(boolean isHot) {
        mIsHot = isHot;
    }
}
