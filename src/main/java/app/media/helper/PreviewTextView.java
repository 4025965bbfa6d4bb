/*
 * Draws one fixed sample sentence with the paint's typeface and sizes itself to fit that text.
 * setTypeface swaps the typeface and redraws.
 */
package app.media.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

public class PreviewTextView extends View {


    public Paint paint;
    public int textWidth;
    public Rect textBounds;
    public int textHeight;

    public PreviewTextView(Context context) {
        super(context);
        this.paint = new Paint();
        this.textBounds = new Rect();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint.FontMetrics fontMetrics = this.paint.getFontMetrics();
        // fontMetrics.top is negative, so the baseline lands that far below the top padding and
        // the tallest glyphs start at the padding edge.
        canvas.drawText("This is a custom view with setTypeface support", 0.0f, (float)getPaddingTop()+ -fontMetrics.top, this.paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fontMetrics = this.paint.getFontMetrics();
        // 46 is the sentence's full length, so the bounds cover every character.
        this.paint.getTextBounds("This is a custom view with setTypeface support", 0, 46, this.textBounds);
        // Size is computed when measured, so the first layout gives the text its room.
        this.textWidth = getPaddingLeft()+this.textBounds.left+this.textBounds.right+getPaddingRight();
        // Height adds no padding: font bottom plus the size of top.
        this.textHeight = (int)(fontMetrics.bottom+Math.abs(fontMetrics.top));
        // The measure specs are ignored, so the parent's limits do not change this size.
        setMeasuredDimension(this.textWidth, this.textHeight);

    }

    public void setTypeface(Typeface typeface) {
        this.paint.setTypeface(typeface);
        invalidate();
    }


}
