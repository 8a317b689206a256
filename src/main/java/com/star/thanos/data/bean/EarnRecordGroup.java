/*
 * Paged earnings records: data starts empty, and paging fields come from BaseGroup.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EarnRecordGroup extends BaseGroup implements IBean, Serializable {
    public List<EarnRecordBean> data = new ArrayList<>();
}
