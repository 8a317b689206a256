/*
 * Wraps a RecyclerView around a BaseQuickAdapter so that paging and empty states are handled in
 * one place. One of the setAdapter overloads must run first: each overload ends in the
 * LinearLayoutManager variant, which stores the adapter and load-more listener, binds the adapter
 * and, for vertical grids with several spans, widens listed view types to a full row. setNewData
 * replaces the rows and turns load-more on, and loadMoreData appends pages. loadEnd, or a first
 * page with no rows, goes through showEmptyView, which stops any swipe refresh, clears the rows
 * and shows a placeholder image, as the adapter's empty view or, when headers exist, as a footer.
 */
package com.star.thanos.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.thanos.R;
import com.star.thanos.interfaces.IEmptyClickListener;

import java.util.List;

public class CustomRecyclerView<T, K extends BaseViewHolder> extends RecyclerView {
    private Context                         mContext;
    private BaseQuickAdapter<T, K>          mAdapter;
    private BaseQuickAdapter.RequestLoadMoreListener  mLoadMoreListener;        //加载更多的监听
    private SwipeRefreshLayout mSwipeRefreshLayout;     //刷新布局
    private boolean                         isOpenLoadMore  = true;             //是否开启加载更多
    /**
     * Type of the placeholder built last, so that showEmptyView can return the existing view
     * instead of inflating a new one; -1 means none has been built yet.
     */
    private int                             lastEmptyViewType       = -1;

    /**
     * 0 leaves the adapter's own preload setting untouched, because setNewData only forwards a
     * non-zero value.
     */
    private int preLoadNumber = 0; //预加载的item

    public CustomRecyclerView(Context context) {
        super(context);
        // Kept for building layout managers and for inflating placeholder views.
        mContext = context;
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void setAdapter(@NonNull BaseQuickAdapter<T, K> adapter, int orientation) {
        setAdapter(adapter, orientation, null);
    }

    public void setAdapter(@NonNull  BaseQuickAdapter<T, K> adapter, @Nullable BaseQuickAdapter.RequestLoadMoreListener loadMoreListener) {
        setAdapter(adapter, RecyclerView.VERTICAL, loadMoreListener);
    }

    public void setAdapter(@NonNull  BaseQuickAdapter<T, K> adapter, SwipeRefreshLayout mSwipeRefreshLayout,@Nullable BaseQuickAdapter.RequestLoadMoreListener loadMoreListener, int preLoadNumber) {
        // The preload count and refresh layout are only read later, by setNewData and
        // checkRefreshLayout, so storing them after the adapter is attached is fine.
        setAdapter(adapter, RecyclerView.VERTICAL, loadMoreListener);
        this.preLoadNumber  = preLoadNumber;
        this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    }

    public void setAdapter(@NonNull  BaseQuickAdapter<T, K> adapter,SwipeRefreshLayout mSwipeRefreshLayout, int spanCount,int orientation,@Nullable BaseQuickAdapter.RequestLoadMoreListener loadMoreListener, int preLoadNumber) {
        setAdapter(adapter, spanCount, orientation, loadMoreListener);
        this.preLoadNumber  = preLoadNumber;
        this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    }

    public void setAdapter(@NonNull  BaseQuickAdapter<T, K> adapter, int orientation, @Nullable BaseQuickAdapter.RequestLoadMoreListener loadMoreListener) {
        // The layout is never reversed, so rows start at the top or left.
        setAdapter(adapter, new LinearLayoutManager(mContext, orientation, false), loadMoreListener);
    }

    public void setAdapter(@NonNull  BaseQuickAdapter<T, K> adapter, int spanCount,int orientation, @Nullable BaseQuickAdapter.RequestLoadMoreListener loadMoreListener) {
        setAdapter(adapter, new GridLayoutManager(mContext, spanCount, orientation, false), loadMoreListener);
    }

    /**
     * 创建内部Adapter
     * @param adapter
     * @param layoutManager
     * @param loadMoreListener
     */
    public void setAdapter(@NonNull  BaseQuickAdapter<T, K> adapter, @NonNull LinearLayoutManager layoutManager, @Nullable BaseQuickAdapter.RequestLoadMoreListener loadMoreListener) {
        mAdapter = adapter;
        mLoadMoreListener = loadMoreListener;
        super.setAdapter(mAdapter);
        // Binding lets the adapter reach this list; setOnLoadMoreListener later receives the same
        // view.
        mAdapter.bindToRecyclerView(this);
        //处理多item
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager)layoutManager;
            // With one span, or with horizontal scrolling, no lookup is installed and each item
            // keeps the default span.
            if (gridLayoutManager.getSpanCount() > 1 && gridLayoutManager.getOrientation() == RecyclerView.VERTICAL) {
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Example: with a span count of 3, an item whose view type is in the list
                        // returns 3 and fills the row, and any other item returns 1, a third of
                        // the row.
                        int num = 1;
                        //这些类型占满整行
                        int fullSpanList[] = new int[] {273, 546, 1365, 819, 1};
                        int type = mAdapter.getItemViewType(position);
                        for(int i : fullSpanList) {
                            if(type == i) {
                                num = gridLayoutManager.getSpanCount();
                                break;
                            }
                        }
                        return num;
                    }
                });
            }
        }
        // The span lookup is installed before the manager is set, so the first layout already uses
        // it.
        setLayoutManager(layoutManager);
    }


    public boolean setNewData(@NonNull List<T> newData) {
        // With -1, an empty list shows no placeholder and the old rows stay on screen.
        return setNewData(newData, -1, null);
    }

    /**
     * 初始化列表，包含下拉刷新的处理和添加刷新加载更多
     * @param newData
     * @param emptyViewType
     * @param clickListener
     * @return
     */
    public boolean setNewData(@NonNull List<T> newData, int emptyViewType, @Nullable IEmptyClickListener clickListener) {
        // The refresh spinner and load-more are stopped before the data is checked, so they stop
        // even when the page is empty.
        checkRefreshLayout();
        // Null is treated as empty, despite the annotation.
        if (newData == null || newData.size() <= 0) {
            showEmptyView(emptyViewType, clickListener);
            return false;
        } else {
            // Drops a placeholder footer left by an earlier empty state, so it does not trail the
            // real rows.
            removeAllFooterView();
            mAdapter.getData().clear();
            mAdapter.getData().addAll(newData);
            mAdapter.notifyDataSetChanged();
            //设置加载更多
            if (mLoadMoreListener != null && isOpenLoadMore) {
                mAdapter.setLoadMoreView(new MyLoadMoreView());
                mAdapter.setEnableLoadMore(true);
                mAdapter.setOnLoadMoreListener(mLoadMoreListener, this);
                if (preLoadNumber != 0) mAdapter.setPreLoadNumber(preLoadNumber);
            }
            return true;
        }
    }

    /**
     * 加载更多的结尾
     * @param newData
     */
    public boolean loadMoreData(@NonNull List<T> newData) {
        // For an empty page, loadMoreEnd(false) ends paging and keeps the end view rather than
        // hiding it.
        if (newData == null || newData.size() <= 0) {
            mAdapter.loadMoreEnd(false);
            return false;
        } else {
            mAdapter.addData(newData);
            // Completing the load lets the next scroll to the end ask for another page.
            mAdapter.loadMoreComplete();
            return true;
        }
    }

    /**
     * 处理刷新和加载在更多，停止异步刷新
     */
    private void checkRefreshLayout() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Passing true hides the load-more view; setNewData turns it back on when data arrives.
        if (isOpenLoadMore) mAdapter.loadMoreEnd(true);
    }

    /**
     * 设置是否开启加载更多
     * @param openLoadMore
     */
    public void setOpenLoadMore(boolean openLoadMore) {
        isOpenLoadMore = openLoadMore;
    }

    /**
     * 异步加载结束 no more data
     * @param emptyViewType
     */
    public @Nullable View loadEnd(int emptyViewType,@Nullable IEmptyClickListener clickListener) {
        // Any type other than -1 goes to showEmptyView, which for type 2 still returns null while
        // rows exist.
        if (emptyViewType != -1) {
            return showEmptyView(emptyViewType, clickListener);
        }
        // With -1, only paging is marked as finished, and no placeholder is shown.
        if (isOpenLoadMore) mAdapter.loadMoreEnd(false);
        return null;
    }

    /**
     * 显示空视图
     * @param emptyViewType
     */
    private  @Nullable View showEmptyView(int emptyViewType,@Nullable IEmptyClickListener clickListener) {
        checkRefreshLayout();
        // Type -1 never shows anything. Type 2 is skipped while the data list (which excludes
        // headers) holds any rows, so null is returned and the rows
        // stay.
        if (emptyViewType == -1 || (emptyViewType == 2 && mAdapter.getData().size() > 0)) return null;
        // The rows are cleared so that the placeholder is not shown under stale items.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        // Without headers, the adapter's empty view replaces the list; with headers, the
        // placeholder becomes a footer and the headers stay visible.
        if (mAdapter.getHeaderLayoutCount() == 0) {                //没有header，作为emptyView
            // Example: asking for type 0 twice returns the view inflated the first time; asking
            // for 4 next inflates a new one.
            if (lastEmptyViewType == emptyViewType && mAdapter.getEmptyView() != null) return mAdapter.getEmptyView();  //取消重复创建
            lastEmptyViewType = emptyViewType;
           return setEmptyView(emptyViewType, clickListener);
        } else {
            // In footer mode, the placeholder is the first child of the footer layout.
            if (lastEmptyViewType == emptyViewType && mAdapter.getFooterLayout() != null && mAdapter.getFooterLayout().getChildCount() > 0) return mAdapter.getFooterLayout().getChildAt(0);
            lastEmptyViewType = emptyViewType;
            return setFooterView(emptyViewType, clickListener);
        }
    }

    /**
     * 设置空视图
     * @param emptyViewType
     */
    private View setEmptyView(int emptyViewType,@Nullable IEmptyClickListener clickListener) {
        // Any footer from header mode is removed, so the list never shows both a footer
        // placeholder and an empty view.
        removeAllFooterView();      //移除所有footview
        View view = getEmptyView(emptyViewType, clickListener);                      //创建一个空的view
        mAdapter.setEmptyView(view);
        return view;
    }

    /**
     * 设置FooterView
     * @param emptyViewType
     */
    private View setFooterView( int emptyViewType,@Nullable IEmptyClickListener clickListener) {
        // Removing the existing footers first keeps at most one placeholder footer.
        removeAllFooterView();      //移除所有footview
        View view = getEmptyView(emptyViewType, clickListener);                     //创建一个空的view
        mAdapter.addFooterView(view);
        return view;
    }

    /**
     * 获取emptyView
     * @param emptyViewType
     * @return
     */
    private View getEmptyView(int emptyViewType,@Nullable IEmptyClickListener clickListener) {
        // A null root means the attributes on the layout's root are not turned into layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_empty_view, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.img);
        // 0 marks a type with no matching image.
        int drawableId = 0;
        switch (emptyViewType) {
            case 0:
                //无数据
                drawableId = R.mipmap.nodata;
                break;
            case 1:
                //收藏
                drawableId = R.mipmap.default_page_collect;
                break;
            case 2:
                //网络
                drawableId = R.mipmap.default_page_network;
                break;
            case 3:
                drawableId = R.mipmap.default_page_news;
                break;
            case 4:
                //搜索
                drawableId = R.mipmap.default_page_search;
                break;
            case 5:
                //球队
                drawableId = R.mipmap.default_page_team;
                break;
            case 6:
                //商品
                drawableId = R.mipmap.default_page_commodity;
                break;
        }
        // An unknown type, for example 7, returns the layout with its default image and no click
        // handler.
        if (drawableId == 0) return view;
        imageView.setImageResource(drawableId);
        // The handler gets the type, so one listener can tell the placeholders apart.
        if (clickListener != null) view.setOnClickListener((v) -> clickListener.onClick(emptyViewType));
        return view;
    }

    /**
     * 移除所有的footer
     */
    private void removeAllFooterView() {
        // Footers are removed only when the footer layout exists and holds children.
        if (mAdapter.getFooterLayout() != null && mAdapter.getFooterLayout().getChildCount() > 0) mAdapter.removeAllFooterView();
    }

    public void setPreLoadNumber(int preLoadNumber) {
        this.preLoadNumber = preLoadNumber;
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        mSwipeRefreshLayout = swipeRefreshLayout;
    }
}
