/*
 * Paging metadata inherited by the list groups, defaulting to page 1 of 1 with 20 per page.
 */
package com.star.thanos.data.bean;

import java.io.Serializable;

/**
 * HTTP返回的数据
 */
public class BaseGroup implements IBean, Serializable {
    public int current_page = 1;// 当前页
    public int last_page = 1;
    private boolean has_more = false;
    public int per_page = 20;
    public int total = 0;
    public int totalNum = 0;
    public int pageId = 0;

    public boolean hasMore() {
        // Recomputed on each call. Page 2 of 3 gives true; page 3 of 3 with pageId 0 gives false.
        has_more = current_page < last_page || pageId > 0;
        return has_more;
    }
}
