/*
 * Watches a view's touch stream and records the down point. It flags a drag once horizontal travel
 * reaches the slop and beats vertical travel, and brackets that drag with nested-scroll start and
 * stop calls. requestDisallowIntercept and reset share the same dragging flag, so every event must
 * pass through onTouchEvent for the flag to follow the gesture.
 */
package app.touch;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

/**
 * Tracks horizontal drags past the touch slop and drives nested scrolling on the view.
 */
public class DragTouchHandler {
    private final View view;
    /**
     * Scaled slop in pixels; horizontal travel must reach it before a drag starts.
     */
    private final float touchSlop;

    private float downX;
    private float downY;

    /**
     * Set when a drag starts and cleared on up, cancel or reset; it gates the nested-scroll
     * dispatch.
     */
    private boolean dragging;

    public DragTouchHandler(View view) {
        this(view, getTouchSlop(view));
    }

    public DragTouchHandler(ViewPager viewPager) {
        this((View) viewPager, getTouchSlop(viewPager));
    }

    DragTouchHandler(View view, float touchSlop) {
        this.view = view;
        // Nested scrolling must be enabled on the view, or the start and dispatch calls below do
        // nothing.
        ViewCompat.setNestedScrollingEnabled(view, true);
        this.touchSlop = touchSlop;
    }

    private static int getTouchSlop(View view) {
        return ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    /**
     * Dispatches a nested scroll on the view while a drag is in progress and the flag is set.
     */
    public void requestDisallowIntercept(boolean disallowIntercept) {
        if (dragging && disallowIntercept) {
            // Reports one pixel of unconsumed horizontal scroll with nothing consumed, so
            // nested-scrolling parents can react.
            ViewCompat.dispatchNestedScroll(view, 0, 0, 1, 0, null);
        }
    }

    /**
     * Reset any internal state.
     */
    public void reset() {
        dragging = false;
    }

    public void onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is the origin for every later distance check in this gesture.
                downX = ev.getX();
                downY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                float dx = Math.abs(moveX - downX);
                float dy = Math.abs(moveY - downY);

                // Example with slop 8: dx 10 and dy 4 start a drag, but dx 10 and dy 12 do not,
                // since vertical movement dominates. Axis 1 is the horizontal scroll axis.
                if (!dragging && dx >= touchSlop && dx > dy) {
                    dragging = true;
                    ViewCompat.startNestedScroll(view, 1);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragging = false;
                // Stop is called on every up or cancel, even when no drag was started.
                ViewCompat.stopNestedScroll(view);
                break;

            default:
                // ignore
        }
    }
}
