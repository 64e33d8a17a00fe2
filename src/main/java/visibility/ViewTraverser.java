package visibility;

import android.view.View;

import org.json.JSONObject;

/**
 * Abstraction for traversing a view tree and returning the bounds for a node.
 * Each implementation will return the bounds differently.
 */
public interface ViewTraverser {
    /**
     * The boolean's meaning depends on the implementation: elevation ordering for children,
     * ignored for roots.
     */
    void traverse(View view, JSONObject jsonObject, Visitor visitor, boolean z);

    JSONObject getBounds(View view);

    public interface Visitor {
    }
}
