/*
 * Paged purchase messages: data begins as an empty list, and paging comes from BaseGroup.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购买消息列表
 */

public class BuyMessageGroup extends BaseGroup implements IBean, Serializable {
    public List<BuyMessageBean> data = new ArrayList<>();
}
