/*
 * Banner data record whose type field also serves as its multi-item view type in adapter-backed
 * lists.
 */
package com.star.thanos.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class Banner extends EventInfo implements IBean, Serializable, MultiItemEntity {
    /**
     * Defaults to 2; getItemType returns it unchanged.
     */
    public int type = 2;

    public int id;
    public String title;
    public String content;
    public String image;
    public String bgImage;
    public String url;

    @Override
    public int getItemType() {
        return type;
    }
}
