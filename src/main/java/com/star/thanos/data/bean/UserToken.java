/*
 * Login result: the token, the user record and a message count.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;

/**
 * 登录信息
 */
public class UserToken implements IBean, Serializable {
    public Token token;
    public User user;
    public int message_count;
}
