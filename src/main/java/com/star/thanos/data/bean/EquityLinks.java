/*
 * One link inside a module. uri, title and sub_title default to empty strings, while the image URL
 * and path fields stay null until set.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;

public class EquityLinks implements IBean, Serializable {

    /**
     * id : 5
     * uri : http://www.baidu.com
     * title : 5.1
     * sub_title : 5.1
     */

    public int id;
    public String uri = "";
    public String title = "";
    public String sub_title = "";
    public String img_path;
    public String img_url;
    public String bg_img_url;
    public String bg_img_path;

}
