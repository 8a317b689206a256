/*
 * Shows the title and HTML body of one question. The question is passed in as a Serializable
 * CMSBean extra under "CMSBEAN". initView reads the extra and, only when it is present, requests
 * the full entry by its id. The success callback writes the title and the rendered HTML into the
 * two bound text views.
 */
package com.star.thanos.ui.activity.me;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.star.thanos.R;
import com.star.thanos.data.bean.CMSBean;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.activity.BaseActivity;
import com.star.thanos.utils.AppToastUtils;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

public class QuestionInfoActivity extends BaseActivity {

    @BindView(R.id.tvtitle)
    TextView tvtitle;
    @BindView(R.id.tvcontent)
    TextView tvcontent;

    private CMSBean cmsBean = null;

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        initTitleBar("常见问题");
        if (mTitleBar != null) {
            mTitleBar.getCenterText().getPaint().setFakeBoldText(true);
        }
        // With no extras at all, getExtras gives null and the lookup throws, so the screen closes
        // with a toast. If the bundle exists but lacks the key, nothing is thrown and cmsBean
        // stays null.
        try {
            Bundle bundle = getIntent().getExtras();
            cmsBean = (CMSBean) bundle.getSerializable("CMSBEAN");
        } catch (Exception e) {
            ActivityUtils.finishActivity(this);
            AppToastUtils.showShort("参数缺失");
        }
        // Without a bean there is nothing to request
        if (cmsBean == null) {
            return;
        }
        requestCMSList();
    }

    private void requestCMSList() {
        ApiManager.getInstance().requestCMSInfo(cmsBean.id, new SimpleCallBack<CMSBean>() {

            @Override
            public void onError(ApiException e) {
                // On failure only a toast appears, and the text views keep their layout text.
                AppToastUtils.showShort("请求失败，请重试");
            }

            @Override
            public void onSuccess(CMSBean data) {
                if (data != null) {
                    tvtitle.setText(data.title);
                    // Html.fromHtml turns the content's markup into styled text rather than
                    // showing raw tags.
                    tvcontent.setText(Html.fromHtml(data.content));
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_info;
    }

}
