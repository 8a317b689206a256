/*
 * Robolectric test of the invitation screen for user 13800000002. It waits for three poster cards,
 * checks and copies the invite code, then taps the second poster, builds BigImgActivity from the
 * recorded intent and waits until its photo view holds a bitmap.
 */
package com.star.thanos.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.star.thanos.R;
import com.star.thanos.TestApp;
import com.star.thanos.ui.activity.home.BigImgActivity;
import com.star.thanos.ui.activity.me.InvitationActivity;
import com.star.thanos.utils.AppStatusManager;
import com.star.thanos.utils.ClipboardUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InvitationTest {

    @Test
    public void invitationShowsTheCodeAndBuildsTheSharePicture() throws Exception {
        TestApp.login("13800000002");
        AppStatusManager.getInstance().setAppStatus(1);
        InvitationActivity a = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        RecyclerView posters = a.findViewById(R.id.rv_poster);
        // The count alone is not enough: the first card must also be bound before cards are
        // tapped.
        TestApp.waitFor(() -> posters.getAdapter().getItemCount() == 3 && posters.findViewHolderForAdapterPosition(0) != null);
        assertEquals("LN2024", ((TextView) a.findViewById(R.id.tv_invite_code)).getText().toString());
        TestApp.click(a.findViewById(R.id.tv_copy_code));
        // The copied text is read back through the app's own clipboard helper.
        assertEquals("LN2024", ClipboardUtils.getText().toString());

        posters.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(BigImgActivity.class.getName(), intent.getComponent().getClassName());
        BigImgActivity big = Robolectric.buildActivity(BigImgActivity.class, intent).setup().get();
        // The photo view is looked up on every poll because it may be null at first; the wait ends
        // only once its drawable is a BitmapDrawable.
        TestApp.waitFor(() -> {
            ImageView photo = big.findViewById(R.id.photoView);
            return photo != null && photo.getDrawable() instanceof BitmapDrawable;
        });
        assertNotNull(((BitmapDrawable) ((ImageView) big.findViewById(R.id.photoView)).getDrawable()).getBitmap());
    }
}
