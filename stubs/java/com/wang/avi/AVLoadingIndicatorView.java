// Stand-in for com.wang.avi.AVLoadingIndicatorView (the loading-animation view, not served here):
// a plain view that draws a three-quarter ring in the indicator colour.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // XML indicatorColor and indicatorName are ignored here, unlike the library, which reads
        // them.
        paint.setColor(Color.WHITE);
    }

    /** Every indicator name draws the same ring. */
    public void setIndicator(String name) {
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = Math.min(getWidth(), getHeight()), s = w / 8;
        paint.setStrokeWidth(s);
        canvas.drawArc(s, s, w - s, w - s, -90, 270, false, paint);
    }
}
