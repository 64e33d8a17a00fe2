package visibility;

import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;

import org.json.JSONObject;

import geometry.RectJson;
import registry.ViewRegistry;
import tracking.TrackedView;
import traversal.VisitorDispatcher;

/**
 * Invokes a {@link ViewTraverser.Visitor} on the root view of a root window.
 */
public final class RootViewTraverser implements ViewTraverser {
    /**
     * The delegate view traverser.
     */
    public final ViewTraverser delegate;

    /**
     * @param delegate The component that can visit the root.
     */
    public RootViewTraverser(ViewTraverser delegate) {
        this.delegate = delegate;
    }

    @Override
    public JSONObject getBounds(View view) {
        // This view traverser doesn't do anything with bounds, return an empty bounds object
        return RectJson.create(0, 0, 0, 0);
    }

    /**
     * Visits all active root View(s).
     *
     * @param nodeParent jsonObject that we need to append any found elements to.
     * @param visitor    the visitor to execute
     * @param root       ignored
     */
    @Override
    public void traverse(View root, JSONObject nodeParent, Visitor visitor, boolean shadow) {
        ArrayList<View> visitedRoots = new ArrayList<View>();

        ViewRegistry vr = ViewRegistry.instance;
        if (vr != null) {
            Collection<TrackedView> trackers = vr.getTrackedViews();
            // Identity map, so a root is skipped only when that same instance was already seen.
            // Capacity is twice the tracker count plus three, e.g. 10 trackers give 23.
            IdentityHashMap<View,View> visitedViews = new IdentityHashMap<View, View>((trackers.size() << 1) + 3);

            for (TrackedView tracker : trackers) {
                View trackedView = tracker.getView();
				// A tracked view counts only when it is non-null, attached and shown.
				boolean visible = trackedView != null 
					&& trackedView.isAttachedToWindow()
					&& trackedView.isShown();
				
				// Walks up the View parents; any fully transparent ancestor hides the tracked
				// view. The walk stops at the first parent that is not a View.
				for (View ancestor = trackedView; visible && ancestor != null; ) {
					if (ancestor.getAlpha() == 0f) {
                        visible = false;
                    } else {
                        ViewParent p = ancestor.getParent();
                        ancestor = (p instanceof View) ? (View)p : null;
                    }		
                }
                if (visible) {
                    View rootViewCandidate = trackedView.getRootView();
					if (rootViewCandidate != null && !visitedViews.containsKey(rootViewCandidate)) {
                        visitedViews.put(rootViewCandidate, rootViewCandidate);
                        float rootElevation = rootViewCandidate.getZ();
                        int size = visitedRoots.size();

                        // Keep the roots sorted by elevation, after roots with the same elevation
                        while (size > 0 && visitedRoots.get(size - 1).getZ() > rootElevation) {
                            size--;
                        }

                        visitedRoots.add(size, rootViewCandidate);
                    }
                }
            }
        }

        // Roots are visited from lowest to highest elevation, each with the delegate for its
        // children. With no registry, nothing is visited. The visitor must be a VisitorDispatcher
        // or the cast throws.
        for (View visitedRoot : visitedRoots) {
            // Dispatch the visitor on the root, it will take care of calling the children if there are any
            ((VisitorDispatcher)visitor).dispatch(visitedRoot, delegate, nodeParent);
        }
    }
}
