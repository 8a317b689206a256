/*
 * Contact entry holding an image URL, a display name and an account string.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;

/**
 * 联系人
 */

public class ContactBean implements IBean, Serializable {

    public String image;
    public String name;
    public String account;
}
