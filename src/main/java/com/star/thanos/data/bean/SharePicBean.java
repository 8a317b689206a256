/*
 * One choosable share image: its URL plus a selection flag and a first-position flag. The single
 * constructor sets all three, and they stay public so callers can change them.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;

/**
 * 分享页可选图片
 */
public class SharePicBean implements IBean, Serializable {
    public String picUrl;
    public boolean isSelect;
    public boolean isFirst;

    public SharePicBean(String picUrl, boolean isSelect, boolean isFirst) {
        this.picUrl = picUrl;
        this.isSelect = isSelect;
        this.isFirst = isFirst;
    }
}
