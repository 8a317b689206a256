/*
 * Page of users: whatever BaseGroup carries plus a User list, initialised empty rather than null.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserGroup extends BaseGroup implements IBean, Serializable {
    public List<User> data = new ArrayList<>();
}
