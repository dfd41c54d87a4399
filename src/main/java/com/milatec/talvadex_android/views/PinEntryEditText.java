/*
 * Turns an edit text into a row of digit slots. init reads the slot count, limits input to that
 * many digits, and hides the cursor, selection and background. onSelectionChanged keeps digits
 * being added or removed only at the end. onDraw paints an underline per slot, thicker when
 * filled, with the digit centred above it.
 */
package com.milatec.talvadex_android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A code field drawn as one underlined slot per digit (android:maxLength slots, 6 by default);
 * the listener hears the whole code after every change.
 */
public class PinEntryEditText extends AppCompatEditText {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int DEFAULT_LENGTH = 6;

    public interface OnPinChangedListener {
        void onPinChanged(CharSequence pin);
    }

    private int pinLength = DEFAULT_LENGTH;
    private OnPinChangedListener pinChangedListener;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activeLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PinEntryEditText(Context context) {
        super(context);
        init(null);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            // The raw XML attribute is read because the drawing needs the slot count. setFilters
            // below then replaces the filter list with one length filter of that same count.
            pinLength = attrs.getAttributeIntValue(ANDROID_NS, "maxLength", DEFAULT_LENGTH);
        }
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLength)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setLongClickable(false);
        setTextIsSelectable(false);
        setBackground(null);
        // Stroke widths are in pixels, so density scales them: 1 dp in the hint colour for empty
        // slots and 2 dp in the text colour for filled ones.
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(density);
        linePaint.setColor(getCurrentHintTextColor());
        activeLinePaint.setStrokeWidth(2 * density);
        activeLinePaint.setColor(getCurrentTextColor());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This fires for text set from code too, and the listener gets the new text before
                // afterTextChanged runs.
                if (pinChangedListener != null) pinChangedListener.onPinChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnPinChangedListener(OnPinChangedListener listener) {
        pinChangedListener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The caret always stays after the last digit.
        CharSequence text = getText();
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            // setSelection calls back into this method at the end position, which then passes the
            // check and reaches super.
            setSelection(text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float space = 8 * density;
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        // Slots share the width left after 8 dp gaps. For example, 6 slots, density 3 and a 324 px
        // inner width give 24 px gaps and slots of (324 - 120) / 6 = 34 px.
        float slotWidth = (available - space * (pinLength - 1)) / pinLength;
        float bottom = getHeight() - getPaddingBottom();
        CharSequence text = getText() == null ? "" : getText();
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // The digit baseline sits one gap above the underline, raised by the font's descent so
        // descenders stay clear of the line.
        float baseline = bottom - space - metrics.descent;
        float[] width = new float[1];
        for (int i = 0; i < pinLength; i++) {
            float left = getPaddingLeft() + i * (slotWidth + space);
            canvas.drawLine(left, bottom, left + slotWidth, bottom, i < text.length() ? activeLinePaint : linePaint);
            if (i < text.length()) {
                textPaint.getTextWidths(text, i, i + 1, width);
                canvas.drawText(text, i, i + 1, left + (slotWidth - width[0]) / 2, baseline, textPaint);
            }
        }
    }
}
