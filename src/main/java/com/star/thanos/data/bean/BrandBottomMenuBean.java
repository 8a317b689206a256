/*
 * One brand entry with id, name, logo, short label and the list of its shops.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;
import java.util.List;

public class BrandBottomMenuBean implements IBean, Serializable{


    /**
     * brandId : 19414994
     * brandName : 和路雪（HeLuXue）
     * brandLogo : //img04.taobaocdn.com/tfscom/i3/TB1wAOZJpXXXXbxXXXXSutbFXXX.jpg
     * simpleLabel : 40年经典，风靡全球，全球知名冰淇淋品牌，欧洲第一冰淇淋品牌，核心技术与香港雀巢共享，50年来，一直致力于向全球所有需要美味冰淇淋的人群提供最营养、最健康的沁爽美味，是和路雪集团的科技原动力，拥有与国际同步的冷藏链和运输系统
     * shop : [{"name":"和路雪饮品官方旗舰店","sellerId":"2112571939"}]
     */

    public String brandId;
    public String brandName;
    /**
     * The sample shows a protocol-relative value starting with //, so it carries no scheme of its
     * own.
     */
    public String brandLogo;
    public String simpleLabel;
    public List<BrandShopBean> shop;
}
