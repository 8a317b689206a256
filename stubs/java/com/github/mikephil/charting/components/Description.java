// Stand-in for MPAndroidChart's Description: the chart never draws one; only the enabled flag is kept.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
