/*
 * Fetches contact info once, when the view is set up, then fills the image, name and account. Once
 * the info has loaded, tapping the account copies it to the clipboard.
 */
package com.star.thanos.ui.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.star.thanos.R;
import com.star.thanos.data.bean.ContactBean;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.activity.BaseActivity;
import com.star.thanos.utils.AppToastUtils;
import com.star.thanos.utils.ClipboardUtils;
import com.star.thanos.utils.ImageLoadUtils;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * 联系我们：客服二维码、名称与账号（点击账号复制）
 */
public class ContactUsActivity extends BaseActivity {

    @BindView(R.id.iv_contact_image)
    ImageView ivContactImage;
    @BindView(R.id.tv_contact_name)
    TextView tvContactName;
    @BindView(R.id.tv_contact_account)
    TextView tvContactAccount;

    /**
     * Null until the request succeeds, so a tap before then does nothing.
     */
    private ContactBean mContact;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void initView() {
        initTitleBar("联系我们");
        ApiManager.getInstance().requestContact(new SimpleCallBack<ContactBean>() {
            @Override
            public void onError(ApiException e) {
                // On failure only a toast shows; the views keep their layout content and taps stay
                // inert.
                AppToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(ContactBean contact) {
                mContact = contact;
                // Loads with the application context rather than the activity.
                ImageLoadUtils.loadImage(AppApplication.getApplication(), contact.image, ivContactImage);
                tvContactName.setText(contact.name);
                tvContactAccount.setText(contact.account);
            }
        });
    }

    /**
     * Attached to the account view by ContactUsActivity_ViewBinding through a debounced listener.
     */
    @OnClick(R.id.tv_contact_account)
    public void onViewClicked(View view) {
        if (mContact != null) {
            ClipboardUtils.copyText(mContact.account);
            AppToastUtils.showShort("复制成功");
        }
    }
}
