/*
 * Paints white from y 126 down to the bottom, except inside a region bounded by a quadratic curve
 * running from the top-left corner to the top-right corner.
 */
package com.pro.youyanshe.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class WhiteView extends View {

    public WhiteView(Context context) {
        super(context);
    }

    public WhiteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = new Path();
        // Inverse winding makes the clip keep everything outside the curve, so the curve cuts a
        // bowl into the rectangle.
        path.setFillType(Path.FillType.INVERSE_WINDING);
        path.moveTo(0, 0);
        path.quadTo(635, 563, getWidth(), 0);
        canvas.clipPath(path);
        Paint mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(new RectF(0, 126, getWidth(), getHeight()), mPaint);
    }
}
