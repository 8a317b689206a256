// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan): a Taobao page given by its URL.
package com.alibaba.baichuan.android.trade.page;

public class AlibcBasePage {
    public final String url;

    protected AlibcBasePage(String url) {
        this.url = url;
    }
}
