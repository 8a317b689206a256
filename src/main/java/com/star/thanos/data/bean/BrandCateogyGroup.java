/*
 * Paged list of brand categories: data starts empty, and paging comes from BaseGroup.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BrandCateogyGroup extends BaseGroup implements IBean, Serializable {
    public List<BrandCategory> data = new ArrayList<>();
}
