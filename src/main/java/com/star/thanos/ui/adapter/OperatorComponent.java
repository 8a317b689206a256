/*
 * Declares list-change notifications for the whole list, for one index, or for a count of items
 * starting at an index.
 */
package com.star.thanos.ui.adapter;

/**
 * 可操作
 */
public interface OperatorComponent {

    void notifyListChanged();

    void notifyItemInserted(int index);

    void notifyItemInserted(int index, int nums);

    void notifyItemChanged(int index);

    void notifyItemChanged(int index, int nums);

    void notifyItemRemoved(int index);

    void notifyItemRemoved(int index, int nums);

}
