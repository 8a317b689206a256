/*
 * Shows question groups, each with a title and its own nested vertical list of questions. Tapping
 * a nested question opens QuestionInfoActivity with that entry.
 */
package com.star.thanos.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.thanos.R;
import com.star.thanos.data.bean.CMSBean;
import com.star.thanos.ui.activity.me.QuestionInfoActivity;

import java.io.Serializable;
import java.util.List;

public class QuestionTitleAdapter extends BaseQuickAdapter<CMSBean, BaseViewHolder> {

    public QuestionTitleAdapter(Context context, int layoutResId, @Nullable List<CMSBean> data) {
        super(layoutResId, data);
        this.mData = data;
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CMSBean item) {
        helper.setText(R.id.tvtitle, item.title);
        RecyclerView recyclerView = helper.getView(R.id.recyclerViewItem);
        // A fresh layout manager and inner adapter are created on every bind, so a recycled row
        // always shows the current group's item.list.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        /* 创建Adapter，并且设置Item的点击事件*/
        QuestionItemAdapter adapter = new QuestionItemAdapter(mContext, R.layout.item_question_item, item.list);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Bundle mBundle = new Bundle();
            // The clicked entry is taken from the inner adapter's data and put in the bundle under
            // "CMSBEAN". The cast requires CMSBean to be Serializable.
            mBundle.putSerializable("CMSBEAN", (Serializable) adapter.getData().get(position));
            // The cast needs the context passed to this adapter to be an Activity.
            ActivityUtils.startActivity(mBundle, (Activity) mContext, QuestionInfoActivity.class);
        });
        adapter.setEnableLoadMore(true);

        recyclerView.setAdapter(adapter);
    }

}
