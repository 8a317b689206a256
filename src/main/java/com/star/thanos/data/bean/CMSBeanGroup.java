/*
 * Wraps a list of CMS records, without any BaseGroup paging fields.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CMSBeanGroup implements IBean, Serializable {
    public List<CMSBean> data = new ArrayList<>();
}
