/*
 * Start and stop calls for a view that advances through its pages automatically.
 */
package com.star.thanos.ui.widget.scroll;

public interface IAutoScroll {

     void autoScroll();

     void stopAutoScroll();
}
