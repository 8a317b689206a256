// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan): affiliate ids (ignored).
package com.alibaba.baichuan.trade.biz.core.taoke;

public class AlibcTaokeParams {
    public AlibcTaokeParams(String adzoneId, String subPid, String unionId) {
    }
}
