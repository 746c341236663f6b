/*
 * Draws a column of strings centred on selectedIndex, with nearer rows in larger text and every
 * row but the middle one in grey. Moving a finger shifts all rows by offsetY. Each time the shift
 * passes half a row, the index steps by one and the shift is reduced by a row, so the text moves
 * without jumps. On release the shift snaps back to zero and the listener receives the middle
 * string. setDataList resets the selection to the first value, and setSelected ignores an index
 * outside the list.
 */
package com.norladex.anniversary.datepicker;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of values that scrolls up and down; the value in the middle is the selected one, and
 * the listener hears it when a drag ends.
 */
public class PickerView extends View {
    /**
     * The view's height is split into this many rows; both drawing and dragging use getHeight() /
     * 5 as the row height.
     */
    public static final int VISIBLE_ROWS = 5;

    public List<String> dataList = new ArrayList<>();
    public int selectedIndex;
    /**
     * offsetY is the pixel shift of every row from its resting place, positive downward; it stays
     * within about half a row while the index can still step.
     */
    public float offsetY;
    /**
     * lastY is the y of the previous touch event, so each move adds only the change since then.
     */
    public float lastY;
    public boolean canScroll = true;
    public OnSelectListener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
        // Starting again at index 0 keeps an old index from pointing past the end of a shorter
        // list.
        selectedIndex = 0;
        invalidate();
    }

    public void setSelected(int index) {
        if (index >= 0 && index < dataList.size()) {
            selectedIndex = index;
            offsetY = 0;
            invalidate();
        }
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void startAnim() {
        // Plays a 200 ms pulse: alpha dips to 0.6 and the vertical scale rises to 1.2, then both
        // return to 1.
        ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("alpha", 1f, 0.6f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f, 1f)).setDuration(200).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getHeight() / (float) VISIBLE_ROWS;
        // Since VISIBLE_ROWS / 2 is 2, i runs from -3 to 3. That draws the five visible rows plus
        // one past each edge, so a row sliding in during a drag is already drawn.
        for (int i = -VISIBLE_ROWS / 2 - 1; i <= VISIBLE_ROWS / 2 + 1; i++) {
            int index = selectedIndex + i;
            if (index < 0 || index >= dataList.size()) {
                continue;
            }
            // distance runs from 0 at the centre to 1 at half the height or beyond. With height
            // 500 (row 100) and offset 0, row i = 1 gets 100 / 250 = 0.4, so its text size is 100
            // * (0.6 - 0.08) = 52; the middle row gets 60.
            float distance = Math.min(1f, Math.abs(i * itemHeight + offsetY) / (getHeight() / 2f));
            paint.setTextSize(itemHeight * (0.6f - 0.2f * distance));
            paint.setColor(i == 0 ? Color.rgb(0x33, 0x33, 0x33) : Color.rgb(0x99, 0x99, 0x99));
            // drawText places text by its baseline, so subtracting half of descent + ascent
            // centres the glyphs on the row's midline.
            float y = getHeight() / 2f + i * itemHeight + offsetY - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(dataList.get(index), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when scrolling is off or the list is empty leaves the touch to the
        // parent. It also keeps ACTION_UP from calling get on an empty list.
        if (!canScroll || dataList.isEmpty()) {
            return false;
        }
        float itemHeight = getHeight() / (float) VISIBLE_ROWS;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            offsetY += event.getY() - lastY;
            lastY = event.getY();
            // dragging down brings earlier values to the middle, dragging up later ones
            while (offsetY > itemHeight / 2 && selectedIndex > 0) {
                selectedIndex--;
                offsetY -= itemHeight;
            }
            while (offsetY < -itemHeight / 2 && selectedIndex < dataList.size() - 1) {
                selectedIndex++;
                offsetY += itemHeight;
            }
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Releasing snaps the current middle row back to the centre; there is no fling or
            // settling animation.
            offsetY = 0;
            invalidate();
            if (listener != null) {
                // The listener hears the value only when the finger lifts, not while rows pass the
                // middle.
                listener.onSelect(this, dataList.get(selectedIndex));
            }
        }
        // Taking the DOWN event is what makes the later MOVE and UP events of the gesture arrive
        // here.
        return true;
    }

    public interface OnSelectListener {
        void onSelect(View view, String selected);
    }
}
