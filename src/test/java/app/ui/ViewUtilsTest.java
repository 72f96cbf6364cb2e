/*
 * Checks several ViewUtils helpers on one live view tree: focus driven by an expression, filtering
 * and binding of link definitions to resolver values, and the penetrating long-tap mark. Also
 * checks creating an accessibility event of a given type. LinkedView supplies the subscription
 * list that binding fills and that stops delivering after release.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import binding.BindableView;
import jj.LinkDef;
import qh.ViewContext;
import vi.Expression;
import vi.ExpressionResolver;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {

    static final class LinkedView extends View implements BindableView {
        /**
         * bindAllLinks adds one entry per link to this list, two for the two links below.
         */
        private final List subscriptions = new ArrayList();

        LinkedView(Context context) {
            super(context);
        }

        @Override
        public List getSubscriptions() {
            return subscriptions;
        }
    }

    @Test
    public void focusLinksAndTheLongTapMark() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        LinkedView view = new LinkedView(activity);
        parent.addView(view);
        activity.setContentView(parent);
        ExpressionResolver resolver = new ExpressionResolver();

        resolver.set("focused", false);
        // While the expression is false, no focus is requested; once the value turns true, the
        // same call gives the view focus.
        ViewUtils.requestFocusIf(view, Expression.variable("focused"), new ViewContext(), resolver);
        assertFalse(view.hasFocus());
        resolver.set("focused", true);
        ViewUtils.requestFocusIf(view, Expression.variable("focused"), new ViewContext(), resolver);
        assertTrue(view.hasFocus());

        LinkDef shop = new LinkDef(Expression.variable("shopOpen"));
        LinkDef help = new LinkDef(Expression.constant(true));
        resolver.set("shopOpen", false);
        // filterEnabled keeps the links whose expression is true. shop is off, so only help
        // remains, and a null list gives an empty result instead of an error.
        assertEquals(List.of(help), ViewUtils.filterEnabled(List.of(shop, help), resolver));
        assertTrue(ViewUtils.filterEnabled(null, resolver).isEmpty());

        List<Object> heard = new ArrayList<>();
        // Binding sends no initial values: heard gets an entry only when shopOpen changes, and the
        // constant help link never fires.
        ViewUtils.bindAllLinks(view, List.of(shop, help), resolver, heard::add);
        assertEquals(2, view.getSubscriptions().size());
        resolver.set("shopOpen", true);
        assertEquals(List.of(true), heard);
        // After release the subscriptions stop delivering, so switching shopOpen back to false
        // adds nothing.
        view.release();
        resolver.set("shopOpen", false);
        assertEquals(List.of(true), heard);
        // A plain View that is not bindable is accepted as well; the test only requires that the
        // call does not throw.
        ViewUtils.bindSingleLink(new View(activity), Expression.variable("shopOpen"), resolver, heard::add);

        assertFalse(ViewUtils.isInsidePenetratingLongtap(view));
        // A mark on the view itself does not count; only a marked ancestor makes
        // isInsidePenetratingLongtap true.
        ViewUtils.setPenetratingLongtap(view, true);
        assertFalse(ViewUtils.isInsidePenetratingLongtap(view));
        ViewUtils.setPenetratingLongtap(parent, true);
        assertTrue(ViewUtils.isInsidePenetratingLongtap(view));

        // create only needs an event type, and the returned event keeps that type.
        assertEquals(AccessibilityEvent.TYPE_VIEW_CLICKED, AccessibilityEvents.create(AccessibilityEvent.TYPE_VIEW_CLICKED).getEventType());
    }
}
