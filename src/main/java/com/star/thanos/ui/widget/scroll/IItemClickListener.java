/*
 * Callback that receives the position of a tapped item.
 */
package com.star.thanos.ui.widget.scroll;

public interface IItemClickListener {
    void onClickItem(int position);
}
