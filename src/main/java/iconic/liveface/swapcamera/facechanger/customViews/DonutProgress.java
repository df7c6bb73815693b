/*
 * Draws a grey full ring, then a coloured arc clockwise from the top for progress percent, then
 * the number with a percent sign centred inside. setProgress stores the value as given and
 * redraws.
 */
package iconic.liveface.swapcamera.facechanger.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress ring: the arc covers progress out of 100, with the percentage in its middle.
 */
public class DonutProgress extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress = 0;

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 10dp in pixels, for example 30px at density 3.
        float stroke = 10 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Text size uses scaledDensity, so 18sp follows the user's font scale.
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The arc's bounds are inset by half the stroke, so the thick stroke stays inside the
        // view's edges.
        float inset = ringPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, ringPaint);
        // The arc starts at -90 degrees, which is 12 o'clock. Progress 25 sweeps 360 * 25 / 100 =
        // 90 degrees.
        canvas.drawArc(bounds, -90, 360f * progress / 100, false, progressPaint);
        // Because ascent is negative, subtracting half of descent plus ascent moves the baseline
        // down so the text sits vertically centred.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
