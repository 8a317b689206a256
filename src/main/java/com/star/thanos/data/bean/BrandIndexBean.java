/*
 * Brand row for a multi-type list, carrying brand details, its shops and two separate goods lists.
 */
package com.star.thanos.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class BrandIndexBean implements IBean, Serializable, MultiItemEntity{

    /**
     * brandId : 17472280
     * brandName : 沁园
     * brandLogo : //img01.taobaocdn.com/TB1qk5aIpXXXXbmXpXXSutbFXXX.png.jpg_440x440.jpg
     * simpleLabel : 沁园
     * shop : [{"name":"沁园官方旗舰店","sellerId":"3237197608"}]
     */

    public int brandId;
    public String brandName;
    public String brandLogo;
    public String simpleLabel;
    public List<BrandShopBean> shop;
    public List<PubGoodsBean> goods;
    public List<PubGoodsBean> items;

    @Override
    public int getItemType() {
        // The view type follows brandId. For example, 17472280 gives 0, while 0 or any negative id
        // gives 1, so an entry without a brand id renders as type 1.
        return brandId > 0 ? 0 : 1;
    }
}
