/*
 * Puts a Compose content lambda into an activity's content area. If the first child of
 * android.R.id.content is already a ComposeContentView, it is reused and only its content is
 * swapped; otherwise a new view is built, the decor view gets lifecycle, view-model-store and
 * saved-state owners, and the view becomes the content view.
 */
package app.launcher;

import android.view.View;
import android.view.ViewGroup;

import app.compose.ComposableLambda;

import app.delegate.DispatchHost;

import app.dispatch.ComposeContentView;

import app.savedstate.SavedStateOwners;

import app.viewtree.ViewTreeOwners;

public abstract class ComposeActivityHelper {
   /**
    * Both -2 values are ViewGroup.LayoutParams.WRAP_CONTENT, for width and height.
    */
   public static final ViewGroup.LayoutParams wrapParams = new ViewGroup.LayoutParams(-2, -2);

   public static void setComposeContent(DispatchHost activity, ComposableLambda content) {
      View decorView = activity.getWindow().getDecorView();
      ViewGroup parent = (ViewGroup)decorView.findViewById(android.R.id.content);
      // With no children this is null, which fails the instanceof test, so the else branch creates
      // a fresh view.
      View existingView = parent.getChildAt(0);
      ComposeContentView composeView = existingView instanceof ComposeContentView ? (ComposeContentView)existingView : null;
      if (composeView != null) {
         composeView.setParentCompositionContext(null);
         composeView.setContent(content);
      } else {
         ComposeContentView newComposeView = new ComposeContentView(activity);
         newComposeView.setParentCompositionContext(null);
         newComposeView.setContent(content);
         View decor = activity.getWindow().getDecorView();
         // Each owner is attached only if none is found on the decor view, so owners set earlier
         // are kept. All three are in place before setContentView attaches the new view.
         if (ViewTreeOwners.findLifecycleOwner(decor) == null) ViewTreeOwners.attachLifecycleOwner(decor, activity);
         if (ViewTreeOwners.findViewModelStoreOwner(decor) == null) ViewTreeOwners.attachViewModelStoreOwner(decor, activity);
         if (SavedStateOwners.findSavedStateOwner(decor) == null) SavedStateOwners.attachSavedStateOwner(decor, activity);
         activity.setContentView(newComposeView, wrapParams);
      }
   }
}
