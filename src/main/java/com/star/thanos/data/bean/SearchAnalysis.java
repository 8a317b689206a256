/*
 * Plain serializable holder with the public fields title, pict_url and num_iid.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;

/**
 * 淘口令解析结果
 */
public class SearchAnalysis implements IBean, Serializable {
    public String title;
    public String pict_url;
    public String num_iid;
}
