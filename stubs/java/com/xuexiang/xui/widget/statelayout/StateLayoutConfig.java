// Stand-in for XUI's StateLayoutConfig: resources for MultipleStatusView's empty state (0 = none).
package com.xuexiang.xui.widget.statelayout;

public class StateLayoutConfig {
    public int emptyImageRes;
    public int emptyMessageRes;
}
