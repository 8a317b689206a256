// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan): a Taobao shop page.
package com.alibaba.baichuan.android.trade.page;

public class AlibcShopPage extends AlibcBasePage {
    public AlibcShopPage(String shopUrl) {
        super(shopUrl);
    }
}
