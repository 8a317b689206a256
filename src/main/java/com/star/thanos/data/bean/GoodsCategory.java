/*
 * Goods category tree node. sub_categories nests further GoodsCategory nodes and is null until
 * set.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsCategory implements IBean, Serializable {
    public String title;

    public int id;
    public int parent_id;

    public String icon;

    public ArrayList<GoodsCategory> sub_categories;
}
