// Stand-in for MPAndroidChart's Legend: the chart never draws one; only the enabled flag is kept.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
