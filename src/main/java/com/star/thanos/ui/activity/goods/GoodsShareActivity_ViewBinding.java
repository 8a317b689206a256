/*
 * Binds the goods share screen's views to fields of GoodsShareActivity and sends clicks on 13 of
 * those views to the activity's single onViewClicked method. The constructor first lets
 * BaseActivity_ViewBinding bind the base class's views. It then looks up each view by id in the
 * source hierarchy, casts it, and stores it on the target. Each clickable view is also kept in a
 * private field here, so that unbind can detach its listener later. unbind may run only once: it
 * clears the target's fields, removes every listener, and then calls the base unbind.
 */
package com.star.thanos.ui.activity.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.thanos.R;
import com.star.thanos.ui.activity.BaseActivity_ViewBinding;
import com.star.thanos.ui.widget.textview.MarqueeTextView;

public class GoodsShareActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept so unbind can clear the activity's fields; it becomes null after unbinding, which is how
   * a second unbind is detected.
   */
  private GoodsShareActivity target;

  /**
   * These View fields exist only so unbind can reach each clickable view and remove its listener;
   * nothing here reads them for any other purpose.
   */
  private View ivSelectView;

  private View frSelectView;

  private View tvBtnCopyTxtView;

  private View tvBtnCopyKouLinView;

  private View llShareSavePicView;

  private View llGoodsdetailCopyTextView;

  private View llGoodsdetailShareWechatView;

  private View llGoodsdetailShareCircleView;

  private View llOneKeyShareView;

  private View llShareQqkjView;

  private View llShareWeiboView;

  private View llShareQqView;

  private View llGoodsdetailCopyCodeView;

  @UiThread
  public GoodsShareActivity_ViewBinding(GoodsShareActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set;
    // otherwise the required lookups below throw because the ids cannot be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsShareActivity_ViewBinding(final GoodsShareActivity target, View source) {
    // Runs before any lookup here, so the base class's views are bound first.
    super(target, source);

    this.target = target;

    // The required lookup throws if the id is missing or the view is not of the given class; the
    // quoted text only names the field in that error.
    target.mtvShare = Utils.findRequiredViewAsType(source, R.id.mtv_share, "field 'mtvShare'", MarqueeTextView.class);
    target.llShareNotice = Utils.findRequiredViewAsType(source, R.id.ll_share_notice, "field 'llShareNotice'", LinearLayout.class);
    target.rvGoodsImg = Utils.findRequiredViewAsType(source, R.id.rv_goods_img, "field 'rvGoodsImg'", RecyclerView.class);
    // Reused for each clickable view: it is looked up once, cast into the target field, saved for
    // unbind, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onViewClicked'");
    target.ivSelect = Utils.castView(view, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    ivSelectView = view;
    // All DebouncingOnClickListeners share one debounce state, so after any one click, further
    // clicks on any of these views are ignored until the main thread re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All 13 listeners call this same method with the clicked view, so the activity has to
        // tell the views apart by the view passed in.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_select, "field 'frSelect' and method 'onViewClicked'");
    target.frSelect = Utils.castView(view, R.id.fr_select, "field 'frSelect'", FrameLayout.class);
    frSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_copy_txt, "field 'tvBtnCopyTxt' and method 'onViewClicked'");
    target.tvBtnCopyTxt = Utils.castView(view, R.id.tv_btn_copy_txt, "field 'tvBtnCopyTxt'", TextView.class);
    tvBtnCopyTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_copy_kou_lin, "field 'tvBtnCopyKouLin' and method 'onViewClicked'");
    target.tvBtnCopyKouLin = Utils.castView(view, R.id.tv_btn_copy_kou_lin, "field 'tvBtnCopyKouLin'", TextView.class);
    tvBtnCopyKouLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only view, so there is a plain typed lookup and no listener.
    target.etGoodsdetailContent = Utils.findRequiredViewAsType(source, R.id.et_goodsdetail_content, "field 'etGoodsdetailContent'", EditText.class);
    target.tvYuguZuan = Utils.findRequiredViewAsType(source, R.id.tv_yugu_zuan, "field 'tvYuguZuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share_save_pic, "field 'llShareSavePic' and method 'onViewClicked'");
    target.llShareSavePic = Utils.castView(view, R.id.ll_share_save_pic, "field 'llShareSavePic'", LinearLayout.class);
    llShareSavePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goodsdetail_copy_text, "field 'llGoodsdetailCopyText' and method 'onViewClicked'");
    target.llGoodsdetailCopyText = Utils.castView(view, R.id.ll_goodsdetail_copy_text, "field 'llGoodsdetailCopyText'", LinearLayout.class);
    llGoodsdetailCopyTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goodsdetail_share_wechat, "field 'llGoodsdetailShareWechat' and method 'onViewClicked'");
    target.llGoodsdetailShareWechat = Utils.castView(view, R.id.ll_goodsdetail_share_wechat, "field 'llGoodsdetailShareWechat'", LinearLayout.class);
    llGoodsdetailShareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goodsdetail_share_circle, "field 'llGoodsdetailShareCircle' and method 'onViewClicked'");
    target.llGoodsdetailShareCircle = Utils.castView(view, R.id.ll_goodsdetail_share_circle, "field 'llGoodsdetailShareCircle'", LinearLayout.class);
    llGoodsdetailShareCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOneKeyShare = Utils.findRequiredViewAsType(source, R.id.tv_one_key_share, "field 'tvOneKeyShare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_one_key_share, "field 'llOneKeyShare' and method 'onViewClicked'");
    target.llOneKeyShare = Utils.castView(view, R.id.ll_one_key_share, "field 'llOneKeyShare'", LinearLayout.class);
    llOneKeyShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSharePic = Utils.findRequiredViewAsType(source, R.id.iv_share_pic, "field 'ivSharePic'", ImageView.class);
    target.tvShareQzoneMinwechat = Utils.findRequiredViewAsType(source, R.id.tv_share_qzone_minwechat, "field 'tvShareQzoneMinwechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share_qqkj, "field 'llShareQqkj' and method 'onViewClicked'");
    target.llShareQqkj = Utils.castView(view, R.id.ll_share_qqkj, "field 'llShareQqkj'", LinearLayout.class);
    llShareQqkjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_weibo, "field 'llShareWeibo' and method 'onViewClicked'");
    target.llShareWeibo = Utils.castView(view, R.id.ll_share_weibo, "field 'llShareWeibo'", LinearLayout.class);
    llShareWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_qq, "field 'llShareQq' and method 'onViewClicked'");
    target.llShareQq = Utils.castView(view, R.id.ll_share_qq, "field 'llShareQq'", LinearLayout.class);
    llShareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound only for its click: the activity has no field for this view, so no cast is done and
    // unbind has nothing to clear on the target for it.
    view = Utils.findRequiredView(source, R.id.ll_goodsdetail_copy_code, "method 'onViewClicked'");
    llGoodsdetailCopyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the field be set to null right away, while the old target is still used to
    // clear its views.
    GoodsShareActivity target = this.target;
    // Calling unbind a second time fails here, before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are cleared, the activity no longer holds references to the bound views.
    target.mtvShare = null;
    target.llShareNotice = null;
    target.rvGoodsImg = null;
    target.ivSelect = null;
    target.frSelect = null;
    target.tvBtnCopyTxt = null;
    target.tvBtnCopyKouLin = null;
    target.etGoodsdetailContent = null;
    target.tvYuguZuan = null;
    target.llShareSavePic = null;
    target.llGoodsdetailCopyText = null;
    target.llGoodsdetailShareWechat = null;
    target.llGoodsdetailShareCircle = null;
    target.tvOneKeyShare = null;
    target.llOneKeyShare = null;
    target.ivSharePic = null;
    target.tvShareQzoneMinwechat = null;
    target.llShareQqkj = null;
    target.llShareWeibo = null;
    target.llShareQq = null;

    // Each listener captures the target, so removing the listeners stops the views from keeping
    // the activity reachable.
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    frSelectView.setOnClickListener(null);
    frSelectView = null;
    tvBtnCopyTxtView.setOnClickListener(null);
    tvBtnCopyTxtView = null;
    tvBtnCopyKouLinView.setOnClickListener(null);
    tvBtnCopyKouLinView = null;
    llShareSavePicView.setOnClickListener(null);
    llShareSavePicView = null;
    llGoodsdetailCopyTextView.setOnClickListener(null);
    llGoodsdetailCopyTextView = null;
    llGoodsdetailShareWechatView.setOnClickListener(null);
    llGoodsdetailShareWechatView = null;
    llGoodsdetailShareCircleView.setOnClickListener(null);
    llGoodsdetailShareCircleView = null;
    llOneKeyShareView.setOnClickListener(null);
    llOneKeyShareView = null;
    llShareQqkjView.setOnClickListener(null);
    llShareQqkjView = null;
    llShareWeiboView.setOnClickListener(null);
    llShareWeiboView = null;
    llShareQqView.setOnClickListener(null);
    llShareQqView = null;
    llGoodsdetailCopyCodeView.setOnClickListener(null);
    llGoodsdetailCopyCodeView = null;

    // The base class releases its own bindings last, after this class has finished.
    super.unbind();
  }
}
