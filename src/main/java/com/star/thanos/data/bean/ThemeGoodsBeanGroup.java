/*
 * Page of venues: whatever BaseGroup carries plus a list of ThemeGoodsBean, initialised empty
 * rather than null.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ThemeGoodsBeanGroup extends BaseGroup implements IBean, Serializable {
    public List<ThemeGoodsBean> data = new ArrayList<>();
}
