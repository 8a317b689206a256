/*
 * Paged flash-sale slots: data starts empty, and paging comes from BaseGroup.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 9.9的抢购数据
 */

public class RobTimeGroup extends BaseGroup implements IBean, Serializable {
    public List<RobTimeBean> data = new ArrayList<>();
}
