/*
 * Draws a still clock face sized to the padded area. The setters store a value and call
 * invalidate, and onDraw rebuilds the whole face from hour, minute, colour and density on each
 * pass. It shares one Paint, whose style and stroke width it resets before each part.
 */
package event.msvc.android.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Analogue clock face showing a fixed time: a ring with twelve hour marks, an hour hand and a
 * minute hand, all in one colour. It does not tick; the owner sets the hour and minute.
 */
public class ClockView extends View {

    /**
     * The wanted size when the parent leaves it open; resolveSize lets an exact or smaller limit
     * win.
     */
    private static final float DEFAULT_SIZE_DP = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp, read once, for the default size and every stroke.
     */
    private final float density;

    private int hour;
    private int minute;
    private int clockColor = Color.WHITE;

    public ClockView(Context context) {
        this(context, null);
    }

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 0-23; 13 and 1 point the same way.
     */
    public void setHour(int hour) {
        this.hour = hour;
        invalidate();
    }

    /**
     * Not clamped: the minute hand uses minute % 60, while the hour hand adds minute / 60, so 90
     * puts the minute hand at 30 and moves the hour hand 1.5 hours on.
     */
    public void setMinute(int minute) {
        this.minute = minute;
        invalidate();
    }

    public void setClockColor(int clockColor) {
        this.clockColor = clockColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2, 100dp is 200px.
        int size = Math.round(DEFAULT_SIZE_DP * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float stroke = 2 * density;
        // The stroke is taken off so the ring, drawn centred on the radius, stays inside the view;
        // with a width of 200px at density 2 the radius is 100 - 4 = 96px.
        float radius = Math.min(width, height) / 2f - stroke;
        // Nothing is drawn when padding leaves no room.
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;

        paint.setColor(clockColor);

        // face
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        canvas.drawCircle(cx, cy, radius, paint);

        // hour marks
        for (int i = 0; i < 12; i++) {
            // 30 degrees per mark, clockwise from twelve.
            double angle = Math.toRadians(i * 30);
            float outer = radius * 0.92f;
            // Marks 0, 3, 6 and 9 (twelve, three, six, nine) start further in, so they are longer.
            float inner = radius * (i % 3 == 0 ? 0.78f : 0.84f);
            // x uses sin and y uses minus cos because screen y grows downward and the angles run
            // clockwise from twelve.
            canvas.drawLine(cx + (float) (inner * Math.sin(angle)), cy - (float) (inner * Math.cos(angle)),
                    cx + (float) (outer * Math.sin(angle)), cy - (float) (outer * Math.cos(angle)), paint);
        }

        // hands: the hour hand also moves on with the minutes
        float hourDegrees = (hour % 12 + minute / 60f) * 30;
        // At 3:30 the hour hand is at (3 + 0.5) * 30 = 105 degrees and the minute hand at 30 * 6 =
        // 180.
        float minuteDegrees = (minute % 60) * 6;
        // The hour hand is 2.5 strokes wide and half the radius long; the minute hand is 1.5
        // strokes wide and three quarters of the radius long.
        paint.setStrokeWidth(stroke * 2.5f);
        drawHand(canvas, cx, cy, hourDegrees, radius * 0.5f);
        paint.setStrokeWidth(stroke * 1.5f);
        drawHand(canvas, cx, cy, minuteDegrees, radius * 0.75f);

        // centre
        paint.setStyle(Paint.Style.FILL);
        // A filled dot, twice the stroke in radius, over the point where the hands meet.
        canvas.drawCircle(cx, cy, stroke * 2, paint);
    }

    /**
     * A line from the centre, degrees clockwise from twelve o'clock.
     */
    private void drawHand(Canvas canvas, float cx, float cy, float degrees, float length) {
        double angle = Math.toRadians(degrees);
        canvas.drawLine(cx, cy, cx + (float) (length * Math.sin(angle)),
                cy - (float) (length * Math.cos(angle)), paint);
    }
}
