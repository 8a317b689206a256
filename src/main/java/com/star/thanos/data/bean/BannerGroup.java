/*
 * Serializable group holding banners in a list that starts empty rather than null.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BannerGroup extends BaseGroup implements IBean, Serializable {
    public List<Banner> data = new ArrayList<>();
}
