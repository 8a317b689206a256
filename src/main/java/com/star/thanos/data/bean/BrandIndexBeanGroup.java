/*
 * Paged list of brand index rows: data starts empty, and paging is inherited from BaseGroup.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BrandIndexBeanGroup extends BaseGroup implements IBean, Serializable {
    public List<BrandIndexBean> data = new ArrayList<>();
}
