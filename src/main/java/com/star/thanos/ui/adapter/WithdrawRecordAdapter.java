/*
 * Renders withdrawal records as list rows, registering one row layout and filling each row's views
 * from a record. The payout method and audit status codes are turned into display labels, and any
 * unknown code shows "--".
 */
package com.star.thanos.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.thanos.R;
import com.star.thanos.data.bean.WithdrawRecordBean;

import java.util.List;

public class WithdrawRecordAdapter extends BaseMultiItemQuickAdapter<WithdrawRecordBean, BaseViewHolder> {


    public WithdrawRecordAdapter(List<WithdrawRecordBean> data) {
        super(data);
        // Rows are laid out by the item type each bean reports, so only beans of type 607 get this
        // layout.
        addItemType(607, R.layout.rv_item_withdraw_record);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, final WithdrawRecordBean item) {
        helper.setText(R.id.tvmethod, getMethod(item.receive_method));
        helper.setText(R.id.tvstatus, getStatus(item.audit_status));
        helper.setText(R.id.tvaccount, item.real_name + "  " + item.receive_account);
        helper.setText(R.id.tvmoney, item.amount);
        helper.setText(R.id.tvtime, item.created_at);

    }



    /**
     * Matching ignores case, so "Alipay" and "ALIPAY" both give the Alipay label; method must not
     * be null because it is dereferenced.
     */
    private String getMethod(String method){
        if (method.equalsIgnoreCase("alipay")){
            return  "支付宝";
        }
        if (method.equalsIgnoreCase("wechat")){
          return  "微信";
        }
        return "--";
    }
    //0=待审核 1=已拒绝 2=已通过
    private String getStatus(String status){
        if (status.equalsIgnoreCase("0")){
            return  "待审核";
        }
        if (status.equalsIgnoreCase("1")){
            return  "已拒绝";
        }
        if (status.equalsIgnoreCase("2")){
            return  "已通过";
        }
        return "--";
    }

}
