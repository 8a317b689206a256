/*
 * Content module with a title, images, a style string and a list of links, where links starts
 * empty. getItemType returns 1 for every instance, the same tag BrandTopBean uses.
 */
package com.star.thanos.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EquityBean implements IBean, Serializable, MultiItemEntity {

    /**
     * id : 1
     * slug : slug
     * title : 4、9创建内容
     * remark : 测试,更新4
     */

    public int id;
    public String slug;
    public String title;
    public String img_title_path;
    public String img_title_url;
    public String bg_img_url;
    public String remark;
    public List<EquityLinks> links = new ArrayList<>();
    public String style;


    @Override
    public int getItemType() {
        return 1;
    }
}
