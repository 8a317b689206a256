/*
 * One themed venue: topic id and name, banner, page and share URLs, a countdown in rest_time, and
 * two separate goods lists, goodsItems and items.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 会场
 */
public class ThemeGoodsBean implements IBean, Serializable {
    public String topicId;
    public String topicName;
    public String banner;
    public String url;
    public String shareUrl;
    /**
     * 剩余秒数
     */
    public long rest_time;
    public List<PubGoodsBean> goodsItems;
    public List<PubGoodsBean> items;
}
