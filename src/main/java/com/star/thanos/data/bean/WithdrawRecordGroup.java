/*
 * Groups a list of withdrawal records as one serializable bean.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordGroup extends BaseGroup implements IBean, Serializable {
    /**
     * Starts as an empty list rather than null.
     */
    public List<WithdrawRecordBean> data = new ArrayList<>();
}
