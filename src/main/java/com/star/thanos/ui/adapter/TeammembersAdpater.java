/*
 * Binds team member User records into rows whose layout depends on numberType. With "1" the row
 * adds a copyable WeChat account, "5" shows an extra block with member and order counts, and any
 * other value shows the plain member count. Every mode then fills the join time, the phone in
 * parentheses (copied on long press), a nickname shortened when a phone is present, a circular
 * avatar with a default image, and a role badge chosen for r0 to r3.
 */
package com.star.thanos.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.thanos.R;
import com.star.thanos.data.bean.User;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.widget.TitleMovementMethod;
import com.star.thanos.utils.AppToastUtils;
import com.star.thanos.utils.ClipboardUtils;
import com.star.thanos.utils.ImageLoadUtils;

import java.util.List;


public class TeammembersAdpater extends BaseQuickAdapter<User, BaseViewHolder> {
    /**
     * Created once per adapter and shared by every phone text view it binds.
     */
    private TitleMovementMethod titleMovementMethod;
    /**
     * Picks the row variant in convert; it is compared with TextUtils.equals, so a null value
     * falls to the default branch.
     */
    private String numberType = "";

    public TeammembersAdpater(Context context, int layoutResId, String numberType, @Nullable List<User> data) {
        super(layoutResId, data);
        this.numberType = numberType;
        titleMovementMethod = new TitleMovementMethod();
    }

    @Override
    protected void convert(BaseViewHolder helper, final User teamMemberBean) {
        LinearLayout llNoUnderLine = helper.getView(R.id.ll_no_under_line);
        TextView tvUnderLine = helper.getView(R.id.tv_under_line);
        TextView tvNoUnderLine = helper.getView(R.id.tv_no_under_line);
        TextView tvMembersNumber = helper.getView(R.id.tv_members_number);
        if (TextUtils.equals(numberType, "1")) {
            View layoutWechat = helper.getView(R.id.layout_wechat);
            // Without a WeChat account, the WeChat block and its separator line are hidden
            // together.
            if (TextUtils.isEmpty(teamMemberBean.wechat_account)) {
                layoutWechat.setVisibility(View.GONE);
                tvUnderLine.setVisibility(View.GONE);
            } else {
                helper.setText(R.id.tv_wechat, "微信号：" + teamMemberBean.wechat_account);
                layoutWechat.setVisibility(View.VISIBLE);
                tvUnderLine.setVisibility(View.VISIBLE);
            }
            // Appending "" makes a String, so setText never takes its resource-id overload for the
            // count.
            tvMembersNumber.setText(teamMemberBean.direct_teams_count + "");

            // Set on every bind, replacing the listener left from the row's previous member;
            // nothing is copied when the account is empty.
            helper.getView(R.id.btn_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(teamMemberBean.wechat_account)) {
                        ClipboardUtils.copyText(teamMemberBean.wechat_account);
                        AppToastUtils.showShort("复制成功");
                    }

                }
            });
        } else if (TextUtils.equals(numberType, "5")) {
            LinearLayout llUnderContent = helper.getView(R.id.ll_under_content);
            TextView tvMembersNumberUnder = helper.getView(R.id.tv_members_number_under);
            TextView tvOrderNumber = helper.getView(R.id.tv_order_number);
            // Mode "5" swaps the plain count block for the under-content block, which also shows
            // the order count.
            llUnderContent.setVisibility(View.VISIBLE);
            tvUnderLine.setVisibility(View.VISIBLE);
            llNoUnderLine.setVisibility(View.GONE);
            tvNoUnderLine.setVisibility(View.GONE);
            tvMembersNumberUnder.setText(teamMemberBean.direct_teams_count + "");
            tvOrderNumber.setText(teamMemberBean.orders_count + "");
        } else {
            LinearLayout llUnderContent = helper.getView(R.id.ll_under_content);
            llUnderContent.setVisibility(View.GONE);
            tvUnderLine.setVisibility(View.GONE);
            llNoUnderLine.setVisibility(View.VISIBLE);
            tvNoUnderLine.setVisibility(View.VISIBLE);
            tvMembersNumber.setText(teamMemberBean.direct_teams_count + "");
        }

        // created_at is shown as it arrives, with no date formatting.
        helper.setText(R.id.tv_members_time, teamMemberBean.created_at + "");
        TextView membersPhone = helper.getView(R.id.tv_members_phone);
        if (TextUtils.isEmpty(teamMemberBean.phone)) {
            membersPhone.setText("");
        } else {
            // Wraps the phone in parentheses, for example "555" becomes "(555)"; an empty phone
            // shows no text.
            membersPhone.setText("(" + teamMemberBean.phone + ")");
        }
        // 长按复制手机号
        membersPhone.setMovementMethod(titleMovementMethod);
        membersPhone.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Copies the raw phone, without the parentheses; returning false leaves the long
                // press unconsumed.
                ClipboardUtils.copyText(teamMemberBean.phone);
                AppToastUtils.showShort("复制成功");
                return false;
            }
        });

        TextView membersNickname = helper.getView(R.id.tv_members_nick);
        // 昵称
        if (TextUtils.isEmpty(teamMemberBean.name)) {
            membersNickname.setVisibility(View.GONE);
        } else {
            CharSequence nickName = "" + teamMemberBean.name;
            if (!TextUtils.isEmpty(nickName)) {
                // Names of up to five characters show in full. Longer names are cut to five
                // characters plus ".." only when a phone is also shown: "abcdefgh" with a phone
                // becomes "abcde..", and without a phone the full name stays.
                if (nickName.length() <= 5) {
                    membersNickname.setText(nickName);
                } else {
                    if (TextUtils.isEmpty(teamMemberBean.phone)) {
                        membersNickname.setText(nickName);
                    } else {
                        membersNickname.setText(nickName.toString().substring(0, 5) + "..");
                    }
                }
            }
            membersNickname.setVisibility(View.VISIBLE);
        }

        // 头像
        if (TextUtils.isEmpty(teamMemberBean.avatar)) {
            // A member with no avatar URL gets the bundled mortx image, loaded as a circle like
            // real avatars.
            ImageLoadUtils.loadCircleImage(AppApplication.getApplication(), R.mipmap.mortx, (ImageView) helper.getView(R.id.iv_members_head));
        } else {
            ImageLoadUtils.loadCircleAvatarImage(AppApplication.getApplication(), teamMemberBean.avatar, (ImageView) helper.getView(R.id.iv_members_head));
        }

        // 级别
        String memberLv = teamMemberBean.role;
        ImageView ivMemberLv = helper.getView(R.id.iv_members_level);
        // Made visible first, so a recycled row whose badge was hidden shows it again.
        ivMemberLv.setVisibility(View.VISIBLE);
        if (TextUtils.equals(memberLv, "r0")) {
            ivMemberLv.setImageResource(R.mipmap.h4_teammembers_vip_icon_hui);
        } else if (TextUtils.equals(memberLv, "r1")) {
            ivMemberLv.setImageResource(R.mipmap.h4_teammembers_vip_icon);
        } else if (TextUtils.equals(memberLv, "r2")) {
            ivMemberLv.setImageResource(R.mipmap.h4_teammembers_director_icon);
        } else if (TextUtils.equals(memberLv, "r3")) {
            ivMemberLv.setImageResource(R.mipmap.h4_teammembers_supdirector_icon);
        } else {
            // An unrecognised role hides the badge only in modes "3" and "4"; in other modes the
            // view keeps the image it already had.
            if (TextUtils.equals(numberType, "3") || TextUtils.equals(numberType, "4")) {
                ivMemberLv.setVisibility(View.GONE);
            }
        }
    }
}
