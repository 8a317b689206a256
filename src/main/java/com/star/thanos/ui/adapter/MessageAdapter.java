/*
 * Shows message rows with a type icon and a body that is either an image with a plain-text caption
 * or HTML text with tappable links. textHtmlClick rewrites the link spans of a TextView after HTML
 * has been set, so they open through CustomUrlSpan in blue. Only items whose item type is 600 are
 * mapped to a layout.
 */
package com.star.thanos.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.thanos.R;
import com.star.thanos.data.bean.MessageData;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.widget.CustomUrlSpan;
import com.star.thanos.utils.ImageLoadUtils;

import java.util.List;

public class MessageAdapter extends BaseMultiItemQuickAdapter<MessageData, BaseViewHolder> {

    public MessageAdapter(List<MessageData> data) {
        super(data);
        // Registers rv_item_message as the layout for item type 600. Other item types get no
        // layout from this adapter.
        addItemType(600, R.layout.rv_item_message);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MessageData item) {
        // The new-message dot is hidden on every bind, whatever the item holds.
        helper.getView(R.id.img_new_dian).setVisibility(View.GONE);
        helper.setText(R.id.tv_message_type_title, item.title + "");
        helper.setText(R.id.tv_message_type_time, item.created_at);
        ImageView imageIcon = helper.getView(R.id.iv_message_type_img);
        // Type 1 and type 2 each get their own icon. Type 0 and any other value both fall back to
        // the notification icon.
        if (item.type == 0) {
            imageIcon.setImageResource(R.mipmap.h3_ews_icon_notification);
        } else if (item.type == 1) {
            imageIcon.setImageResource(R.mipmap.h3_ews_icon_goods);
        } else if (item.type == 2) {
            imageIcon.setImageResource(R.mipmap.h3_news_icon_goods);
        } else {
            imageIcon.setImageResource(R.mipmap.h3_ews_icon_notification);
        }

        TextView tvMessage = helper.getView(R.id.tv_message_content);
        TextView tvMessageSec = helper.getView(R.id.tv_message_content_2);
        ImageView ivMessage = helper.getView(R.id.iv_message_content_img);

        // A non-empty img_url switches the row to image mode: the image view and the second text
        // view are shown, the HTML text view is hidden, and the content is shown unparsed.
        if (!TextUtils.isEmpty(item.img_url)) {
            tvMessage.setVisibility(View.GONE);
            ivMessage.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(AppApplication.getApplication(), item.img_url, ivMessage);
            tvMessageSec.setVisibility(View.VISIBLE);
            tvMessageSec.setText(item.content + "");

        } else {
            // Every visibility is set again on each bind because rows are recycled and may still
            // hold the other mode's state.
            try {
                tvMessageSec.setVisibility(View.GONE);
                tvMessage.setVisibility(View.VISIBLE);
                ivMessage.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.content)) {
                    tvMessage.setText(Html.fromHtml(item.content));
                } else {
                    tvMessage.setText("");
                }
                // Must run after setText, because it reads the spans that Html.fromHtml produced.
                textHtmlClick(mContext, tvMessage);
                // Reports taps on the content text to the adapter's child-click listener.
                helper.addOnClickListener(R.id.tv_message_content);
            } catch (Exception e) {
                tvMessageSec.setVisibility(View.GONE);
                tvMessage.setVisibility(View.VISIBLE);
                ivMessage.setVisibility(View.GONE);
                tvMessage.setText(item.content);
            }

        }
    }


    /**
     * 设置点击链接
     */
    public static void textHtmlClick(Context context, TextView mTextView) {
        // Without LinkMovementMethod, the spans in the TextView would never receive taps.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = mTextView.getText();
        // Only text that already carries spans is rewritten. Other text is left exactly as it was
        // set.
        if (text instanceof Spannable) {
            Spannable spannable = (Spannable) text;
            URLSpan[] urls = spannable.getSpans(0, text.length(), URLSpan.class);
            SpannableStringBuilder stylesBuilder = new SpannableStringBuilder(text);
            // Clearing removes every span copied from the original text, including HTML styling.
            // Only the link and colour spans added below survive.
            stylesBuilder.clearSpans();// should clear old spans
            for (URLSpan url : urls) {
                CustomUrlSpan myURLSpan = new CustomUrlSpan(context, url.getURL());
                // Each original URLSpan range gets a CustomUrlSpan built from the same address,
                // plus a blue colour span over the same start and end.
                stylesBuilder.setSpan(myURLSpan, spannable.getSpanStart(url), spannable.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLUE);
                stylesBuilder.setSpan(foregroundColorSpan, spannable.getSpanStart(url), spannable.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mTextView.setText(stylesBuilder);
        }

    }
}
