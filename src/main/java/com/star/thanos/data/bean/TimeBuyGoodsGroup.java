/*
 * Page of limited-time goods: whatever BaseGroup carries plus a TimeBuyGoods list, initialised
 * empty rather than null.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TimeBuyGoodsGroup extends BaseGroup implements IBean, Serializable {
    public List<TimeBuyGoods> data = new ArrayList<>();
}
