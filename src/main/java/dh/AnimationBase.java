/*
 * Subclasses supply one animator factory. Both transition callbacks ignore the scene root and the
 * transition values, and pass the factory only the view and a direction flag.
 */
package dh;

import android.animation.Animator;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;

import q6.Animation;

/**
 * An appear or disappear transition made of one animator on the view.
 */
public abstract class AnimationBase extends Animation {

    /**
     * appearing is true when called from onAppear and false from onDisappear.
     */
    protected abstract Animator createAnimator(View view, boolean appearing);

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return createAnimator(view, true);
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return createAnimator(view, false);
    }
}
