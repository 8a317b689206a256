/*
 * Binds MessageActivity's two view fields: the constructor looks up each required view by id in
 * the given root view (the window's decor view by default) and stores it in the activity, and
 * unbind clears them again. Its superclass binds and releases BaseActivity's own views.
 */
package com.star.thanos.ui.activity.me;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.star.thanos.R;
import com.star.thanos.ui.activity.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MessageActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MessageActivity target;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or has the wrong view
        // type. The quoted field name is used in that error message.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.table_layout, "field 'magicIndicator'", MagicIndicator.class);
        target.mVpMessage = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'mVpMessage'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MessageActivity target = this.target;
        // A second unbind fails here, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicIndicator = null;
        target.mVpMessage = null;

        // The superclass clears its fields only after this class has cleared its own.
        super.unbind();
    }
}
