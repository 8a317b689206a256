/*
 * Agent dashboard payload. Four TextInfo blocks each carry a single count and date as strings.
 * invite_info is a CharInfo whose count and date lists run in parallel for a chart.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;
import java.util.List;

public class AgentDataBean implements IBean, Serializable {

    /**
     * login_info : {"count":0,"date":"2018-10-05"}
     * un_login_info : {"count":5,"date":"2018-10-05"}
     * order_info : {"count":0,"date":"2018-10-05"}
     * un_order_info : {"count":5,"date":"2018-10-05"}
     * invite_info : {"count":[0,0],"date":["2018-10-04","2018-10-05"]}
     */

    public TextInfo login_info;
    public TextInfo un_login_info;
    public TextInfo order_info;
    public TextInfo un_order_info;
    public CharInfo invite_info;

    /**
     * Non-static inner class, so each instance belongs to an enclosing AgentDataBean. CharInfo
     * below is declared the same way.
     */
    public class TextInfo {
        /**
         * count : 0
         * date : 2018-10-05
         */

        public String count;
        public String date;
    }

    public class CharInfo {
        public List<Integer> count;
        public List<String> date;
    }
}
