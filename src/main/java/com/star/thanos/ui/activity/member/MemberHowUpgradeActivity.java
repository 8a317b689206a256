/*
 * Shows how far the user is toward the next member level and the rules for earning growth value.
 * The heading comes from the role in the locally stored session, with no request. The numbers, fan
 * rules and FAQ come from a single integral request, and setIntegralData fills each part only when
 * its nested object is present.
 */
package com.star.thanos.ui.activity.member;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.star.thanos.R;
import com.star.thanos.data.bean.IntegralBean;
import com.star.thanos.data.bean.UserToken;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.activity.BaseActivity;
import com.star.thanos.utils.AppToastUtils;
import com.star.thanos.utils.DataFormatUtil;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.text.MessageFormat;

/**
 * 如何升级：我的成长值 / 升级所需成长值，以及邀请粉丝获得成长值的规则
 */
public class MemberHowUpgradeActivity extends BaseActivity {
    @BindView(R.id.tv_next_level)
    TextView tvNextLevel;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_direct_fans)
    TextView tvDirectFans;
    @BindView(R.id.tv_secondary_fans)
    TextView tvSecondaryFans;
    @BindView(R.id.tv_faq)
    TextView tvFaq;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_how_upgrade;
    }

    @Override
    protected void initView() {
        initTitleBar("如何升级");
        UserToken userToken = AppApplication.getApplication().getAppDataManager().getUserToken();
        if (userToken != null && userToken.user != null) {
            // With no stored session or no user, the heading keeps the layout's text.
            tvNextLevel.setText("升级" + DataFormatUtil.FormatNextMemberLevel(userToken.user.role) + "所需成长值");
        }
        ApiManager.getInstance().requestMemberIntegral(new SimpleCallBack<IntegralBean>() {
            @Override
            public void onError(ApiException e) {
                AppToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(IntegralBean bean) {
                if (bean != null) setIntegralData(bean);
            }
        });
    }

    private void setIntegralData(IntegralBean bean) {
        if (bean.user_integral != null) {
            // Shown as current over required; for example, a total of 120 against 500 reads
            // "120/500".
            tvIntegral.setText(bean.user_integral.integral_total + "/" + bean.integral);
            if (bean.integral_config != null) {
                // MessageFormat fills {0} with the fan count, {1} with the value earned per fan
                // and {2} with the cap. Numeric arguments get locale number formatting, so 1000
                // would show as "1,000".
                tvDirectFans.setText(MessageFormat.format("直属粉丝 {0}人：每邀请1人得{1}成长值，上限{2}", bean.user_integral.child1_integral_num,
                        bean.integral_config.direct_fans_value, bean.integral_config.direct_upper_limit));
                tvSecondaryFans.setText(MessageFormat.format("下级粉丝 {0}人：每人得{1}成长值，上限{2}", bean.user_integral.child2_integral_num,
                        bean.integral_config.secondary_fans_value, bean.integral_config.secondary_upper_limit));
            }
        }
        // The FAQ arrives as HTML; an empty value keeps the layout's text.
        if (!TextUtils.isEmpty(bean.faq)) tvFaq.setText(Html.fromHtml(bean.faq));
    }
}
