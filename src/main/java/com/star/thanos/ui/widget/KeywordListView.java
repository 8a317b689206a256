/*
 * Shows suggested keywords in a vertical RecyclerView that is inflated and added to the given
 * ViewGroup as soon as the object is constructed. getKeyWordList asks ApiManager for suggestions
 * for a keyword, refills mListData, tells the listener through isShowView whether there is
 * anything to show, and refreshes the adapter. Tapping a row passes its string to onSelectKeyWord.
 * resetview empties the list. The adapter is created over the same mListData instance, so clearing
 * and refilling that list and then calling setNewData keeps the rows and the click positions in
 * step.
 */
package com.star.thanos.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.star.thanos.R;
import com.star.thanos.data.bean.TagsGroup;
import com.star.thanos.interfaces.IShowKeyWordListener;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.adapter.SearchKeywordAdapter;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class KeywordListView {

    RecyclerView rvSearchKeyword;

    private View      view;
    private Activity     mActivity;
    private ViewGroup mViewGroup;
    /**
     * This one list is shared with the adapter and read by the item-click handler, and it is never
     * replaced with a new instance.
     */
    private List<String>             mListData;
    private SearchKeywordAdapter     mSearchKeywordAdapter;
    IShowKeyWordListener monShowKeyWordListener;

    public KeywordListView(@NonNull Activity context, ViewGroup viewGroup,IShowKeyWordListener listener) {
        mViewGroup = viewGroup;
        mActivity = context;
        monShowKeyWordListener = listener ;
        init(context);
    }

    /**
     * The layout is inflated with a null parent and only attached by addView at the end.
     * mViewGroup must therefore be non-null, or construction fails.
     */
    private void init(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.activity_search_keyword, null);
        mListData=new ArrayList<>();
        rvSearchKeyword=view.findViewById(R.id.rv_search_keyword);
        mSearchKeywordAdapter=new SearchKeywordAdapter(R.layout.rv_item_search_keyword,mListData);
        rvSearchKeyword.setLayoutManager(new LinearLayoutManager(context));
        rvSearchKeyword.setAdapter(mSearchKeywordAdapter);
        mSearchKeywordAdapter.bindToRecyclerView(rvSearchKeyword);
        mSearchKeywordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mListData directly, which is valid because the adapter
                // displays this same list.
                if(mListData!=null){
                    if(monShowKeyWordListener!=null){
                        monShowKeyWordListener.onSelectKeyWord(mListData.get(position));
                    }
                }
            }
        });
        mViewGroup.addView(view);
    }

    /**
     * 获取搜索联想词列表
     */
    @SuppressLint("CheckResult")
    public void getKeyWordList(String keyword) {
        // An error leaves the list and the view visibility unchanged, because onError is empty.
        ApiManager.getInstance()
                .requestSuggestion(keyword,new SimpleCallBack<TagsGroup>(){
                    @Override
                    public void onSuccess(TagsGroup tagsGroup) {
                        if(mListData!=null){
                            // Clearing first means an empty answer still removes stale rows. For
                            // example, a null tagsGroup gives an empty list, isShowView(false) is
                            // called, and the adapter is refreshed with no rows.
                            mListData.clear();
                            if(tagsGroup!=null){
                                if(tagsGroup.data!=null){
                                    mListData.addAll(tagsGroup.data);
                                }
                            }
                            if(mListData.size()>0){
                                if(monShowKeyWordListener!=null){
                                    monShowKeyWordListener.isShowView(true);
                                }
                            }else if(monShowKeyWordListener!=null){
                                monShowKeyWordListener.isShowView(false);
                            }
                            if(mSearchKeywordAdapter!=null){
                                mSearchKeywordAdapter.setNewData(mListData);
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    /**
     * Clears the rows without calling the listener, so hiding the container is left to the caller.
     */
    public void resetview(){
        if(mListData!=null&&mSearchKeywordAdapter!=null){
            mListData.clear();
            mSearchKeywordAdapter.setNewData(mListData);
        }
    }
}
