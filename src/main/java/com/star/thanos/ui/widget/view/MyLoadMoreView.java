package com.star.thanos.ui.widget.view;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

/**
 * Load-more footer of CustomRecyclerView: loading, failed and no-more states.
 */
public class MyLoadMoreView extends SimpleLoadMoreView {
}
