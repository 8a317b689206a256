package com.star.thanos.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.star.thanos.TestApp;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.AppDataManager;
import com.star.thanos.utils.BaseConfigManager;
import com.star.thanos.utils.CommissionRateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Start-up configuration (job A1): base config and commission rates from the server, kept on a server error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class StartupConfigTest {
    private final SPUtils sp = SPUtils.getInstance("SP_VEKE");
    private final AppDataManager data = AppApplication.getApplication().getAppDataManager();

    @Before
    public void startUpFetchesLanded() {
        TestApp.waitFor(() -> sp.contains("basicHeart_json") && sp.contains("commision_rate_json"));
        // From here requests run on the calling thread, so each answer is in once the main looper is idle.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    @Test
    public void storesWhatTheServerSent() {
        TestApp.server.store.config.getAsJsonObject("configs").getAsJsonObject("share").addProperty("content", "Buy more, save more");
        TestApp.server.store.config.getAsJsonObject("rates").addProperty("r0", "0.410000");
        BaseConfigManager.getInstance().initBaseConfig();
        CommissionRateManager.getInstance().initRateConfig();
        ShadowLooper.idleMainLooper();

        assertTrue(sp.getString("basicHeart_json").contains("Buy more, save more"));
        assertEquals("Buy more, save more", data.getBasicConfig().share.content);
        assertTrue(sp.getString("commision_rate_json").contains("0.410000"));
        assertEquals("0.410000", data.getCommissionRate().estimateRate);
        assertEquals(TestApp.server.baseUrl() + "h5/protocol/privacy", data.getBasicConfig().protocol.privacy);
    }

    @Test
    public void aServerErrorKeepsTheStoredValues() {
        String config = sp.getString("basicHeart_json");
        String rates = sp.getString("commision_rate_json");
        TestApp.server.setFailAll(true);
        BaseConfigManager.getInstance().initBaseConfig();
        CommissionRateManager.getInstance().initRateConfig();
        ShadowLooper.idleMainLooper();

        assertEquals(config, sp.getString("basicHeart_json"));
        assertEquals(rates, sp.getString("commision_rate_json"));
        assertEquals(TestApp.server.baseUrl() + "h5/protocol/privacy", data.getBasicConfig().protocol.privacy);
        assertEquals(rates, GsonUtils.toJson(data.getCommissionRate()));
    }
}
