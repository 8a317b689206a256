// Stand-in for XUI's UIConfig (com.xuexiang.xui.UIConfig): holds the state-layout config.
package com.xuexiang.xui;

import com.xuexiang.xui.widget.statelayout.StateLayoutConfig;

public final class UIConfig {
    private static final UIConfig INSTANCE = new UIConfig();
    private final StateLayoutConfig mStateLayoutConfig = new StateLayoutConfig();

    public static UIConfig getInstance() {
        return INSTANCE;
    }

    public StateLayoutConfig getStateLayoutConfig() {
        return mStateLayoutConfig;
    }
}
