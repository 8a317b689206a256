/*
 * Brand category node with id, title, parent id and icon. brands starts as an empty list rather
 * than null.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BrandCategory implements IBean, Serializable {

    /**
     * id : 396
     * title : 进口食品
     * parent_id : 2
     */

    public String id;
    public String title;
    public String parent_id;
    public String icon;

    public ArrayList<BrandBottomMenuBean> brands = new ArrayList<>();
}
