/*
 * Turns a TransitionDef into an Animation by evaluating its expressions with the given resolver.
 * createAnimation forwards to buildAnimation, which switches on the evaluated type. SCALE and
 * TRANSLATE build their animations from clamped from/to values, NO_ANIMATION yields null, and
 * every other type builds a fade ScaleAnimation. The transitionIn flag swaps which of fromValue
 * and toValue is read as the start.
 */
package app.ui;

import dh.AnimationBase;
import dh.ScaleAnimation;
import dh.ScaleAnimationParams;
import dh.TranslateAnimation;

import em.MathUtils;

import jj.TransitionDef;

import q6.Animation;

import vi.Expression;
import vi.ExpressionResolver;

public abstract class AnimationFactory {
   public static final Animation createAnimation(TransitionDef transition, boolean transitionIn, ExpressionResolver resolver) {
      return buildAnimation(transition, transitionIn, resolver);
   }

   /**
    * Null passes through so the caller can substitute a default; otherwise the value is clamped
    * into [0, 1], e.g. 1.7 becomes 1.0.
    */
   private static final Float clampToUnit(Double value) {
      return value != null ? MathUtils.clamp((float)value.doubleValue(), 0.0F, 1.0F) : null;
   }

   /**
    * Negative values become 0, e.g. -0.5 yields 0.0, while 2.5 stays 2.5; null stays null.
    */
   private static final Float clampToNonNegative(Double value) {
      return value != null ? MathUtils.max((float)value.doubleValue(), 0.0F) : null;
   }

   /**
    * Clamps into [-1, 1], e.g. -3.0 gives -1.0; null stays null.
    */
   private static final Float clampToSignedUnit(Double value) {
      return value != null ? MathUtils.clamp((float)value.doubleValue(), -1.0F, 1.0F) : null;
   }

   // Entering transitions run from the start value, exiting ones from the end value.
   private static final Animation buildAnimation(TransitionDef transition, boolean transitionIn, ExpressionResolver resolver) {
      AnimationBase animation;
      // A null type result makes the enum switch throw NullPointerException.
      switch ((TransitionDef.Type)transition.type.evaluate(resolver)) {
         case SCALE: {
            Expression scaleSource = transitionIn ? transition.fromValue : transition.toValue;
            Double scaleValue = scaleSource != null ? (Double)scaleSource.evaluate(resolver) : null;
            Float startScale = clampToNonNegative(scaleValue);
            // Only the first argument depends on the transition; a missing or null value gives
            // 1.0.
            animation = (AnimationBase)(new ScaleAnimationParams(startScale != null ? startScale : 1.0F, 0.0F, 0.0F, 6, null));
            break;
         }
         case TRANSLATE: {
            Expression startSource = transitionIn ? transition.fromValue : transition.toValue;
            // The start value may evaluate to any Number, while the end value below is cast and
            // must evaluate to a Double.
            Float startTx = startSource != null ? clampToSignedUnit(((Number)startSource.evaluate(resolver)).doubleValue()) : null;
            Expression endSource = transitionIn ? transition.toValue : transition.fromValue;
            Double endValue = endSource != null ? (Double)endSource.evaluate(resolver) : null;
            Float endTx = clampToSignedUnit(endValue);
            // Defaults are start -1.0 and end 0.0; with transitionIn false, toValue 0.5 and no
            // fromValue give a translation from 0.5 to 0.0.
            animation = (AnimationBase)(new TranslateAnimation(startTx != null ? startTx : -1.0F, endTx != null ? endTx : 0.0F));
            break;
         }
         case NO_ANIMATION:
            animation = null;
            break;
         default: {
            Expression alphaSource = transitionIn ? transition.fromValue : transition.toValue;
            Double alphaValue = alphaSource != null ? (Double)alphaSource.evaluate(resolver) : null;
            Float startAlpha = clampToUnit(alphaValue);
            ScaleAnimation fade = new ScaleAnimation(startAlpha != null ? startAlpha : 1.0F);
            int direction;
            // Direction is 1 for an entering fade and 2 for an exiting one, set on the animation
            // after construction.
            if (transitionIn) {
               direction = 1;
            } else {
               direction = 2;
            }

            fade.setDirection(direction);
            animation = (AnimationBase)fade;
            break;
         }
      }

      return animation;
   }
}
