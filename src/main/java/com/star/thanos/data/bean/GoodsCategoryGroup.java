/*
 * Paged goods categories: data starts empty, and paging is inherited from BaseGroup.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsCategoryGroup extends BaseGroup implements IBean, Serializable {
    public List<GoodsCategory> data = new ArrayList<>();
}
