/*
 * Robolectric tests of what MainActivity offers when it resumes with text on the clipboard. A
 * goods link brings a goods dialog, plain text or a failed analysis brings a search dialog, and
 * text the app shared itself brings neither. copy puts plain text on the system ClipboardManager;
 * resume starts or re-resumes MainActivity and advances the main looper 600 ms. shown and awaitOne
 * pick dialogs by a view id only that kind of dialog holds. The main field carries the controller
 * from the first resume to later ones, so resume(true) must come first.
 */
package com.star.thanos.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.star.thanos.R;
import com.star.thanos.TestApp;
import com.star.thanos.ui.activity.MainActivity;
import com.star.thanos.ui.activity.goods.SearchListActivity;
import com.star.thanos.utils.AppStatusManager;
import com.star.thanos.utils.ClipboardUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ClipboardSearchTest {

    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        AppStatusManager.getInstance().setAppStatus(1);
    }

    private static void copy(String text) {
        clipboard().setPrimaryClip(ClipData.newPlainText("test", text));
    }

    /** The clipboard is read 500 ms after onResume. */
    private void resume(boolean first) {
        if (first) main = Robolectric.buildActivity(MainActivity.class).setup();
        else main.pause().resume();
        // 600 ms leaves a 100 ms margin over the read delay; a shorter idle could return before
        // the clipboard is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static List<Dialog> shown(int viewId) {
        // ShadowDialog keeps every dialog shown so far, dismissed ones included, so these counts
        // add up across the whole test.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(viewId) != null).collect(Collectors.toList());
    }

    private static Dialog awaitOne(int viewId) {
        // Needs exactly one matching dialog, and that one must still be showing.
        TestApp.waitFor(() -> shown(viewId).size() == 1 && shown(viewId).get(0).isShowing());
        return shown(viewId).get(0);
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) TestApp.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private Intent nextStarted(Class<?> screen) {
        Intent intent;
        // Pops started intents until one targets the given screen, skipping the rest; returns null
        // when the queue runs out.
        do {
            intent = shadowOf(TestApp.getApplication()).getNextStartedActivity();
        } while (intent != null && !intent.getComponent().getClassName().equals(screen.getName()));
        return intent;
    }

    @Test
    public void aCopiedGoodsLinkShowsTheGoodsDialogOnce() {
        copy("好物推荐 http://item.shop.example/item.htm?id=600100777");
        resume(true);
        Dialog dialog = awaitOne(R.id.tv_goods_name);
        assertTrue(((TextView) dialog.findViewById(R.id.tv_goods_name)).getText().toString().contains("清研丝绒哑光口红"));

        TestApp.click(dialog.findViewById(R.id.btn_close));
        // Closing the goods dialog empties the clipboard, so the second resume finds nothing and
        // the dialog count stays at one.
        TestApp.waitFor(() -> ClipboardUtils.getText().length() == 0);
        resume(false);
        assertEquals(1, shown(R.id.tv_goods_name).size());
    }

    @Test
    public void plainCopiedTextOffersASearchThatOpensTheResults() {
        copy("夏天穿的连衣裙");
        resume(true);
        Dialog dialog = awaitOne(R.id.tv_content);
        assertEquals("夏天穿的连衣裙", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());

        TestApp.click(dialog.findViewById(R.id.btn_tb));
        assertEquals("夏天穿的连衣裙", nextStarted(SearchListActivity.class).getStringExtra("KEY_WORD"));
        AtomicBoolean analysed = new AtomicBoolean();
        // A clipboard change during the second resume shows the app handled the text again; after
        // that, still only one search dialog may have been shown.
        clipboard().addPrimaryClipChangedListener(() -> analysed.set(true));
        resume(false);
        TestApp.waitFor(analysed::get);
        assertEquals(1, shown(R.id.tv_content).size());
    }

    @Test
    public void aServerErrorStillOffersTheTextSearch() {
        // With every request failing, the link cannot be resolved to goods, and the raw text falls
        // back to the search dialog.
        TestApp.server.setFailAll(true);
        copy("http://item.shop.example/item.htm?id=600100777");
        resume(true);
        Dialog dialog = awaitOne(R.id.tv_content);
        assertEquals("http://item.shop.example/item.htm?id=600100777", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void textTheAppCopiedItselfIsNotOffered() {
        copy("￥Ab12Cd34￥ 清研丝绒哑光口红");
        // The same text stored under last_share_content marks it as the app's own share, so the
        // resume must offer neither dialog.
        SPUtils.getInstance().put("last_share_content", "￥Ab12Cd34￥ 清研丝绒哑光口红");
        resume(true);
        assertEquals(0, shown(R.id.tv_content).size() + shown(R.id.tv_goods_name).size());
    }
}
