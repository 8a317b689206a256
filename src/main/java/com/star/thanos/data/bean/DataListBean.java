package com.star.thanos.data.bean;

import java.io.Serializable;

public class DataListBean implements IBean, Serializable {

    /**
     * id : 15
     * name : ninejie
     * desc : 花鸟图案 修身 男款背心
     * img : //img.alicdn.com/bao/uploaded/i3/2593564949/TB1bQeAReCM.eBjt_vX_33f_tbvp.jpg_400x400.jpg
     * url : https://detail.tmall.com/item.htm?id=533460973673
     * groupt_id : 1
     */

    public int id=0;
    /**
     * Every field has a default, empty or 0, so unset values never read as null. groupt_id keeps
     * the key spelling used by the data.
     */
    public String name="";
    public String desc="";
    public String img="";
    public String url="";
    public int groupt_id=0;
}
