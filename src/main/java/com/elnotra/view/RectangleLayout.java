/*
 * A relative layout whose measure pass first records the sizes the parent offers, then measures
 * itself and its children again with one exact spec built from the recorded width.
 */
package com.elnotra.view;

import android.widget.RelativeLayout;

public class RectangleLayout extends RelativeLayout {   
       
    // Measures both sides with the measured width, so the layout stays square.
    @Override   
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0,heightMeasureSpec));   
        
        int childSize = getMeasuredWidth();   
        int childMode = MeasureSpec.EXACTLY;   
        // A 300px width offer gives EXACTLY 300 on both axes, so the layout ends up 300 by 300.
        int childMeasuredSpec = MeasureSpec.makeMeasureSpec(childSize,   
                childMode);   
        
        int childHeightSize = getMeasuredHeight();
        
        com.ixtetro.icontrol.util.Logger.debug("RectangleLayout","onMeasure........widthMeasureSpec = " + childMeasuredSpec + ",heightMeasureSpec = " + childMeasuredSpec);   
        
        super.onMeasure(childMeasuredSpec, childMeasuredSpec);   
    }   

    protected RectangleLayout() {
        super(null);
    }
}
