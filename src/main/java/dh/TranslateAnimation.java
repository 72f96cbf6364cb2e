package dh;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * A horizontal move from start to end, each a fraction of the view's width (-1 is one width to
 * the left).
 */
public class TranslateAnimation extends AnimationBase {
    public final float start;
    public final float end;

    public TranslateAnimation(float start, float end) {
        this.start = start;
        this.end = end;
    }

    @Override
    protected Animator createAnimator(View view, boolean appearing) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_X, start * view.getWidth(), end * view.getWidth());
    }
}
