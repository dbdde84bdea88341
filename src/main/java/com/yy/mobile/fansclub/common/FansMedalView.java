/*
 * Draws a pill-shaped badge: a translucent rounded bar with an opaque circle at its left holding
 * the level number, then the name in white. The fill is orange, or gray for MedalState.gray. Its
 * size depends only on density and the measured name, which is why fansMedalInfo() requests a new
 * layout on every change. The same drawMedal() routine paints both the view itself and an
 * off-screen bitmap for fansMedalInfoToDrawable(), so a badge can be produced without the view
 * being laid out.
 */
package com.yy.mobile.fansclub.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The fans-club medal badge: the level in a circle, then the club's medal name, lit or gray.
 */
public class FansMedalView extends View {
    private static final int NORMAL_COLOR = Color.parseColor("#FF7E2B");
    private static final int GRAY_COLOR = Color.parseColor("#BBC0CB");

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private String name = "";
    private int level;
    private MedalState state = MedalState.normal;

    public FansMedalView(Context context) {
        this(context, null);
    }

    public FansMedalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density is read once, here; a text size of 10 dp becomes 20 px at density 2.
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(10 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public void fansMedalInfo(String name, int level, MedalState state) {
        // A null name becomes empty, so measureText and drawText are never given null.
        this.name = name == null ? "" : name;
        this.level = level;
        this.state = state;
        requestLayout();
        invalidate();
    }

    /** The badge drawn into a drawable of getMedalSize()[0]. */
    public Drawable fansMedalInfoToDrawable(String name, int level, MedalState state) {
        // This also overwrites the view's own name, level and state, so getting a drawable changes
        // what the view itself draws next.
        fansMedalInfo(name, level, state);
        int[] size = getMedalSize()[0];
        Bitmap bitmap = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
        drawMedal(new Canvas(bitmap), size[0], size[1]);
        return new BitmapDrawable(getResources(), bitmap);
    }

    /** {{width, height}} of the badge, in pixels. */
    public int[][] getMedalSize() {
        // The height is 16 dp, and the width is the circle (one height) plus the measured name
        // plus 6 dp. At density 2, with a name measuring 40 px, the height is 32 and the width 32
        // + 40 + 12 = 84 px.
        int height = Math.round(16 * density);
        int width = Math.round(height + textPaint.measureText(name) + 6 * density);
        return new int[][]{{width, height}};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored and the badge size is always reported, so the view does
        // not stretch to fill a larger space.
        int[] size = getMedalSize()[0];
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawMedal(canvas, getWidth(), getHeight());
    }

    private void drawMedal(Canvas canvas, int width, int height) {
        float radius = height / 2f;
        bgPaint.setColor(state == MedalState.gray ? GRAY_COLOR : NORMAL_COLOR);
        // Alpha is set after the color because setColor replaces the alpha with the color's own.
        // 170 makes the bar translucent, then 255 makes the circle opaque.
        bgPaint.setAlpha(170);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, bgPaint);
        bgPaint.setAlpha(255);
        canvas.drawCircle(radius, radius, radius, bgPaint);
        // Centers the text vertically on the circle's center line. Ascent is negative, so
        // subtracting half of (descent + ascent) moves the baseline down by about half the glyph
        // height.
        float baseline = radius - (textPaint.descent() + textPaint.ascent()) / 2;
        String levelText = String.valueOf(level);
        // The circle's center x equals the radius, so subtracting half the text width centers the
        // level number in it.
        canvas.drawText(levelText, radius - textPaint.measureText(levelText) / 2, baseline, textPaint);
        // The name starts 2 dp past the circle's right edge, which lies at x = height.
        canvas.drawText(name, height + 2 * density, baseline, textPaint);
    }
}
