/*
 * Generic response carrying a single url string and nothing else.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;

/**
 * 通用格式
 */
public class CommonBean implements IBean, Serializable {
    public String url;
}
