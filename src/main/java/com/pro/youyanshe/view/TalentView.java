/*
 * Draws a five-axis radar chart. onMeasure places five vertices based on the measured size. onDraw
 * strokes the pentagon, fills a translucent polygon from the scores given to setValues, and labels
 * each vertex. getPoint turns each score into a point on the segment from its vertex to the view
 * centre, so a score of 0 lands at the centre and about 10 near the vertex. onDraw relies on
 * onMeasure having filled the vertex list and centre first, and until setValues is called only the
 * outline is drawn.
 */
package com.pro.youyanshe.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class TalentView extends View {
    private Paint mBgPaint;
    private Paint mLinearPaint;
    private Paint mTextPaint;

    /**
     * Scores read by index 0 to 4, one per vertex, on a scale where 10 reaches about the vertex.
     */
    private List<Float> mValue;
    /**
     * Six points: the five vertices in clockwise order from the top, then the top vertex again so
     * the outline closes.
     */
    private List<Point> mTalentPath;

    private int mCenterX;
    private int mCenterY;

    public TalentView(Context context) {
        super(context);
        init();
    }

    public TalentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mLinearPaint = new Paint();
        mLinearPaint.setColor(Color.parseColor("#777777"));
        mLinearPaint.setStrokeWidth(DensityUtil.dip2px(1));
        mLinearPaint.setStyle(Paint.Style.STROKE);

        mBgPaint = new Paint();
        // The leading byte is alpha, so the score polygon is translucent over the outline.
        mBgPaint.setColor(Color.parseColor("#66FFD600"));
        mBgPaint.setStrokeWidth(3);
        mBgPaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint();
        mTextPaint.setColor(Color.parseColor("#666666"));
        mTextPaint.setTextSize(DensityUtil.dip2px(10f));
        mTextPaint.setAntiAlias(true);

        mTalentPath = new ArrayList<>();
    }

    /**
     * The list is kept by reference and must hold at least five values; invalidate schedules a
     * redraw with them.
     */
    public void setValues(List<Float> values) {
        mValue = values;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mCenterX = getMeasuredWidth() / 2;
        mCenterY = getMeasuredHeight() / 2;

        // Cleared first so a repeated measure pass replaces the vertices instead of appending six
        // more.
        mTalentPath.clear();

        int offSet = DensityUtil.dip2px(50);
        mTalentPath.add(new Point(mCenterX, offSet));
        // The left vertex sits at 80% of the centre height, while the right one below uses 70%.
        mTalentPath.add(new Point(offSet, (int) (mCenterY - mCenterY * 0.2)));
        mTalentPath.add(new Point((int) (mCenterX - (mCenterX - offSet) * 0.7), getMeasuredHeight() - offSet));
        mTalentPath.add(new Point((int) (mCenterX + (mCenterX - offSet) * 0.7), getMeasuredHeight() - offSet));
        mTalentPath.add(new Point(getMeasuredWidth() - offSet, (int) (mCenterY - mCenterY * 0.3)));
        mTalentPath.add(new Point(mCenterX, offSet));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = new Path();
        // Assumes onMeasure has already run, otherwise the list is empty and get(0) throws.
        Point start = mTalentPath.get(0);
        path.moveTo(start.x, start.y);

        for (int i = 1; i < mTalentPath.size(); i++) {
            Point point = mTalentPath.get(i);
            path.lineTo(point.x, point.y);
        }
        canvas.drawPath(path, mLinearPaint);

        if (mValue == null)
            return;
        path.reset();

        Point s1 = getPoint(mValue.get(0), mTalentPath.get(0));
        path.moveTo(s1.x, s1.y);

        // Stops before the repeated closing point, so exactly five scores are read and the path is
        // closed by hand below.
        for (int i = 1; i < mTalentPath.size() - 1; i++) {
            Point point = getPoint(mValue.get(i), mTalentPath.get(i));
            path.lineTo(point.x, point.y);
        }
        path.lineTo(s1.x, s1.y);

        canvas.drawPath(path, mBgPaint);

        // Label order matches the vertex order in mTalentPath.
        String[] text = {"可玩性", "沉浸感", "剧情/角色", "创新", "画面/音乐"};

        for (int i = 0; i < mTalentPath.size() - 1; i++) {
            Point point = mTalentPath.get(i);
            String str = text[i];
            // Each branch shifts its label away from its vertex: above the top, left of the left,
            // below the bottom two, right of the right.
            if (i == 0) {
                //上
                canvas.drawText(text[i], point.x - getTextWidth(str, mTextPaint) / 2, point.y - getTextHeight(str, mTextPaint) - 5, mTextPaint);
            } else if (i == 1) {
                //左上
                canvas.drawText(text[i], point.x - getTextWidth(str, mTextPaint) - 10, point.y, mTextPaint);
            } else if (i == 2) {
                //左下
                canvas.drawText(text[i], point.x - getTextWidth(str, mTextPaint) / 2 - 5, point.y + getTextHeight(str, mTextPaint) + 10, mTextPaint);
            } else if (i == 3) {
                //右下
                canvas.drawText(text[i], point.x - getTextWidth(str, mTextPaint) / 2, point.y + getTextHeight(str, mTextPaint) + 10, mTextPaint);
            } else if (i == 4) {
                //右上
                canvas.drawText(text[i], point.x + 5, point.y, mTextPaint);
            }
        }

    }

    /**
     * Collects every pixel point on the line from the vertex toward the centre, then indexes into
     * it by score, so the first entry is the vertex and the last is next to the centre.
     */
    private Point getPoint(float value, Point target) {
        int startX = target.x;
        int startY = target.y;

        int endX = mCenterX;
        int endY = mCenterY;

        List<Point> points = new ArrayList<>();

        // A vertical segment has no finite slope, so it is walked by y from top to bottom. This
        // works for the top vertex, which lies above the centre.
        if (startX == endX) {
            int min = Math.min(startY, endY);
            int max = Math.max(startY, endY);
            for (int y = min; y <= max; y++) {
                points.add(new Point(startX, y));
            }
        } else {
            double k = (double) (endY - startY) / (endX - startX);

            int i = endX > startX ? 1 : -1;
            // Steps one pixel in x toward the centre, excluding the centre itself. Each y comes
            // from the line's slope and is truncated to int.
            for (int x = startX; x != endX; x = x + i) {
                int y = (int) (k * (x - startX) + startY);
                points.add(new Point(x, y));
            }
        }
        // size/10 is integer division first. For example, with 200 points and a value of 7: 20 * 7
        // = 140, and the next line returns get(60).
        int index = (int) (points.size() / 10 * value);
        // A value of 0 gives index 0, so it clamps to the last point next to the centre.
        return points.get(Math.min(points.size() - index, points.size() - 1));
    }

    private int getTextWidth(String string, Paint paint) {
        Rect bounds = new Rect();
        // Measures the tight bounds of the glyphs, not the advance width, and is used to offset
        // labels.
        paint.getTextBounds(string, 0, string.length(), bounds);
        return bounds.width();
    }

    private int getTextHeight(String string, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(string, 0, string.length(), bounds);
        return bounds.height();
    }

}
