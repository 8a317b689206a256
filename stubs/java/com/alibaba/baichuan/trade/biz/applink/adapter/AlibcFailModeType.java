// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan): what to do when the Taobao app cannot open.
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType {
    AlibcNativeFailModeJumpH5
}
