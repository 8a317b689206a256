/*
 * Header block for a brand list. type, name and title default to 0 and empty strings, and items to
 * an empty list.
 */
package com.star.thanos.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BrandTopBean implements IBean, Serializable , MultiItemEntity{

    /**
     * type : 0
     * name :
     * title : 跑男（PAONAN）官方旗舰店
     */

    public int type = 0;
    public String name = "";
    public String title = "";
    public List<DataListBean> items = new ArrayList<>();

    @Override
    public int getItemType() {
        // Returns 1 whatever the type field holds.
        return 1;
    }
}
