/*
 * Binds TestActivity's text view, two buttons and RecyclerView to its fields, routes four button
 * clicks to the activity's handlers, and undoes all of this in unbind. Each clickable view is also
 * kept in a field of this class, so unbind can detach its listener even though btn_insert and
 * btn_privace have no field on the activity. Clicks pass through DebouncingOnClickListener, which
 * drops rapid repeat clicks.
 */
package com.star.thanos.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.thanos.R;

public class TestActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TestActivity target;

    /**
     * Kept only so unbind can remove the click listeners. btn_insert and btn_privace are not
     * stored on the activity.
     */
    private View btnTestView;
    private View btnTest1View;
    private View btnInsertView;
    private View btnPrivaceView;

    @UiThread
    public TestActivity_ViewBinding(TestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestActivity_ViewBinding(TestActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
        View view;
        // One lookup serves both the field and the click handler. The description names both, so
        // an error for a missing view says which bindings needed it.
        view = Utils.findRequiredView(source, R.id.btn_test, "field 'btnTest' and method 'onClick'");
        target.btnTest = Utils.castView(view, R.id.btn_test, "field 'btnTest'", Button.class);
        btnTestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_test1, "field 'btnTest1' and method 'testoneClick'");
        target.btnTest1 = Utils.castView(view, R.id.btn_test1, "field 'btnTest1'", Button.class);
        btnTest1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.testoneClick();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_insert, "method 'insertTest'");
        btnInsertView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.insertTest();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_privace, "method 'onViewClicked'");
        btnPrivaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Only this handler receives the clicked view; the other three take no argument.
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TestActivity target = this.target;
        // Unbinding twice throws instead of touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvShow = null;
        target.btnTest = null;
        target.btnTest1 = null;
        target.recyclerView = null;

        // Removing each listener stops the view from holding the activity through its anonymous
        // listener.
        btnTestView.setOnClickListener(null);
        btnTestView = null;
        btnTest1View.setOnClickListener(null);
        btnTest1View = null;
        btnInsertView.setOnClickListener(null);
        btnInsertView = null;
        btnPrivaceView.setOnClickListener(null);
        btnPrivaceView = null;

        // The base class's bindings are released last, after this class's own bindings.
        super.unbind();
    }
}
