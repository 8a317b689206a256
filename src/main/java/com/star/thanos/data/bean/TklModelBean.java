/*
 * Serializable share payload strings: tpwd, a share URL and a notice text.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;

/**
 * 商品分享数据（淘口令）
 */
public class TklModelBean implements IBean, Serializable {
    public String tpwd;
    public String shareUrl;
    public String notice;
}
