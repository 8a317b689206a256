/*
 * Reaches the big-image viewer the way a user does, from a goods detail screen through its share
 * screen. It checks that tapping a picture closes the viewer and that a long press saves files to
 * the external pictures folder. setUp logs in and grants both storage permissions before any
 * screen is built. Each save is confirmed by its success toast, and the toast record is reset
 * afterwards so the next wait cannot match the previous toast.
 */
package com.star.thanos.goods;

import static com.star.thanos.goods.GoodsDetailActivityTest.listItem;
import static com.star.thanos.goods.GoodsDetailActivityTest.nextStarted;
import static com.star.thanos.goods.GoodsDetailActivityTest.open;
import static com.star.thanos.goods.GoodsDetailActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.PathUtils;
import com.star.thanos.R;
import com.star.thanos.TestApp;
import com.star.thanos.data.bean.ImgInfo;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.activity.goods.GoodsDetailActivity;
import com.star.thanos.ui.activity.goods.GoodsShareActivity;
import com.star.thanos.ui.activity.home.BigImgActivity;
import com.star.thanos.utils.AppStatusManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BigImgActivityTest {

    @Before
    public void setUp() throws Exception {
        AppStatusManager.getInstance().setAppStatus(1);
        TestApp.login("13800000001");
        shadowOf(AppApplication.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The big-image screen as a tap on the share screen's picture at this position opens it. */
    private BigImgActivity openFromShare(int position) {
        GoodsDetailActivity detail = open(listItem("Tk8jnt0pu"));
        TestApp.click(detail.findViewById(R.id.ll_goods_to_share));
        GoodsShareActivity share = Robolectric.buildActivity(GoodsShareActivity.class, nextStarted()).setup().get();
        // The test waits for the share notice to be visible before touching the picture list.
        TestApp.waitFor(() -> share.findViewById(R.id.ll_share_notice).getVisibility() == View.VISIBLE);
        RecyclerView pictures = share.findViewById(R.id.rv_goods_img);
        // A layout pass 400 pixels high creates the picture row's child views, so
        // getChildAt(position) returns the tapped picture instead of null.
        pictures.measure(0, 0);
        pictures.layout(0, 0, 1080, 400);
        TestApp.click(pictures.getChildAt(position));
        Intent intent = nextStarted();
        assertEquals(BigImgActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BigImgActivity.class, intent).setup().get();
    }

    private static View page(BigImgActivity a, int position) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        // instantiateItem returns the fragment the adapter holds for that position, creating it if
        // needed; its view is the page to tap or long press.
        return ((Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, position)).getView();
    }

    private static void longPressAndSave(View page) {
        // The long press waits until the page's progress bar is gone.
        TestApp.waitFor(() -> page.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        page.findViewById(R.id.photoView).performLongClick();
        TestApp.click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_save));
        TestApp.waitFor(() -> "保存成功".equals(toast()));
        ShadowToast.reset();
    }

    @Test
    public void tapClosesTheBigImage() {
        BigImgActivity a = openFromShare(1);
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
        TestApp.click(page(a, 1).findViewById(R.id.photoView));
        assertTrue(a.isFinishing());
    }

    @Test
    public void longPressSavesThePictureOrItsQrPoster() {
        BigImgActivity a = openFromShare(1);
        // The image list is read back from the viewer's intent, so list index 1 is the picture
        // shown at pager position 1.
        ArrayList<ImgInfo> list = a.getIntent().getParcelableArrayListExtra("big_img_list");
        longPressAndSave(page(a, 1));
        File pictures = new File(PathUtils.getExternalPicturesPath());
        // The saved file is named by the MD5 hex string of the image URL with .jpg appended, and
        // it must not be empty.
        assertTrue(new File(pictures, EncryptUtils.encryptMD5ToString(list.get(1).imgUrl) + ".jpg").length() > 0);

        longPressAndSave(page(a, 0));
        // Two files after the second save mean that page 0 wrote under a different name than page
        // 1 and that the folder held nothing else.
        assertEquals(2, pictures.listFiles().length);
    }
}
