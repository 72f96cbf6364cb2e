/*
 * Connects views to expression-driven link and focus settings, and to a penetrating long-tap flag
 * stored as a view tag. Each public method forwards to a private or package-level one. Link and
 * enabled expressions are observed with the BindingContext, and the resulting subscriptions go to
 * views that implement BindableView; other views are left untouched. The flag is written by
 * setPenetratingTag and read back by hasPenetratingTag, which hasPenetratingAncestor applies up
 * the parent chain.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.res.Id;

import binding.BindableView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jj.LinkDef;

import kotlin.collections.CollectionsKt;

import qh.ViewContext;

import ql.BindingContext;

import vi.Expression;
import vi.ExpressionResolver;

public abstract class ViewUtils {
   public static final void requestFocusIf(View view, Expression focus, ViewContext viewContext, ExpressionResolver resolver) {
      requestFocusAndTrigger(view, focus, viewContext, resolver);
   }

   public static final void bindAllLinks(View view, List links, ExpressionResolver resolver, BindingContext bindingContext) {
      applyListBindings(view, links, resolver, bindingContext);
   }

   public static final void bindSingleLink(View view, Expression enabled, ExpressionResolver resolver, BindingContext bindingContext) {
      applyBinding(view, enabled, resolver, bindingContext);
   }

   public static final List filterEnabled(List links, ExpressionResolver resolver) {
      return filterList(links, resolver);
   }

   public static final boolean isInsidePenetratingLongtap(View view) {
      return hasPenetratingAncestor(view);
   }

   public static final void setPenetratingLongtap(View view, Boolean penetrating) {
      setPenetratingTag(view, penetrating);
   }

   private static final void requestFocusAndTrigger(View view, Expression focus, ViewContext viewContext, ExpressionResolver resolver) {
      // The focus expression is evaluated once rather than observed, so later changes to its value
      // do not move focus.
      if ((Boolean)focus.evaluate(resolver)) {
         ViewExtensions.prepareFocus(view, viewContext);
         view.requestFocus();
      }

   }

   private static final boolean hasPenetratingTag(View view) {
      // Any tag that is not a Boolean, including an unset one, counts as false.
      Object tag = view.getTag(Id.div_penetrating_longtap_tag);
      Boolean penetrating;
      if (tag instanceof Boolean) {
         penetrating = (Boolean)tag;
      } else {
         penetrating = null;
      }

      return penetrating != null ? penetrating : false;
   }

   private static final void applyListBindings(View view, List links, ExpressionResolver resolver, BindingContext bindingContext) {
      // Views that are not BindableView get no subscriptions, and a null links list adds nothing.
      if (view instanceof BindableView) {
         if (links != null) {
            Iterator iterator = links.iterator();

            while(iterator.hasNext()) {
               LinkDef link = (LinkDef)iterator.next();
               BindableView bindable = (BindableView)view;
               // Each link's enabled expression is observed with the binding context, and the
               // returned subscription is handed to the view.
               bindable.addSubscription(link.enabled.observe(resolver, bindingContext));
            }
         }

      }
   }

   private static final void applyBinding(View view, Expression enabled, ExpressionResolver resolver, BindingContext bindingContext) {
      if (view instanceof BindableView) {
         BindableView bindable = (BindableView)view;
         // Unlike the list version, enabled here must be non-null when the view is a BindableView.
         bindable.addSubscription(enabled.observe(resolver, bindingContext));
      }

   }

   /**
    * Evaluates each link's enabled expression once and keeps those yielding true, in their
    * original order; e.g. links a(true), b(false), c(true) give [a, c]. Null input yields an empty
    * list, not null.
    */
   private static final List filterList(List links, ExpressionResolver resolver) {
      List result;
      if (links != null) {
         List dest = new ArrayList();
         Iterator iterator = links.iterator();

         while(iterator.hasNext()) {
            Object element = iterator.next();
            if ((Boolean)((LinkDef)element).enabled.evaluate(resolver)) {
               dest.add(element);
            }
         }

         result = dest;
      } else {
         result = CollectionsKt.emptyList();
      }

      return result;
   }

   // True if any ancestor view group is marked as penetrating long taps.
   private static final boolean hasPenetratingAncestor(View view) {
      // Only ViewGroup parents are walked; a parent of another type, or no parent, ends the search
      // with false.
      ViewParent parent = view.getParent();
      ViewGroup group;
      if (parent instanceof ViewGroup) {
         group = (ViewGroup)parent;
      } else {
         group = null;
      }

      if (group == null) {
         return false;
      }

      // The nearest parent is checked first, then the search recurses upward, so the view's own
      // tag is never consulted; e.g. a button whose grandparent is tagged true returns true.
      return hasPenetratingTag(group) || hasPenetratingAncestor(group);
   }

   /**
    * Passing null stores null, which hasPenetratingTag reads as false.
    */
   static final void setPenetratingTag(View view, Boolean penetrating) {
      view.setTag(Id.div_penetrating_longtap_tag, penetrating);
   }
}
