/*
 * Earnings record for a multi-type list, tagged with view type 608, which differs from the 600 and
 * 606 used for messages and orders. Amounts are strings. The inner Attach, holding trade
 * settlement figures, is Serializable itself, as Java serialization requires for any non-null
 * field.
 */
package com.star.thanos.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class EarnRecordBean implements IBean, Serializable, MultiItemEntity {

    @Override
    public int getItemType() {
        return 608;
    }

    public String id;
    public String user_id;
    public String amount;
    public String action;
    public String balance;
    public String remark;
    public Attach attach;
    public String created_at;
    public String updated_at;
    public String deleted_at;
    public User user;

    public class Attach implements Serializable {
        public String trade_id;
        public String settle_amount;
        public String service_fee;
        public String service_fee_rate;
        public String subsidy_amount;
    }
}
