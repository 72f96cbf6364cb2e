/*
 * Checks that AnimationFactory turns a TransitionDef of type SCALE, TRANSLATE or FADE into a
 * Visibility transition, and returns null for NO_ANIMATION. The helper makes the transition build
 * its animator for a laid-out view 200 px wide, then samples the first ObjectAnimator at its start
 * and end.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.transition.Visibility;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jj.TransitionDef;
import vi.Expression;
import vi.ExpressionResolver;

@RunWith(RobolectricTestRunner.class)
public class AnimationFactoryTest {
    private final ExpressionResolver resolver = new ExpressionResolver();

    /**
     * A null bound is left out of the def, so the factory falls back to its own value for that
     * end.
     */
    private static TransitionDef def(TransitionDef.Type type, Double from, Double to) {
        return new TransitionDef(Expression.constant(type), from == null ? null : Expression.constant(from),
                to == null ? null : Expression.constant(to));
    }

    /** The values the transition's animator takes a laid-out 200 px view through. */
    private static String animate(Visibility transition, boolean appearing) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View view = new View(activity);
        // Layout gives the view a width of 200, the size the translate results below are measured
        // against.
        view.layout(0, 0, 200, 100);
        Animator animator = appearing ? transition.onAppear(root, view, null, null) : transition.onDisappear(root, view, null, null);
        // A transition may return a set; only its first child is sampled.
        ObjectAnimator first = (ObjectAnimator) (animator instanceof AnimatorSet ? ((AnimatorSet) animator).getChildAnimations().get(0) : animator);
        // Setting the fraction to 0 and then to 1 reads the start and end values without running
        // the animation.
        first.setCurrentFraction(0);
        String start = first.getPropertyName() + " " + first.getAnimatedValue();
        first.setCurrentFraction(1);
        return start + " -> " + first.getAnimatedValue();
    }

    @Test
    public void eachTypeBuildsItsTransitionFromItsValues() {
        Visibility scale = (Visibility) AnimationFactory.createAnimation(def(TransitionDef.Type.SCALE, 0.5, null), true, resolver);
        // A scale from 0.5 with no end value grows to 1.0.
        assertEquals("scaleX 0.5 -> 1.0", animate(scale, true));

        Visibility slide = (Visibility) AnimationFactory.createAnimation(def(TransitionDef.Type.TRANSLATE, 2.5, 0.0), true, resolver);
        // A from value of 2.5 yields a start of 200, the view's width, and the 0.0 end yields 0.
        assertEquals("translationX 200.0 -> 0.0", animate(slide, true));
        Visibility slideOut = (Visibility) AnimationFactory.createAnimation(def(TransitionDef.Type.TRANSLATE, null, null), false, resolver);
        // With no values, a disappearing translate starts at minus the width and moves to 0.
        assertEquals("translationX -200.0 -> 0.0", animate(slideOut, false));

        Visibility fadeOut = (Visibility) AnimationFactory.createAnimation(def(TransitionDef.Type.FADE, null, 0.25), false, resolver);
        // A fade built for disappearing is set to MODE_OUT and runs from full opacity down to the
        // given 0.25.
        assertEquals(Visibility.MODE_OUT, fadeOut.getMode());
        assertEquals("alpha 1.0 -> 0.25", animate(fadeOut, false));

        // NO_ANIMATION yields no transition at all.
        assertNull(AnimationFactory.createAnimation(def(TransitionDef.Type.NO_ANIMATION, null, null), true, resolver));
    }
}
