/*
 * Paged goods response carrying two separate goods lists, data and list, each initialized empty.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PubGoodsGroup extends BaseGroup implements IBean, Serializable {

    public List<PubGoodsBean> data = new ArrayList<>();
    public List<PubGoodsBean> list = new ArrayList<>();

}
