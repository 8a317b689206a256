/*
 * Goods record used both as a list row and as detail data. Prices, coupon amounts and commission
 * amount are strings, while rates, scores and sales counts are numbers. getItemType returns the
 * mutable itemType field, 0 by default, so the row layout is whatever the creator stores there.
 */
package com.star.thanos.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PubGoodsBean implements IBean, Serializable, MultiItemEntity {

    /*加密ID*/
    public String id;
    /*宝贝ID*/
    public String goodsId;
    /*所属叶子类目id*/
    public int cid;
    /*商品近30天销量*/
    public int monthSales;
    /**
     * 商品标题
     */
    public String title;
    /**
     * Second title beside title; it has no default, so it is null until set.
     */
    public String dtitle;
    /**
     * 商品描述
     */
    public String desc;
    /**
     * 店铺名称
     */
    public String shopName;
    /**
     * 店铺logo
     */
    public String shopLogo;
    /**
     * 店铺id
     */
    public String sellerId;
    /**
     * 优惠券结束时间
     */
    public String couponEndTime;
    /**
     * 优惠券开始时间
     */
    public String couponStartTime;
    /**
     * 优惠券面额
     */
    public String couponPrice = "";
    /**
     * 优惠券总数量
     */
    public String couponTotalNum;
    /**
     * 优惠券剩余数量
     */
    public String couponReceiveNum;
    /**
     * 优惠券使用条件
     */
    public String couponConditions;
    /**
     * 优惠券信息
     */
    public String couponLink;
    /**
     * 佣金类型 暂时无法区分 1-》 3
     */
    public int commissionType;
    /**
     * 佣金比例，指的是佣金占券后价格的百分比
     */
    public double commissionRate;
    /**
     * 佣金 暂时无法区分
     */
    public String commissionAmount = "";
    /**
     * 优惠券后价格
     */
    public String actualPrice = "";
    /**
     * 原价
     */
    public String originalPrice = "";
    /**
     * 优惠券推广链接中的商品 淘口令使用
     */
    public String itemLink;
    /**
     * 商品主图
     */
    public String mainPic;

    /**
     * Image list that starts empty; detailPics, by contrast, stays null until set.
     */
    public List<String> imgs = new ArrayList<>();
    /**
     * 二合一优惠券推广链接
     */
    public String quanMLink;
    /**
     * 商品所属的一级类目id
     */
    public int tbcid;
    /**
     * 店铺等级
     */
    public int shopLevel;
    /**
     * 是否包邮
     */
    public int yunfeixian;
    /**
     * 2小时销量
     */
    public int twoHoursSales;
    /**
     * 商品详情图片
     */
    public List<String> detailPics;

    public String hzQuanOver;

    public int haitao;
    /**
     * 进店链接
     */
    public String shortUrl;


    public int goldSellers;

    /**
     * Percent and score fields below are doubles, unlike the string price and coupon fields above.
     */
    public double servicePercent;

    /**
     * 商品返点
     */
    public double discounts;

    public double descScore;

    public double serviceScore;

    public String shopType;

    public String teamName;

    public int dailySales;

    public String marketingMainPic;

    /**
     * Reads the itemType field declared further down, so that field must be set before the bean is
     * shown in a multi-type list.
     */
    @Override
    public int getItemType() {
        return itemType;
    }


    public String createTime;
    public double shipPercent;
    public String brandName;
    public double dsrPercent;
    /**
     * 品牌id
     */
    public String brandId;
    public double shipScore;
    public int activityType;
    public int hotPush;
    public String updated_at;
    public double dsrScore;
    /**
     * Estimated amount as a string with no default, unlike commissionAmount, which starts empty.
     */
    public String estimateAmount;
    public int tchaoshi;
    /**
     * 是否是品牌商品
     */
    public int brand;
    /**
     * 图文内容
     */
    public String html = "";
    /**
     * item 类型
     */
    public int itemType = 0;


    /**
     * Defaults to an empty string, so it stays non-null unless null is assigned.
     */
    public String keyword = "";

    /**
     * Timestamps kept as raw strings with no default.
     */
    public String created_at;
    public String deleted_at;

    /**
     * 活动开始时间
     */
    public String activityStartTime;
    /**
     * 活动结束时间
     */
    public String activityEndTime;

    /**
     * Per-instance flag starting false. It is not transient, so it is serialized along with the
     * data.
     */
    public boolean selected = false;

}
