/*
 * Robolectric tests for the goods share screen. Each test reaches it the way a user does: it opens
 * a listed goods' detail screen, clicks the share button, and builds the share activity from the
 * intent that click started. openShare returns only once the notice area is visible, which marks
 * the server's share data as shown. serverShare fetches the same share record straight from the
 * test server with the logged-in token, so expected text comes from the server rather than copies
 * in the test. setUp must run first, because serverShare needs the token it stores.
 */
package com.star.thanos.goods;

import static com.star.thanos.goods.GoodsDetailActivityTest.listItem;
import static com.star.thanos.goods.GoodsDetailActivityTest.nextStarted;
import static com.star.thanos.goods.GoodsDetailActivityTest.open;
import static com.star.thanos.goods.GoodsDetailActivityTest.text;
import static com.star.thanos.goods.GoodsDetailActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.star.thanos.R;
import com.star.thanos.TestApp;
import com.star.thanos.data.bean.SharePicBean;
import com.star.thanos.ui.activity.goods.GoodsDetailActivity;
import com.star.thanos.ui.activity.goods.GoodsShareActivity;
import com.star.thanos.ui.widget.dialog.SaveShareWechatDialog;
import com.star.thanos.utils.AppStatusManager;
import com.star.thanos.utils.ClipboardUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsShareActivityTest {
    /**
     * Access token from the login in setUp; serverShare sends it as a bearer header.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        // App status is set before any screen is built, as the other test classes here also do.
        AppStatusManager.getInstance().setAppStatus(1);
        token = TestApp.login("13800000001").token.access_token;
    }

    /** The share screen as the detail's share button opens it, with the server's share data arrived. */
    private GoodsShareActivity openShare() {
        // listItem and open come from the detail-screen tests; the detail screen is opened for the
        // list entry with this key.
        GoodsDetailActivity detail = open(listItem("Tk8jnt0pu"));
        TestApp.click(detail.findViewById(R.id.ll_goods_to_share));
        // Asserting the started class proves the share button leads to the share screen; the
        // activity is then built from that same intent, so the extras it carries are the ones the
        // detail screen set.
        Intent intent = nextStarted();
        assertEquals(GoodsShareActivity.class.getName(), intent.getComponent().getClassName());
        GoodsShareActivity a = Robolectric.buildActivity(GoodsShareActivity.class, intent).setup().get();
        // The assertions read fields that are filled only after the share response, so returning
        // before the notice layout is visible could see empty text.
        TestApp.waitFor(() -> a.findViewById(R.id.ll_share_notice).getVisibility() == View.VISIBLE);
        return a;
    }

    private JsonObject serverShare() throws Exception {
        // Goods 600100037 is fetched directly; the tests compare its fields with what openShare
        // shows, so this id must be the goods behind the list entry opened there.
        URLConnection c = new URL(TestApp.server.baseUrl() + "api/goods/600100037/share").openConnection();
        c.setRequestProperty("authorization", "Bearer " + token);
        // The whole body is read and decoded as UTF-8 so that non-ASCII text compares equal to
        // what the screen shows; only the envelope's "data" object is returned.
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return new Gson().fromJson(body, JsonObject.class).getAsJsonObject("data");
    }

    private static List<SharePicBean> pictures(GoodsShareActivity a) {
        // Returns the picture adapter's data list, whose isSelect flags the selection tests check
        // after each click.
        return ((BaseQuickAdapter<SharePicBean, ?>) ((RecyclerView) a.findViewById(R.id.rv_goods_img)).getAdapter()).getData();
    }

    @Test
    public void shareScreenShowsTheGoodsTextNoticeAndPictures() throws Exception {
        GoodsShareActivity a = openShare();
        assertEquals(serverShare().get("notice").getAsString(), text(a, R.id.mtv_share));
        // Only the start of the content is checked: title, price and after-coupon price lines;
        // anything after them is free to change.
        assertTrue(text(a, R.id.et_goodsdetail_content).startsWith("花语碎花雪纺连衣裙 热卖包邮\n【价格】69.00元\n【券后价】64.00元"));
        // Three pictures arrive, and only the first is asserted to be selected by default.
        assertEquals(3, pictures(a).size());
        assertTrue(pictures(a).get(0).isSelect);
    }

    @Test
    public void copyTextAndCopyPasswordPutTheServersTextOnTheClipboard() throws Exception {
        GoodsShareActivity a = openShare();
        TestApp.click(a.findViewById(R.id.tv_btn_copy_txt));
        // Copy text copies the content field as currently shown, not a separate server value, and
        // confirms with a toast.
        assertEquals(text(a, R.id.et_goodsdetail_content), ClipboardUtils.getText().toString());
        assertEquals("已复制文案", toast());

        TestApp.click(a.findViewById(R.id.tv_btn_copy_kou_lin));
        // The password copy wraps the server's tpwd value in a fixed prefix and suffix; changing
        // either wrapper breaks this equality.
        assertEquals("復·制这条信息" + serverShare().get("tpwd").getAsString() + ",\n咑閞☞淘ˇ寳App", ClipboardUtils.getText().toString());
    }

    @Test
    public void selectAllSelectsEveryPictureAndAgainNone() {
        GoodsShareActivity a = openShare();
        // fr_select and iv_select toggle the same state: the first click selects every picture,
        // the click on iv_select clears them all.
        TestApp.click(a.findViewById(R.id.fr_select));
        assertTrue(a.findViewById(R.id.iv_select).isSelected());
        assertTrue(pictures(a).stream().allMatch(p -> p.isSelect));
        TestApp.click(a.findViewById(R.id.iv_select));
        assertTrue(pictures(a).stream().noneMatch(p -> p.isSelect));
    }

    @Test
    public void shareToWeChatHandsOverTheSelectedPicturesAndCopiesTheText() {
        GoodsShareActivity a = openShare();
        // Select all first, so all three pictures should be handed over.
        TestApp.click(a.findViewById(R.id.fr_select));
        TestApp.click(a.findViewById(R.id.ll_goodsdetail_share_wechat));
        // A one-element array lets the polling lambda store the intent it finds, since a lambda
        // can only capture effectively final locals.
        Intent[] sent = new Intent[1];
        TestApp.waitFor(() -> (sent[0] = nextStarted()) != null);
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", sent[0].getComponent().getClassName());
        // EXTRA_STREAM holds one entry per selected picture: three after select-all.
        assertEquals(3, sent[0].getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertEquals(text(a, R.id.et_goodsdetail_content), ClipboardUtils.getText().toString());
    }

    @Test
    public void savingWritesThePicturesAndTheQrPoster() {
        GoodsShareActivity a = openShare();
        TestApp.click(a.findViewById(R.id.ll_share_save_pic));
        // Saving first shows SaveShareWechatDialog; the success toast comes later, so it is
        // awaited.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SaveShareWechatDialog);
        TestApp.waitFor(() -> "保存成功".equals(toast()));
        // Exactly three files are expected in the external pictures directory, so it must hold
        // nothing but what this save wrote.
        File[] saved = new File(PathUtils.getExternalPicturesPath()).listFiles();
        assertEquals(3, saved.length);
        for (File f : saved) assertTrue(f.length() > 0);
        // Exactly one saved name is 32 uppercase hex characters, then digits, then .jpg; the other
        // two must not match that pattern.
        assertEquals(1, java.util.Arrays.stream(saved).filter(f -> f.getName().matches("[0-9A-F]{32}\\d+\\.jpg")).count());
    }
}
