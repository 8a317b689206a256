/*
 * Container of three EquityBean modules (first, second and a carousel) alongside its own id, slug,
 * title and remark. Each module stays null until set.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;

public class EquityListBean implements IBean, Serializable {

    /**
     * id : 1
     * slug : slug
     * title : 4、9创建内容
     * remark : 测试,更新4
     * carousel : {"id":3,"slug":"carousel","title":"4、10,3、首页轮播图","remark":"用于展示首页轮播图","links":[]}
     */

    public int id;
    public String slug;
    public String title;
    public String remark;
    public EquityBean first_module;
    public EquityBean second_module;
    public EquityBean carousel;

}
