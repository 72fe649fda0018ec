package event.msvc.android.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text field for the 4-digit OTP: digits only, at most four, each drawn centred over its own
 * underline. Everything else (text watchers, getText, typeface) is the plain EditText's; the
 * digits are drawn with its paint, so they follow setTypeface and the text colour.
 */
public class PinEntryEditText extends AppCompatEditText {

    private static final int PIN_LENGTH = 4;
    private static final float SPACE_DP = 16;
    private static final float LINE_DP = 1;
    private static final float LINE_ACTIVE_DP = 2;
    private static final float LINE_GAP_DP = 8;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float density;

    public PinEntryEditText(Context context) {
        super(context);
        init(context);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PIN_LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setMaxLines(1);
        // the boxes are drawn here, so no cursor, selection handles or default underline
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
        // room under the digits for the lines
        int minBottom = Math.round((LINE_GAP_DP + LINE_ACTIVE_DP) * density);
        if (getPaddingBottom() < minBottom) {
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), minBottom);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Typing always goes on at the end.
        Editable text = getText();
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // No super.onDraw: the text is drawn box by box below.
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        float space = SPACE_DP * density;
        float boxWidth = (available - space * (PIN_LENGTH - 1)) / PIN_LENGTH;
        if (boxWidth <= 0) {
            return;
        }
        float lineY = getHeight() - LINE_ACTIVE_DP * density;

        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textBaseline = getHeight() - getPaddingBottom() - metrics.descent;

        Editable text = getText();
        int length = text == null ? 0 : text.length();
        for (int i = 0; i < PIN_LENGTH; i++) {
            float left = getPaddingLeft() + i * (boxWidth + space);
            // the box the next digit goes into stands out while the field has focus
            boolean active = isFocused() && i == Math.min(length, PIN_LENGTH - 1);
            linePaint.setColor(getCurrentTextColor());
            linePaint.setStrokeWidth((active ? LINE_ACTIVE_DP : LINE_DP) * density);
            canvas.drawLine(left, lineY, left + boxWidth, lineY, linePaint);

            if (i < length) {
                String digit = String.valueOf(text.charAt(i));
                float digitWidth = textPaint.measureText(digit);
                canvas.drawText(digit, left + (boxWidth - digitWidth) / 2, textBaseline, textPaint);
            }
        }
    }
}
