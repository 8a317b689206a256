/*
 * Checks that a failed refresh keeps the base config and commission rates that start-up already
 * stored, both in the SP_VEKE preferences and in the copies AppDataManager holds. The before hook
 * waits until both JSON keys exist, so the test compares against values the app fetched itself at
 * start-up. The test then fails every request, runs both managers' refreshes, and compares before
 * and after.
 */
package com.star.thanos.start;

import static org.junit.Assert.assertEquals;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.star.thanos.TestApp;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.AppDataManager;
import com.star.thanos.utils.BaseConfigManager;
import com.star.thanos.utils.CommissionRateManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Start-up configuration: the stored base config and commission rates are kept on a server error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class StartupConfigTest {
    private final SPUtils sp = SPUtils.getInstance("SP_VEKE");
    /**
     * Both fields are read when JUnit builds the test instance, which happens after Robolectric
     * has created the TestApp application.
     */
    private final AppDataManager data = AppApplication.getApplication().getAppDataManager();

    @Before
    public void startUpFetchesLanded() {
        TestApp.waitFor(() -> sp.contains("basicHeart_json") && sp.contains("commision_rate_json"));
    }

    @Test
    public void aServerErrorKeepsTheStoredValues() {
        String config = sp.getString("basicHeart_json");
        String rates = sp.getString("commision_rate_json");
        // From here on every stub response is an error, so both refreshes below fail.
        TestApp.server.setFailAll(true);
        BaseConfigManager.getInstance().initBaseConfig();
        CommissionRateManager.getInstance().initRateConfig();
        ShadowLooper.idleMainLooper();

        assertEquals(config, sp.getString("basicHeart_json"));
        assertEquals(rates, sp.getString("commision_rate_json"));
        // The privacy link is built from the stub's base URL. It can only match if the config from
        // the earlier successful fetch is still held in memory.
        assertEquals(TestApp.server.baseUrl() + "h5/protocol/privacy", data.getBasicConfig().protocol.privacy);
        // The rate object in memory must serialise back to exactly the stored JSON, so the failed
        // refresh replaced neither field.
        assertEquals(rates, GsonUtils.toJson(data.getCommissionRate()));
    }
}
