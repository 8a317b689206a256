/*
 * A PubGoodsBean with an extra avatars list and the strings zhe1 and zhe2.
 */
package com.star.thanos.data.bean;

import java.util.List;

/**
 * 限时抢购商品
 */
public class TimeBuyGoods extends PubGoodsBean {
    public List<String> avatars;
    public String zhe1;
    public String zhe2;
}
