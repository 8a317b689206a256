/*
 * Shows one paged list of orders, filtered by a scope and status taken from the fragment
 * arguments, and loads each page through ApiManager into an OrderDataItemAdapter. initView sets up
 * the list and requests page 1. The adapter's load-more callback asks for current_page + 1, while
 * pull-to-refresh, changeOrderStatus and search go back to page 1. The fields mStatus and mTradeId
 * act both as request filters and as the check that drops replies to requests made under an older
 * filter. mDataGroup holds the last successful reply and supplies the next page number.
 */
package com.star.thanos.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.star.thanos.R;
import com.star.thanos.data.bean.OrderBean;
import com.star.thanos.data.bean.OrderGroup;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.activity.goods.SearchListActivity;
import com.star.thanos.ui.adapter.OrderDataItemAdapter;
import com.star.thanos.utils.AppToastUtils;
import com.star.thanos.utils.ClipboardUtils;
import com.star.thanos.utils.JumpUtils;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;

public class OrderDataItemFragment extends BaseFragment
        implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.btn_fab)
    ImageView  btnFab;

    /**
     * Scope, status and trade id are sent with every request. Scope is fixed after initView, while
     * status and trade id change through changeOrderStatus and search.
     */
    private String mOrderType = "0";
    private String mStatus = "0";
    private String mTradeId="";
    private OrderDataItemAdapter  mAdapter;
    private OrderGroup mDataGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_data_item;
    }

    @Override
    protected void initView() {
        // Missing arguments or missing keys leave both filters at "0".
        Bundle args = getArguments();
        if (args != null) {
            mOrderType = args.getString("ORDER_SCOPE","0");
            mStatus = args.getString("ORDER_STATUS","0");
        }
        // 默认属性设置
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                                                                    LinearLayoutManager.VERTICAL,
                                                                    false);
        mRecyclerView.setLayoutManager(layoutManager);
        // 适配器绑定
        mAdapter = new OrderDataItemAdapter(new ArrayList<>());
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mAdapter != null && mAdapter.getItem(position) != null) {
                OrderBean goodsBean = mAdapter.getItem(position);
                // An order with neither gid nor item_id falls back to a keyword search on its
                // title. If the title is empty as well, the tap does nothing.
                if (TextUtils.isEmpty(goodsBean.gid)
                        && TextUtils.isEmpty(goodsBean.item_id)) {
                    if (!TextUtils.isEmpty(goodsBean.item_title)){
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_WORD", goodsBean.item_title);
                        ActivityUtils.startActivity(bundle, SearchListActivity.class);
                    }
                }else {
                    JumpUtils.goGoodsDetailById(goodsBean.gid, goodsBean.item_id, goodsBean.shopType);
                }

            }
        });

        // 按列表位置取订单，分页加载后仍对应点击的条目
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only a tap on the order number view copies text, and only when that row has a
            // non-empty trade_id.
            if (view.getId()==R.id.tv_order_number&&position>-1&&mAdapter.getItem(position)!=null
                    && !TextUtils.isEmpty(mAdapter.getItem(position).trade_id)){
                ClipboardUtils.copyText(mAdapter.getItem(position).trade_id);
                AppToastUtils.showShort("复制成功");
            }
        });
        mAdapter.setEnableLoadMore(true);
        mRecyclerView.setAdapter(mAdapter);
        // 请求数据
        requestOrderList(1);
    }

    private void requestOrderList(int page){
        // Snapshot the filters so the success handler can tell whether they changed while this
        // request was in flight.
        final String status = mStatus;
        final String tradeId = mTradeId;
        ApiManager.getInstance().requestOrderList(mOrderType, mStatus,mTradeId, page, new SimpleCallBack<OrderGroup>() {
            @Override
            public void onError(ApiException e) {
                // A failed first page replaces the list with the error view, and its retry repeats
                // the same page. A failed later page only marks load-more as failed and keeps the
                // rows already shown.
                if (page <= 1) {
                    if (mStatusView != null) {
                        mStatusView.setOnRetryClickListener(v -> requestOrderList(page));
                        mStatusView.showError();
                    }
                } else {
                    mAdapter.loadMoreFail();
                }
                ToastUtils.showLong(e.getMessage());
                finishRefresh();
            }

            @Override
            public void onSuccess(OrderGroup response) {
                // Example: page 1 for status "0" is pending when changeOrderStatus("1") runs. The
                // "0" reply then arrives with status != mStatus and is dropped, so it cannot
                // overwrite the "1" list. finishRefresh is not reached on this path.
                if (!TextUtils.equals(status, mStatus) || !TextUtils.equals(tradeId, mTradeId)) {
                    return;
                }
                if (response != null) {
                    mDataGroup = response;
                    // Page 1, or any reply reporting current_page at or below 1, replaces the
                    // list; later pages append to it.
                    if (mDataGroup.current_page <= 1) {
                        mAdapter.setNewData(mDataGroup.data);
                    } else {
                        mAdapter.addData(mDataGroup.data);
                    }

                    // With no further pages, loadMoreEnd stops paging, and its true argument asks
                    // the adapter to hide the end footer.
                    if (mDataGroup.hasMore()){
                        mAdapter.loadMoreComplete();
                    }else {
                        mAdapter.loadMoreEnd(true);
                    }

                    // An empty later page keeps the content view instead of switching to the empty
                    // view.
                    if ((mAdapter.getData().size() > 0)
                            || (mDataGroup.current_page > 1)) {
                        mStatusView.showContent();
                    } else {
                        mStatusView.showEmpty();
                    }
                }
                finishRefresh();
            }
        });
    }

    @Override
    public void onPullRefresh() {
        startRefresh();
        requestOrderList(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Before the first successful reply, or once no pages remain, the request is ignored.
        if (mDataGroup != null && mDataGroup.hasMore()) {
            requestOrderList(mDataGroup.current_page + 1);
        }
    }

    public void changeOrderStatus(String orderStatus){
        // A null or empty status is ignored and leaves the current list as it is.
        if (!TextUtils.isEmpty(orderStatus)){
            mStatus = orderStatus;
        }else {
            return;
        }
        startRefresh();
        requestOrderList(1);

    }

    public void search(String key){
        // Unlike changeOrderStatus, this accepts any key, including an empty one, and always
        // reloads from page 1.
        mTradeId = key;
        startRefresh();
        requestOrderList(1);

    }
}
