/*
 * Checks that DragTouchHandler starts a nested scroll on its view's parent for a horizontal drag
 * past the touch slop, and ends it on release. The helper sends down, move and up events straight
 * to the handler and reports whether a nested scroll was active after the move.
 */
package app.touch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DragTouchHandlerTest {

    /** A parent that takes part in horizontal nested scrolls. */
    static final class ScrollingParent extends FrameLayout {
        ScrollingParent(Context context) {
            super(context);
        }

        /**
         * Accepting only the horizontal axis lets the test tell a horizontal start apart from any
         * other.
         */
        @Override
        public boolean onStartNestedScroll(View child, View target, int axes) {
            return (axes & View.SCROLL_AXIS_HORIZONTAL) != 0;
        }
    }

    private static boolean drag(float dx, float dy) {
        // A fresh activity for each drag keeps each case's view tree and nested-scroll state
        // separate.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScrollingParent parent = new ScrollingParent(activity);
        View pager = new View(activity);
        parent.addView(pager);
        DragTouchHandler handler = new DragTouchHandler(pager);
        handler.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        handler.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
        // The state is read between move and up, because the up event must end the nested scroll,
        // as the next assertion requires.
        boolean scrolling = pager.hasNestedScrollingParent();
        handler.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
        assertFalse(pager.hasNestedScrollingParent());
        return scrolling;
    }

    @Test
    public void onlyAHorizontalDragPastTheSlopStartsNestedScrolling() {
        // The slop is read from the runtime configuration, so each case lands just over or just
        // under it whatever its value.
        int slop = ViewConfiguration.get(Robolectric.buildActivity(Activity.class).get()).getScaledTouchSlop();
        // slop+4 across with 2 down starts scrolling, while slop-1 across stays under the slop.
        // slop+4 across with slop+8 down, a larger vertical part, does not start scrolling.
        assertTrue(drag(slop + 4, 2));
        assertFalse(drag(slop - 1, 0));
        assertFalse(drag(slop + 4, slop + 8));
    }
}
