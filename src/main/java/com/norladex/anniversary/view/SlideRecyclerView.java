/*
 * Lets the user drag a list row sideways to scroll its content left by up to its menu width, and
 * leaves other gestures to RecyclerView. On DOWN it records the start point, the row under the
 * finger and that row's current scroll, and closes any other open row. Once a move is wide enough
 * and mostly horizontal, the gesture is taken over. onTouchEvent then follows the finger and, on
 * release, snaps the row open or closed, keeping the open row in openItem.
 */
package com.norladex.anniversary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose rows slide left to show the buttons laid out past their right edge: every child of
 * a row after the first is its menu. One row is open at a time.
 */
public class SlideRecyclerView extends RecyclerView {
    /**
     * touchedItem is the row under the last DOWN, or null over empty space; openItem is the row
     * left snapped open.
     */
    public View touchedItem;
    public View openItem;
    public float downX;
    public float downY;
    /**
     * downScroll is the touched row's scrollX at DOWN, so a drag that starts on an open row
     * continues from its open position.
     */
    public int downScroll;
    public boolean sliding;
    /**
     * touchSlop is the system's minimum move, in pixels, before a gesture counts as a drag.
     */
    public final int touchSlop;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            sliding = false;
            touchedItem = findChildViewUnder(e.getX(), e.getY());
            // Touching another row or empty space closes the open row; touching the open row
            // leaves it open so it can be dragged closed.
            if (openItem != null && openItem != touchedItem) {
                closeMenu();
            }
            downScroll = touchedItem == null ? 0 : touchedItem.getScrollX();
        } else if (e.getAction() == MotionEvent.ACTION_MOVE && touchedItem != null) {
            float dx = Math.abs(e.getX() - downX);
            // The move must pass the slop and be wider than it is tall. For example, with slop 16,
            // a move of dx 20 and dy 25 stays a list scroll.
            if (dx > touchSlop && dx > Math.abs(e.getY() - downY)) {
                sliding = true;
                // Returning true sends the rest of the gesture to onTouchEvent, where sliding is
                // now set.
                return true;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!sliding) {
            return super.onTouchEvent(e);
        }
        int menuWidth = menuWidth(touchedItem);
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            // Moving the finger left raises x. For example, downScroll 0, downX 300 and a current
            // x of 220 give 80, which is then clamped to between 0 and menuWidth.
            int x = (int) (downScroll + downX - e.getX());
            touchedItem.scrollTo(Math.max(0, Math.min(x, menuWidth)), 0);
        } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            // a row slid past half its menu opens, otherwise it closes
            boolean open = menuWidth > 0 && touchedItem.getScrollX() * 2 > menuWidth;
            // With a 200 px menu, a release at scrollX 120 gives 240 > 200, so the row snaps to
            // 200; a release at 90 snaps it to 0.
            touchedItem.scrollTo(open ? menuWidth : 0, 0);
            openItem = open ? touchedItem : null;
            sliding = false;
        }
        return true;
    }

    /**
     * Adds up the widths of every child after the first, which is the row's own content. A row
     * with one child gives 0 and never opens. The row must be a ViewGroup for the cast to work.
     */
    public int menuWidth(View item) {
        int width = 0;
        ViewGroup row = (ViewGroup) item;
        for (int i = 1; i < row.getChildCount(); i++) {
            width += row.getChildAt(i).getWidth();
        }
        return width;
    }

    /**
     * Does nothing when no row is open; otherwise it scrolls that row back and forgets it.
     */
    public void closeMenu() {
        if (openItem != null) {
            openItem.scrollTo(0, 0);
            openItem = null;
        }
    }
}
