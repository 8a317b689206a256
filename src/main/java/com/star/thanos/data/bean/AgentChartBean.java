/*
 * One chart series for a single dataType. The sample shows dataDate and dataCount as equal-length
 * parallel lists, so each count belongs to the date at the same index.
 */
package com.star.thanos.data.bean;

import java.util.List;

/**
 * 代理相关 图表的javabean
 */
public class AgentChartBean {

    /**
     * dataType : login
     * dataDate : ["20181005","20181004","20181003","20181002","20181001","20180930","20180929"]
     * dataCount : [0,0,0,0,0,0,0]
     *
     */

    public String dataType;
    public List<String> dataDate;
    public List<Integer> dataCount;

}
