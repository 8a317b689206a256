/*
 * Taobao order row for a multi-type list, tagged with view type 606. Status codes, prices and
 * amounts are strings, so tk_status values such as "12" or "3" are compared as text. Buyer name
 * and avatar default to empty strings, and every other field stays null until set.
 */
package com.star.thanos.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 淘宝订单
 */
public class OrderBean implements IBean, Serializable, MultiItemEntity {
    /**
     * Creation and payment times as raw, unparsed strings.
     */
    public String tk_create_time;
    public String tk_paid_time;
    /**
     * 买家昵称
     */
    public String user_name = "";
    /**
     * 买家头像
     */
    public String user_avatar = "";

    /**
     * Trade id kept as a string, so long numeric ids lose no precision.
     */
    public String trade_id;
    /**
     * 总单渠道标识：1-PC总单,2-APP总单
     */
    public String order_type;
    /**
     * 商品id
     */
    public String item_id;
    /**
     * 商品详情链接
     */
    public String item_link;
    /**
     * 商品标题
     */
    public String item_title;
    /**
     * 商品图片
     */
    public String item_img;
    /**
     * 商品单价
     */
    public String item_price;
    /**
     * 预估佣金
     */
    public String estimate_amount;
    /**
     * 订单状态，淘宝客订单状态
     * 订单状态，12-付款，13-关闭，14-确认收货，3-结算成功;
     * 12.拍下未付款(淘宝客订单状态)
     * 13.订单关闭(淘宝客订单状态)
     * 14.订单确认收货(淘宝客订单状态)
     * 3.结算成功(淘宝客订单状态)
     */
    public String tk_status;
    /**
     * Paid price, kept apart from the item_price unit price; like the other amounts it is a
     * string.
     */
    public String tk_paid_price;
    /**
     * 结算后获得的佣金
     */
    public String platform_amount;

    /**
     * 是否是达人专享商品
     */
    public String gid;

    /**
     * 商店中类型
     */
    public String shopType;

    @Override
    public int getItemType() {
        // Fixed tag that keeps orders apart from messages (600) and earnings records (608) in
        // shared adapters.
        return 606;
    }

}
