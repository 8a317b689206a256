/*
 * CMS record that also serves as a category. list holds child CMSBean entries and starts empty,
 * while the other fields describe one content item.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * CMS bean 类
 */
public class CMSBean implements IBean, Serializable {
    //分类
    public List<CMSBean> list = new ArrayList<>();
    //内容
    public String id;
    public String title;
    public String content;
    public String icon;
    public String updated_at;
    public String created_at;
    public String category_id;
}
