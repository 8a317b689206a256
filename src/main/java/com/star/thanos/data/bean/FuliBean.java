/*
 * Simple pair of a url string and a state string.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;

public class FuliBean implements IBean, Serializable {
    public String url;
    public String state;
}
