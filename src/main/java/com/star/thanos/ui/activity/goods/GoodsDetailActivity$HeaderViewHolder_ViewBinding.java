/*
 * Wires GoodsDetailActivity's HeaderViewHolder to the views of its inflated header layout, and
 * undoes that wiring later. The constructor looks up each view by id in source, casts it to the
 * field's type and stores it on the target. Eight of those views also get a debouncing click
 * listener that forwards to the holder's onClick. Those eight are also kept in this object's own
 * fields so unbind can reach them. unbind is meant to run once after the constructor: it nulls
 * every target field, then detaches the eight listeners, and a second call throws.
 */
package com.star.thanos.ui.activity.goods;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.star.thanos.R;
import com.star.thanos.ui.widget.view.BannerVideoView;
import com.star.thanos.ui.widget.view.CouponView;

public class GoodsDetailActivity$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, and that null is how a repeated unbind is
   * detected.
   */
  private GoodsDetailActivity.HeaderViewHolder target;

  /**
   * This and the following View fields hold only the views that received a click listener. unbind
   * needs them because the matching target fields are already null by the time the listeners are
   * removed.
   */
  private View btnShengjiView;

  private View couponviewView;

  private View ivGoodsShopView;

  private View tvDetailShopNameView;

  private View ivShopPicView;

  private View tvShopLookView;

  private View btnAllCouponView;

  private View btnShopCouponView;

  /**
   * Runs on the UI thread with source as the root of the inflated header. Each required lookup
   * fails with the quoted field name when the id is missing or the view has another type. The
   * layout and the holder's fields therefore have to change together.
   */
  @UiThread
  public GoodsDetailActivity$HeaderViewHolder_ViewBinding(final GoodsDetailActivity.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Scratch reference reused for every view that needs both a typed field and a listener.
    View view;
    // Plain typed lookups like this one only fill a field; no listener and no saved copy are kept
    // for them.
    target.llDetailTop = Utils.findRequiredViewAsType(source, R.id.ll_detail_top, "field 'llDetailTop'", LinearLayout.class);
    target.bannerVideo = Utils.findRequiredViewAsType(source, R.id.bannerVideo, "field 'bannerVideo'", BannerVideoView.class);
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_Detail_title, "field 'tvDetailTitle'", TextView.class);
    target.tvGoodsSalesNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_sales_num, "field 'tvGoodsSalesNum'", TextView.class);
    target.tvGoodsButie = Utils.findRequiredViewAsType(source, R.id.tv_goods_butie, "field 'tvGoodsButie'", TextView.class);
    target.tvGoodsNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_New_price, "field 'tvGoodsNewPrice'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsZuan = Utils.findRequiredViewAsType(source, R.id.tv_goods_zuan, "field 'tvGoodsZuan'", TextView.class);
    target.tvZuanMoney = Utils.findRequiredViewAsType(source, R.id.tv_zuan_money, "field 'tvZuanMoney'", TextView.class);
    target.tvButie = Utils.findRequiredViewAsType(source, R.id.tv_butie, "field 'tvButie'", TextView.class);
    target.layoutButie = Utils.findRequiredViewAsType(source, R.id.layout_butie, "field 'layoutButie'", LinearLayout.class);
    target.tvGoodsShengji = Utils.findRequiredViewAsType(source, R.id.tv_goods_shengji, "field 'tvGoodsShengji'", TextView.class);
    // findRequiredView is followed by castView instead of a single typed lookup. The untyped view
    // is still needed for setOnClickListener and for the saved field that unbind uses.
    view = Utils.findRequiredView(source, R.id.btn_shengji, "field 'btnShengji' and method 'onClick'");
    target.btnShengji = Utils.castView(view, R.id.btn_shengji, "field 'btnShengji'", TextView.class);
    btnShengjiView = view;
    // The debouncing listener ignores a second click that arrives before it has re-enabled itself
    // on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here forwards to the same onClick, which tells the views apart by id.
        target.onClick(p0);
      }
    });
    target.lottieView = Utils.findRequiredViewAsType(source, R.id.lottie_view, "field 'lottieView'", LottieAnimationView.class);
    target.rlShengji = Utils.findRequiredViewAsType(source, R.id.rl_shengji, "field 'rlShengji'", FrameLayout.class);
    // The custom coupon view follows the same pattern, so its taps also arrive in the holder's
    // onClick.
    view = Utils.findRequiredView(source, R.id.couponview, "field 'couponview' and method 'onClick'");
    target.couponview = Utils.castView(view, R.id.couponview, "field 'couponview'", CouponView.class);
    couponviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTui1 = Utils.findRequiredViewAsType(source, R.id.tv_tui_1, "field 'tvTui1'", TextView.class);
    target.tvTui2 = Utils.findRequiredViewAsType(source, R.id.tv_tui_2, "field 'tvTui2'", TextView.class);
    target.tvTui3 = Utils.findRequiredViewAsType(source, R.id.tv_tui_3, "field 'tvTui3'", TextView.class);
    target.llGaoyongTui = Utils.findRequiredViewAsType(source, R.id.ll_gaoyong_tui, "field 'llGaoyongTui'", LinearLayout.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.btnCommentMore = Utils.findRequiredViewAsType(source, R.id.btn_comment_more, "field 'btnCommentMore'", TextView.class);
    target.imgCommentHead = Utils.findRequiredViewAsType(source, R.id.img_comment_head, "field 'imgCommentHead'", ImageView.class);
    target.tvCommentUserName = Utils.findRequiredViewAsType(source, R.id.tv_comment_user_name, "field 'tvCommentUserName'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
    // The shop picture and the other shop views below all route to onClick, where they share one
    // action.
    view = Utils.findRequiredView(source, R.id.iv_goods_shop, "field 'ivGoodsShop' and method 'onClick'");
    target.ivGoodsShop = Utils.castView(view, R.id.iv_goods_shop, "field 'ivGoodsShop'", ImageView.class);
    ivGoodsShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_shopName, "field 'tvDetailShopName' and method 'onClick'");
    target.tvDetailShopName = Utils.castView(view, R.id.tv_detail_shopName, "field 'tvDetailShopName'", TextView.class);
    tvDetailShopNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_pic, "field 'ivShopPic' and method 'onClick'");
    target.ivShopPic = Utils.castView(view, R.id.iv_shop_pic, "field 'ivShopPic'", ImageView.class);
    ivShopPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_look, "field 'tvShopLook' and method 'onClick'");
    target.tvShopLook = Utils.castView(view, R.id.tv_shop_look, "field 'tvShopLook'", TextView.class);
    tvShopLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all_coupon, "field 'btnAllCoupon' and method 'onClick'");
    target.btnAllCoupon = Utils.castView(view, R.id.btn_all_coupon, "field 'btnAllCoupon'", TextView.class);
    btnAllCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shop_coupon, "field 'btnShopCoupon' and method 'onClick'");
    target.btnShopCoupon = Utils.castView(view, R.id.btn_shop_coupon, "field 'btnShopCoupon'", ImageView.class);
    btnShopCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShopDesc = Utils.findRequiredViewAsType(source, R.id.tv_shop_desc, "field 'tvShopDesc'", TextView.class);
    target.tvShopService = Utils.findRequiredViewAsType(source, R.id.tv_shop_service, "field 'tvShopService'", TextView.class);
    target.tvShopLogistics = Utils.findRequiredViewAsType(source, R.id.tv_shop_logistics, "field 'tvShopLogistics'", TextView.class);
    target.llShopLayout = Utils.findRequiredViewAsType(source, R.id.ll_shop_layout, "field 'llShopLayout'", LinearLayout.class);
    target.rvGoodesdetailRecommend = Utils.findRequiredViewAsType(source, R.id.rv_goodesdetail_Recommend, "field 'rvGoodesdetailRecommend'", RecyclerView.class);
    target.llTuijian = Utils.findRequiredViewAsType(source, R.id.ll_tuijian, "field 'llTuijian'", LinearLayout.class);
  }

  /**
   * Releases the holder's references to the header views, then removes the click listeners. A
   * second call throws IllegalStateException because the first call already cleared target.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call stops at the check above.
    this.target = null;

    // Every bound field is nulled, including those that never had a listener.
    target.llDetailTop = null;
    target.bannerVideo = null;
    target.tvDetailTitle = null;
    target.tvGoodsSalesNum = null;
    target.tvGoodsButie = null;
    target.tvGoodsNewPrice = null;
    target.tvGoodsPrice = null;
    target.tvGoodsZuan = null;
    target.tvZuanMoney = null;
    target.tvButie = null;
    target.layoutButie = null;
    target.tvGoodsShengji = null;
    target.btnShengji = null;
    target.lottieView = null;
    target.rlShengji = null;
    target.couponview = null;
    target.tvTui1 = null;
    target.tvTui2 = null;
    target.tvTui3 = null;
    target.llGaoyongTui = null;
    target.tvCommentNum = null;
    target.btnCommentMore = null;
    target.imgCommentHead = null;
    target.tvCommentUserName = null;
    target.tvCommentContent = null;
    target.layoutComment = null;
    target.ivGoodsShop = null;
    target.tvDetailShopName = null;
    target.ivShopPic = null;
    target.tvShopLook = null;
    target.btnAllCoupon = null;
    target.btnShopCoupon = null;
    target.tvShopDesc = null;
    target.tvShopService = null;
    target.tvShopLogistics = null;
    target.llShopLayout = null;
    target.rvGoodesdetailRecommend = null;
    target.llTuijian = null;

    // Listeners are detached through the saved views, because the target's fields were nulled just
    // above. Each saved view is dropped right after its listener is removed.
    btnShengjiView.setOnClickListener(null);
    btnShengjiView = null;
    couponviewView.setOnClickListener(null);
    couponviewView = null;
    ivGoodsShopView.setOnClickListener(null);
    ivGoodsShopView = null;
    tvDetailShopNameView.setOnClickListener(null);
    tvDetailShopNameView = null;
    ivShopPicView.setOnClickListener(null);
    ivShopPicView = null;
    tvShopLookView.setOnClickListener(null);
    tvShopLookView = null;
    btnAllCouponView.setOnClickListener(null);
    btnAllCouponView = null;
    btnShopCouponView.setOnClickListener(null);
    btnShopCouponView = null;
  }
}
