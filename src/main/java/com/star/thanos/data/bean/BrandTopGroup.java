/*
 * Serializable group holding BrandTopBean entries in a list that starts empty, not null.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BrandTopGroup extends BaseGroup implements IBean,Serializable {
    public List<BrandTopBean> data = new ArrayList<>();
}
