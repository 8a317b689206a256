// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): drives indicators without a ViewPager.
package net.lucode.hackware.magicindicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {
    private final List<MagicIndicator> mMagicIndicators = new ArrayList<>();

    /** Position data for index, extrapolated one tab-width at a time when index lies outside the list. */
    public static PositionData getImitativePositionData(List<PositionData> list, int index) {
        if (index >= 0 && index < list.size()) return list.get(index);
        PositionData result = new PositionData();
        PositionData ref = index < 0 ? list.get(0) : list.get(list.size() - 1);
        int shift = (index < 0 ? index : index - list.size() + 1) * ref.width();
        result.mLeft = ref.mLeft + shift;
        result.mRight = ref.mRight + shift;
        result.mContentLeft = ref.mContentLeft + shift;
        result.mContentRight = ref.mContentRight + shift;
        return result;
    }

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        mMagicIndicators.add(magicIndicator);
    }

    /**
     * The smooth flag is ignored and only onPageSelected is passed on. The library's helper also
     * sends scroll and scroll-state callbacks, and animates them when smooth is true.
     */
    public void handlePageSelected(int selectedIndex, boolean smooth) {
        for (MagicIndicator indicator : mMagicIndicators) indicator.onPageSelected(selectedIndex);
    }
}
