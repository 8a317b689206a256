// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan): says which page was opened.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
    private final String url;

    public AlibcTradeResult(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "AlibcTradeResult{opened " + url + "}";
    }
}
