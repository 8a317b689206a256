/*
 * Search page ad. Gson maps the JSON key "switch", a Java keyword, onto switchX.
 */
package com.star.thanos.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 搜索页面广告位
 */
public class SearchAdBean implements IBean, Serializable {

    //开关
    @SerializedName("switch")
    public String switchX;
    public String imageUrl;
    public String url;
}
