package dh;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * A scale: an appearing view grows from the given factor to its size, a disappearing one shrinks
 * back to it, around a pivot given as fractions of its size.
 */
public class ScaleAnimationParams extends AnimationBase {
    public final float scale;
    public final float pivotX;
    public final float pivotY;

    public ScaleAnimationParams(float scale, float pivotX, float pivotY) {
        this.scale = scale;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    /**
     * With bit 2 of mask set pivotX, with bit 4 pivotY is left out and is the centre (0.5).
     */
    public ScaleAnimationParams(float scale, float pivotX, float pivotY, int mask, Object marker) {
        this(scale, (mask & 2) != 0 ? 0.5f : pivotX, (mask & 4) != 0 ? 0.5f : pivotY);
    }

    @Override
    protected Animator createAnimator(View view, boolean appearing) {
        view.setPivotX(view.getWidth() * pivotX);
        view.setPivotY(view.getHeight() * pivotY);
        float from = appearing ? scale : 1f;
        float to = appearing ? 1f : scale;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, from, to), ObjectAnimator.ofFloat(view, View.SCALE_Y, from, to));
        return set;
    }
}
