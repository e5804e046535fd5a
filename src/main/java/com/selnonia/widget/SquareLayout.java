/*
 * A RelativeLayout that is always square: it takes its own width from the width spec, then
 * measures itself and its children again using that width for both sides.
 */
package com.selnonia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 先设置自身尺寸，这样后面才能getMeasuredWidth和Height
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));

        // childWidth是本布局测得的宽
        int childWidth = getMeasuredWidth();

        // 宽高都使用宽度，使布局保持正方形
        int newMeasureSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        // Passing the same EXACTLY spec for both sides makes the height equal the width. For
        // example, a 300 px wide slot gives a 300×300 layout whatever height was offered.
        super.onMeasure(newMeasureSpec, newMeasureSpec);
    }
}
