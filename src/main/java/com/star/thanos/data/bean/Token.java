/*
 * Holds access_token, which BaseApiManager sends as a Bearer authorization header while logged in.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;

public class Token implements IBean, Serializable {
    public String access_token;
}
