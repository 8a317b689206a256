/*
 * Wraps the list of equity modules; the list starts empty, not null.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EquityGroupBean implements IBean, Serializable {

    public List<EquityBean> list = new ArrayList<>();
}
