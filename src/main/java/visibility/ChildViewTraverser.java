/*
 * Dispatches a visitor on each direct child of a ViewGroup, passing itself as the traverser so
 * that dispatch can reach nested groups through it. With orderByZ, children are grouped by
 * elevation and visited from lowest to highest, keeping layout order within equal elevations.
 * getBounds reports a view's screen position and size as RectJson.
 */
package visibility;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

import geometry.RectJson;
import traversal.VisitorDispatcher;

/**
 * Invokes a {@link ViewTraverser.Visitor} on all the children of a view group,
 * grouped by elevation when requested.
 */
public final class ChildViewTraverser implements ViewTraverser {
    /**
     * Convenience temp array used in bound calculations.
     */
    public final int[] location = new int[2];

    /**
     * Visits all children of the given view.
     *
     * @param view the view whose children the visitor is executed on
     */
    @Override
    public void traverse(View view, JSONObject nodeParent, ViewTraverser.Visitor visitor, boolean orderByZ) {

        // A view that is not a group has no children, so nothing is dispatched.
        if (!(view instanceof ViewGroup)) {
            return;
        }

        ViewGroup parent = (ViewGroup)view;

        if (orderByZ) {
            // Buckets children by exact getZ value; children with equal Z share a list in
            // child-index order. With children A at z 2, B at 0 and C at 2, the visit order is B,
            // A, C.
            HashMap<Float, ArrayList<View>> orderedList = new HashMap<Float, ArrayList<View>>();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                float z = child.getZ();
                ArrayList<View> viewsWithZ = orderedList.get(z);
                if (viewsWithZ == null) {
                    viewsWithZ = new ArrayList<View>();
                    orderedList.put(z, viewsWithZ);
                }
                viewsWithZ.add(child);
            }

            // Sorts the distinct elevations ascending, so lower views are dispatched before higher
            // ones.
            ArrayList<Float> sortedKeys = new ArrayList<Float>(orderedList.keySet());
            Collections.sort(sortedKeys);

            for (Float key : sortedKeys) {
                ArrayList<View> viewsWithKey = orderedList.get(key);
                for (View viewWithKey : viewsWithKey) {
                    ((VisitorDispatcher)visitor).dispatch(viewWithKey, this, nodeParent);
                }
            }
        } else {

            // Without Z ordering, children go in layout index order. The visitor must be a
            // VisitorDispatcher or the cast fails.
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);

                ((VisitorDispatcher)visitor).dispatch(child, this, nodeParent);
            }

        }
    }

    @Override
    public JSONObject getBounds(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        // Writes into the shared location array, which is reused on each call rather than
        // allocated. The coordinates are on-screen, not relative to the parent.
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        return RectJson.create(x, y, width, height);
    }
}
