/*
 * Shop under a brand: display name and seller id, with the id kept as text.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;

public class BrandShopBean implements IBean, Serializable{


    /**
     * name : 跑男（PAONAN）官方旗舰店
     * sellerId : 3032886515
     */

    public String name;
    public String sellerId;
}
