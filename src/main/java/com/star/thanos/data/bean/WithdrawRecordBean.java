/*
 * One withdrawal record, also a MultiItemEntity so a multi-type list adapter can choose its row
 * layout.
 */
package com.star.thanos.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 提现记录
 */
public class WithdrawRecordBean implements IBean, Serializable, MultiItemEntity {
    public String amount;
    public String created_at;
    /**
     * alipay / wechat
     */
    public String receive_method;
    public String receive_account;
    public String real_name;
    /**
     * 0=待审核 1=已拒绝 2=已通过
     */
    public String audit_status;

    /**
     * Every record reports the fixed view type 607, so an adapter listing these must register a
     * layout under that same number.
     */
    @Override
    public int getItemType() {
        return 607;
    }
}
