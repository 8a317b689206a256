/*
 * Shows member activity rows in a RecyclerView. initView attaches a MemberActiveAdapter to the
 * list mListData, and setData refills that same list from a TeamMonthBean and notifies the
 * adapter. setData may run before initView, so both create the list on demand and setData skips
 * notifying when there is no adapter yet.
 */
package com.star.thanos.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.star.thanos.R;
import com.star.thanos.data.bean.MemberActvieBean;
import com.star.thanos.data.bean.TeamMonthBean;
import com.star.thanos.ui.adapter.MemberActiveAdapter;

import java.util.ArrayList;
import java.util.List;

public class MemberActiveFragment extends BaseFragment {

    MemberActiveAdapter mMemberActiveAdapter;
    private List<MemberActvieBean> mListData;
    private String mType;

    @Override
    protected void initView() {
        // The fragment must have arguments set before this runs, otherwise this call throws.
        mType = getArguments().getString("member_type_data");
        if (null == mListData) mListData = new ArrayList<>();
        mMemberActiveAdapter = new MemberActiveAdapter(R.layout.rv_members_active,mListData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mMemberActiveAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member_active;
    }

    public void setData(TeamMonthBean event) {
        if (null == mListData){
            mListData = new ArrayList<>();
        }
        if (mListData.size()>0){
            mListData.clear();
        }
        // keys and values are paired by index
        if (null == event.value || null == event.key || event.key.size()<=0 || event.key.size() != event.value.size()){
            if (null != mMemberActiveAdapter){
                mMemberActiveAdapter.notifyDataSetChanged();
            }
            return;
        }

        // Example: key [A, B] and value [3, 5] give rows A/3 and B/5; concatenating with "" turns
        // a null element into the text null.
        for (int i = 0; i < event.key.size(); i++) {
            MemberActvieBean mActvieBean = new MemberActvieBean();
            mActvieBean.activeName = ""+event.key.get(i);
            mActvieBean.activeNum = ""+event.value.get(i);
            mListData.add(mActvieBean);
        }

        if (null != mMemberActiveAdapter){
            mMemberActiveAdapter.notifyDataSetChanged();
        }
    }
}
