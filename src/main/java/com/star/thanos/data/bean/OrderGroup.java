package com.star.thanos.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 淘宝订单
 */
public class OrderGroup extends BaseGroup implements IBean, Serializable {
    /**
     * Starts empty rather than null.
     */
    public List<OrderBean> data = new ArrayList<>();
}
