/*
 * Shows the user's invite code, the rule text and a horizontal strip of poster images. initView
 * sets up an empty poster list and then requests the invite data; setInviteData stores the
 * response in mInviteCode and fills the views. The copy buttons and the poster click both read
 * mInviteCode, so they depend on that request having succeeded. The copy handler ignores taps
 * until then.
 */
package com.star.thanos.ui.activity.me;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.thanos.R;
import com.star.thanos.data.bean.InviteCodeBean;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.activity.BaseActivity;
import com.star.thanos.utils.AppToastUtils;
import com.star.thanos.utils.ClipboardUtils;
import com.star.thanos.utils.DataFormatUtil;
import com.star.thanos.utils.ImageLoadUtils;
import com.star.thanos.utils.JumpUtils;
import com.zhouyou.http.cache.model.CacheResult;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;

/**
 * 邀请好友：邀请码、邀请链接、邀请海报（点击后在大图页合成带二维码的分享图）
 */
public class InvitationActivity extends BaseActivity {
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.rv_poster)
    RecyclerView rvPoster;
    @BindView(R.id.tv_rule)
    TextView tvRule;

    /**
     * Null until the invite request succeeds; it is set only in setInviteData.
     */
    private InviteCodeBean mInviteCode;
    private BaseQuickAdapter<String, BaseViewHolder> mPosterAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation;
    }

    @Override
    protected void initView() {
        initTitleBar("邀请好友");
        // Each item is an image URL, loaded into the row's ImageView with the application context.
        mPosterAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.rv_item_invite_poster, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageLoadUtils.loadImage(AppApplication.getApplication(), item, (ImageView) helper.getView(R.id.iv_poster));
            }
        };
        // 海报带上邀请链接，大图页按 dataType 17 合成邀请分享图
        mPosterAdapter.setOnItemClickListener((adapter, view, position) -> JumpUtils.openBigImgview("0",
                DataFormatUtil.formatMyMallDataToImgInfo(mInviteCode.img, mInviteCode.url, true), position));
        rvPoster.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvPoster.setAdapter(mPosterAdapter);
        ApiManager.getInstance().requestUserInviteCode(new SimpleCallBack<CacheResult<InviteCodeBean>>() {
            @Override
            public void onError(ApiException e) {
                AppToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<InviteCodeBean> result) {
                // A null result or a null payload leaves the screen empty with no message, unlike
                // onError, which shows a toast.
                if (result != null && result.data != null) setInviteData(result.data);
            }
        });
    }

    private void setInviteData(InviteCodeBean bean) {
        mInviteCode = bean;
        tvInviteCode.setText(bean.inviteCode);
        // The rule arrives as HTML; an empty value keeps whatever text the layout already has.
        if (!TextUtils.isEmpty(bean.rule)) tvRule.setText(Html.fromHtml(bean.rule));
        // setNewData replaces the list, so the strip shows exactly the returned posters; a null
        // list keeps the empty adapter.
        if (bean.img != null) mPosterAdapter.setNewData(bean.img);
    }

    @OnClick({R.id.tv_copy_code, R.id.tv_copy_link})
    public void onViewClicked(View view) {
        if (mInviteCode == null) return;
        // tv_copy_code copies the invite code, and tv_copy_link, the only other bound id, copies
        // the link URL.
        ClipboardUtils.copyText(view.getId() == R.id.tv_copy_code ? mInviteCode.inviteCode : mInviteCode.url);
        AppToastUtils.showShort("复制成功");
    }
}
