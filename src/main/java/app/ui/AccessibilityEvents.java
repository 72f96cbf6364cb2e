/*
 * Creates an AccessibilityEvent of the given type through its constructor.
 */
package app.ui;

import android.view.accessibility.AccessibilityEvent;

public abstract class AccessibilityEvents {
   public static final AccessibilityEvent create(int eventType) {
      return new AccessibilityEvent(eventType);
   }
}
