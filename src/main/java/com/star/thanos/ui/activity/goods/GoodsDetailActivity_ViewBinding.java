/*
 * Binds GoodsDetailActivity's view fields to the views in its layout and routes clicks on nine of
 * those views to target.onClick. The constructor looks up each view by id under a root view, casts
 * it to the field's type and assigns it. For clickable views it also keeps the raw view in a click
 * field and installs a debouncing listener. unbind undoes this: it nulls the activity's fields,
 * detaches every stored listener and then calls the base unbind. unbind may run only once per
 * binding, and a second call throws.
 */
package com.star.thanos.ui.activity.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.thanos.R;
import com.star.thanos.ui.activity.BaseActivity_ViewBinding;
import com.star.thanos.ui.widget.view.CustomRecyclerView;
import com.star.thanos.ui.widget.view.DetailTitleView;

public class GoodsDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared at the start of unbind; null means the bindings were
   * already released.
   */
  private GoodsDetailActivity target;

  /**
   * These nine fields hold the views that got click listeners, so unbind can detach them after the
   * activity's own fields are nulled.
   */
  private View clickGoodsToCollect;
  private View clickGoodsToShare;
  private View clickGoodsToBuy;
  private View clickGoodsTopLeft;
  private View clickGoodsTopRight;
  private View clickDetailTopLeft;
  private View clickDetailTopRight;
  private View clickDetailTipQuan;
  private View clickScrollTop;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    // The base class binds its own fields from the same root before this class binds its fields.
    super(target, source);

    this.target = target;

    // Reused for each clickable view, holding the raw lookup result before the typed cast.
    View view;
    // A required lookup throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error.
    target.rvYourLover = Utils.findRequiredViewAsType(source, R.id.rv_your_lover, "field 'rvYourLover'", CustomRecyclerView.class);
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    // A clickable view is looked up as a plain View first and then cast, so the same object goes
    // both to the typed field and to the stored click field.
    view = Utils.findRequiredView(source, R.id.ll_goods_to_collect, "field 'llGoodsToCollect' and method 'onClick'");
    target.llGoodsToCollect = Utils.castView(view, R.id.ll_goods_to_collect, "field 'llGoodsToCollect'", LinearLayout.class);
    clickGoodsToCollect = view;
    // The debouncing listener ignores rapid repeated clicks. All nine clickable views call the
    // same onClick, which receives the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvGoodsShareZuan = Utils.findRequiredViewAsType(source, R.id.tv_goods_share_zuan, "field 'tvGoodsShareZuan'", TextView.class);
    target.llToShare = Utils.findRequiredViewAsType(source, R.id.ll_to_share, "field 'llToShare'", LinearLayout.class);
    target.llToShareDes = Utils.findRequiredViewAsType(source, R.id.ll_to_share_des, "field 'llToShareDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_goods_to_share, "field 'llGoodsToShare' and method 'onClick'");
    target.llGoodsToShare = Utils.castView(view, R.id.ll_goods_to_share, "field 'llGoodsToShare'", LinearLayout.class);
    clickGoodsToShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvGoodsBuyZuan = Utils.findRequiredViewAsType(source, R.id.tv_goods_buy_zuan, "field 'tvGoodsBuyZuan'", TextView.class);
    target.llToBuy = Utils.findRequiredViewAsType(source, R.id.ll_to_buy, "field 'llToBuy'", LinearLayout.class);
    target.llToBuyDes = Utils.findRequiredViewAsType(source, R.id.ll_to_buy_des, "field 'llToBuyDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_goods_to_buy, "field 'llGoodsToBuy' and method 'onClick'");
    target.llGoodsToBuy = Utils.castView(view, R.id.ll_goods_to_buy, "field 'llGoodsToBuy'", LinearLayout.class);
    clickGoodsToBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivDetailBuyHead = Utils.findRequiredViewAsType(source, R.id.iv_detail_buy_head, "field 'ivDetailBuyHead'", ImageView.class);
    target.tvDetailBuyContent = Utils.findRequiredViewAsType(source, R.id.tv_detail_buy_content, "field 'tvDetailBuyContent'", TextView.class);
    target.llToast = Utils.findRequiredViewAsType(source, R.id.ll_toast, "field 'llToast'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_goods_top_left, "field 'rlGoodsTopLeft' and method 'onClick'");
    // Cast to ImageView. A layout view of a different class at this id makes the cast throw here.
    target.rlGoodsTopLeft = Utils.castView(view, R.id.rl_goods_top_left, "field 'rlGoodsTopLeft'", ImageView.class);
    clickGoodsTopLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_goods_top_right, "field 'rlGoodsTopRight' and method 'onClick'");
    target.rlGoodsTopRight = Utils.castView(view, R.id.rl_goods_top_right, "field 'rlGoodsTopRight'", ImageView.class);
    clickGoodsTopRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A plain binding with no listener, so unbind only nulls it.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_detail_top_left, "field 'rlDetailTopLeft' and method 'onClick'");
    target.rlDetailTopLeft = Utils.castView(view, R.id.rl_detail_top_left, "field 'rlDetailTopLeft'", ImageView.class);
    clickDetailTopLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound to the custom DetailTitleView class, so the layout must use that class at this id.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", DetailTitleView.class);
    view = Utils.findRequiredView(source, R.id.rl_detail_top_right, "field 'rlDetailTopRight' and method 'onClick'");
    target.rlDetailTopRight = Utils.castView(view, R.id.rl_detail_top_right, "field 'rlDetailTopRight'", ImageView.class);
    clickDetailTopRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llDetailTopWenzi = Utils.findRequiredViewAsType(source, R.id.ll_detail_top_wenzi, "field 'llDetailTopWenzi'", LinearLayout.class);
    target.tvShareZuan = Utils.findRequiredViewAsType(source, R.id.tv_share_zuan, "field 'tvShareZuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_detail_tip_quan, "field 'llDetailTipQuan' and method 'onClick'");
    target.llDetailTipQuan = Utils.castView(view, R.id.ll_detail_tip_quan, "field 'llDetailTipQuan'", LinearLayout.class);
    clickDetailTipQuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last clickable view bound; like the other eight, its listener is detached in unbind.
    view = Utils.findRequiredView(source, R.id.iv_detail_scrolltop, "field 'ivDetailScrolltop' and method 'onClick'");
    target.ivDetailScrolltop = Utils.castView(view, R.id.iv_detail_scrolltop, "field 'ivDetailScrolltop'", ImageView.class);
    clickScrollTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must be called at most once, after which the activity's bound fields are all null.
   */
  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A repeated unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a call made during the rest of this method also fails the check above.
    this.target = null;

    // Dropping these references stops the activity from holding views after unbinding.
    target.rvYourLover = null;
    target.imgCollect = null;
    target.tvCollect = null;
    target.llGoodsToCollect = null;
    target.tvGoodsShareZuan = null;
    target.llToShare = null;
    target.llToShareDes = null;
    target.llGoodsToShare = null;
    target.tvGoodsBuyZuan = null;
    target.llToBuy = null;
    target.llToBuyDes = null;
    target.llGoodsToBuy = null;
    target.ivDetailBuyHead = null;
    target.tvDetailBuyContent = null;
    target.llToast = null;
    target.rlGoodsTopLeft = null;
    target.rlGoodsTopRight = null;
    target.topLayout = null;
    target.rlDetailTopLeft = null;
    target.titleView = null;
    target.rlDetailTopRight = null;
    target.llDetailTopWenzi = null;
    target.tvShareZuan = null;
    target.llDetailTipQuan = null;
    target.ivDetailScrolltop = null;

    // The stored click fields are used because the activity's fields are already null at this
    // point. Each listener is removed before its reference is dropped.
    clickGoodsToCollect.setOnClickListener(null);
    clickGoodsToCollect = null;
    clickGoodsToShare.setOnClickListener(null);
    clickGoodsToShare = null;
    clickGoodsToBuy.setOnClickListener(null);
    clickGoodsToBuy = null;
    clickGoodsTopLeft.setOnClickListener(null);
    clickGoodsTopLeft = null;
    clickGoodsTopRight.setOnClickListener(null);
    clickGoodsTopRight = null;
    clickDetailTopLeft.setOnClickListener(null);
    clickDetailTopLeft = null;
    clickDetailTopRight.setOnClickListener(null);
    clickDetailTopRight = null;
    clickDetailTipQuan.setOnClickListener(null);
    clickDetailTipQuan = null;
    clickScrollTop.setOnClickListener(null);
    clickScrollTop = null;

    // Runs last so the base class clears its own bindings after this class's fields and listeners
    // are released.
    super.unbind();
  }
}
