/*
 * Shows a paged list of team members fetched from the API, with keyword search, pull-to-refresh,
 * load-more and, for one member type, a sort selector. initView reads the member type and title
 * from the intent, sets up the adapter and scroll behaviour, then loads page 1. Every load goes
 * through loadMemberData, which sends the current mNumberType, mSort and mKeywrod. Sort changes,
 * searches and refreshes therefore only adjust those fields and request page 1, while load-more
 * asks for the page after the last response. Page-1 responses replace the rows; later pages
 * append.
 */
package com.star.thanos.ui.activity.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.star.thanos.R;
import com.star.thanos.data.bean.User;
import com.star.thanos.data.bean.UserGroup;
import com.star.thanos.interfaces.HidingScrollListener;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.activity.BaseActivity;
import com.star.thanos.ui.adapter.TeammembersAdpater;
import com.star.thanos.ui.widget.view.TeamOrderView;
import com.star.thanos.utils.AppToastUtils;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class TeamMemberActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tv_effective_num)
    TextView tvEffectiveNum;
    @BindView(R.id.ll_effective)
    LinearLayout llEffective;
    @BindView(R.id.et_team_my_keyword)
    EditText etTeamMyKeyword;
    @BindView(R.id.team_my_search)
    ImageView teamMySearch;
    @BindView(R.id.tov_my_team)
    TeamOrderView tovMyTeam;
    @BindView(R.id.btn_fab)
    ImageView btnFab;

    /**
     * Holds the rows shown; page-1 responses replace it with the response's list, and item clicks
     * read members from it.
     */
    List<User> mTeamMemberList;
    TeammembersAdpater mTeammembersAdpater;

    private boolean isSearch = false;

    //分页获取团队成员
    private String mNumberType = "";
    private int mPagesize = 10;
    private String mSort = "createdTime"; // 团队排序
    private String mKeywrod = "";
    /**
     * Last successful response; onLoadMoreRequested reads its current_page and hasMore, so it
     * stays null and blocks load-more until the first success.
     */
    private UserGroup mDataGroup;

    @Override
    protected void initView() {
        // TEAM_NUMBER is the member type sent to the API; it also picks the row layout and decides
        // whether the sort selector appears.
        mNumberType = getIntent().getStringExtra("TEAM_NUMBER");
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            initTitleBar("团队成员");
        } else {
            initTitleBar(title);
        }

        // Only type "5" shows the sort selector; for other types mSort stays at createdTime.
        if (TextUtils.equals(mNumberType,"5")) {
            etTeamMyKeyword.setHint("请输入昵称或手机号");
            tovMyTeam.setVisibility(View.VISIBLE);
            // Picking a sort clears the keyword so the sorted list covers the whole team: type 2
            // sorts by invites, 3 by orders, any other value by creation time, then page 1 is
            // reloaded.
            tovMyTeam.setSelectListener(type -> {
                isSearch = false;
                mKeywrod = "";
                if (type == 2) {
                    mSort = "inviteCount";
                } else if (type == 3) {
                    mSort = "orderCount";
                } else {
                    mSort = "createdTime";
                }

                loadMemberData(1);
            });
        }

        mTeamMemberList = new ArrayList<>();
        // Type "1" uses its own row layout; every other type, including null, shares the members
        // layout.
        int layoutId = TextUtils.equals("1", mNumberType) ? R.layout.item_zon_team : R.layout.rv_item_teammembers;

        mRecyclerView.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color_F6, null));
        mTeammembersAdpater = new TeammembersAdpater(mContext, layoutId, mNumberType, mTeamMemberList);
        mTeammembersAdpater.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mTeammembersAdpater);
        mTeammembersAdpater.setOnItemClickListener((adapter, view, position) -> {
            // The detail screen opens, with the member's id, only for positions inside the list
            // and members whose id and role are both non-empty.
            if (position >= 0 && position < mTeamMemberList.size()) {
                if (!TextUtils.isEmpty(mTeamMemberList.get(position).id) && !TextUtils.isEmpty(mTeamMemberList.get(position).role)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("viewmember_uid", mTeamMemberList.get(position).id);
                    ActivityUtils.startActivity(bundle, TeamMemberActivity.this, ViewMembersActiveActivity.class);
                }
            }
        });
        // Scroll direction changes drive hideViews and showViews for the jump-to-top button.
        mRecyclerView.addOnScrollListener(new HidingScrollListener(5) {
            @Override
            public void onHide() {
                hideViews();
            }

            @Override
            public void onShow() {
                showViews();
            }
        });

        startRefresh();
        loadMemberData(1);
    }

    private void loadMemberData(int mCurrentPage) {
        // The callback captures mCurrentPage, so the error branch can tell a first-page failure
        // from a later-page one.
        ApiManager.getInstance().requestUserMembers(mNumberType, mSort, mKeywrod, mCurrentPage, new SimpleCallBack<UserGroup>() {
            @Override
            public void onError(ApiException e) {
                // Only a failed first page shows the error screen, with a retry of that same page.
                // A failed later page shows a toast and marks the load-more as failed.
                if (mCurrentPage <= 1) {
                    mStatusView.setOnRetryClickListener(v -> loadMemberData(mCurrentPage));
                    mStatusView.showError();
                } else {
                    mTeammembersAdpater.loadMoreFail();
                }
                ToastUtils.showLong(e.getMessage());
                finishRefresh();
            }

            @Override
            public void onSuccess(UserGroup userBeans) {
                if (null != userBeans) {
                    mDataGroup = userBeans;

                    // Example: a response with current_page 1 replaces the rows, while one with
                    // current_page 3 appends its rows to those already shown.
                    if (mDataGroup.current_page <= 1) {
                        mTeamMemberList = mDataGroup.data;
                        mTeammembersAdpater.setNewData(mDataGroup.data);
                    } else {
                        mTeammembersAdpater.addData(mDataGroup.data);
                    }

                    // When hasMore is false, loadMoreEnd(true) ends paging instead of leaving the
                    // footer ready for another page.
                    if (mDataGroup.hasMore()) {
                        mTeammembersAdpater.loadMoreComplete();
                    } else {
                        mTeammembersAdpater.loadMoreEnd(true);
                    }

                    // The empty screen appears only when page 1 comes back with no rows; an empty
                    // later page keeps the content showing.
                    if (mTeammembersAdpater.getData().size() <= 0 && mDataGroup.current_page <= 1) {
                        mStatusView.showEmpty();
                    } else {
                        mStatusView.showContent();
                    }
                }

                // A null response skips all list and status updates but still stops the refresh
                // indicator.
                finishRefresh();
            }
        });
    }

    @Override
    protected void onPullRefresh() {
        // Refresh keeps the current keyword and sort, so pulling after a search reloads the search
        // results from page 1.
        isSearch = false;
        loadMemberData(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: after a response with current_page 2 and more pages, this requests page 3;
        // before any successful response nothing is requested.
        if (mDataGroup != null && mDataGroup.hasMore()) {
            loadMemberData(mDataGroup.current_page + 1);
        }
    }

    @OnClick({R.id.team_my_search, R.id.btn_fab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.team_my_search:
                searchClicked();
                break;
            case R.id.btn_fab:
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0);
                }
                break;
        }
    }

    private void searchClicked() {
        // An empty or whitespace-only keyword shows a hint toast and sends no request; otherwise
        // the trimmed text becomes the keyword and page 1 is loaded.
        if (TextUtils.isEmpty(etTeamMyKeyword.getText().toString().trim())) {
            AppToastUtils.showShort("请输入昵称或者手机号");
            return;
        }
        isSearch = true;
        mKeywrod = etTeamMyKeyword.getText().toString().trim();

        loadMemberData(1);
    }

    private void hideViews() {
        // Shifts the button down by its height plus bottom margin, e.g. 56 px height and 16 px
        // margin give 72 px, moving it past its margin; the cast requires btnFab's layout params
        // to be FrameLayout ones.
        btnFab.animate().translationY(btnFab.getHeight() + ((FrameLayout.LayoutParams) btnFab.getLayoutParams()).bottomMargin).setInterpolator(new AccelerateInterpolator(2)).start();
    }

    private void showViews() {
        // An invisible button is made visible first, then slides back to translation 0.
        if (btnFab.getVisibility() == View.INVISIBLE) {
            btnFab.setVisibility(View.VISIBLE);
        }
        btnFab.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_member;
    }
}
