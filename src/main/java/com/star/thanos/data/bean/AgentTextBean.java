package com.star.thanos.data.bean;

import java.io.Serializable;

/**
 * 代理相关 文本 的javabean
 */
public class AgentTextBean implements IBean, Serializable{
    /**
     * dataType : login_info
     * dataCount : 0
     * dataDate : 2018-10-05
     */

    public String dataType;
    /**
     * dataCount is a String even though the sample value is numeric.
     */
    public String dataCount;
    public String dataDate;
}
