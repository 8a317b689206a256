/*
 * Maps goods and shop attributes to drawable resource ids and attaches a drawable to one side of a
 * TextView; every method is static and keeps no state, so any view code can call them directly.
 */
package com.star.thanos.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.star.thanos.R;

//商品相关
public class GoodsUtils {

    /**
     * The int is turned into its decimal string so both overloads share one rule, e.g. 1 becomes
     * "1" and yields icon_tm_m.
     */
    public static int getIconForGoodsType(int goodsType) {
        return getIconForGoodsType(String.valueOf(goodsType));
    }

    /**
     * Only "1" (case-insensitive) selects icon_tm_m; "0", any other value, null and empty all end
     * at icon_tb_m.
     */
    public static int getIconForGoodsType(String goodsType) {
        return !TextUtils.isEmpty(goodsType) && goodsType.equalsIgnoreCase("1") ? R.mipmap.icon_tm_m : (!TextUtils.isEmpty(goodsType) && goodsType.equalsIgnoreCase("0") ? R.mipmap.icon_tb_m : R.mipmap.icon_tb_m);
    }
    /**
     * Any level other than 高, 平 or 低 falls back to the same icon as 高.
     */
    public static int getShopIcon(String level) {
        if (level.equalsIgnoreCase("高") ) {
            return R.mipmap.details_score_gao;
        } else if (level.equalsIgnoreCase("平") ) {
            return R.mipmap.details_score_ping;
        } else if (level.equalsIgnoreCase("低") ) {
            return R.mipmap.details_score_di;
        }
        return R.mipmap.details_score_gao;
    }

    //文字左右TOP BOTTOM显示图标
    public static void setTextViewDrawable(TextView tv, int resId, DrawableOrientation orientation) {
        Drawable drawable = ResourcesCompat.getDrawable(tv.getContext().getResources(), resId, null);
        if (null != drawable) {
            // setCompoundDrawables draws nothing unless bounds are set, so the bounds take the
            // drawable's minimum size, e.g. a 24x24 icon gets the rect (0,0,24,24).
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // Each case passes null for the other three sides, so any compound drawable set
            // earlier on those sides is cleared; a null drawable leaves the view untouched.
            switch (orientation) {
                case LEFT:
                    tv.setCompoundDrawables(drawable, null, null, null);
                    break;
                case RIGHT:
                    tv.setCompoundDrawables(null, null, drawable, null);
                    break;
                case TOP:
                    tv.setCompoundDrawables(null, drawable, null, null);
                    break;
                case BOTTOM:
                    tv.setCompoundDrawables(null, null, null, drawable);
                    break;
            }
        }
    }

    public enum DrawableOrientation {LEFT, RIGHT, TOP, BOTTOM}
}
