package dh;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * A fade: an appearing view goes from the given alpha to opaque, a disappearing one back to it.
 */
public class ScaleAnimation extends AnimationBase {
    public final float alpha;

    public ScaleAnimation(float alpha) {
        this.alpha = alpha;
    }

    /**
     * 1 animates views that appear, 2 views that disappear.
     */
    public void setDirection(int direction) {
        setMode(direction);
    }

    @Override
    protected Animator createAnimator(View view, boolean appearing) {
        return appearing ? ObjectAnimator.ofFloat(view, View.ALPHA, alpha, 1f) : ObjectAnimator.ofFloat(view, View.ALPHA, 1f, alpha);
    }
}
