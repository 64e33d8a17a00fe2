/*
 * Collects Android view layout data as JSON. populateInfo hands each direct child of a ViewGroup
 * back to the visitor along with this collector, optionally ordered by z. collectViewInfo turns
 * one view's screen position and size into a bounds object. Deeper levels are reached only if the
 * visitor calls populateInfo again.
 */
package app.ads3;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class ViewTreeWalker implements ViewInfoCollector
{
    /**
     * Two slots, x then y, shared by every collectViewInfo call.
     */
    public final int[] locationBuffer;
    
    public ViewTreeWalker() {
        this.locationBuffer = new int[2];
    }
    
    @Override
    public final void populateInfo(final View view, final JSONObject jsonObject, final ViewInfoHandler visitor, final boolean b) {
        if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup)view;
            final int n = 0;
            if (b) {
                // visit children grouped and ordered by their z value
                final HashMap<Float, List<View>> viewsByZ = new HashMap<Float, List<View>>();
                for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                    final View child = viewGroup.getChildAt(i);
                    final float z = child.getZ();
                    List<View> list;
                    if ((list = viewsByZ.get(z)) == null) {
                        list = new ArrayList<View>();
                        viewsByZ.put(z, list);
                    }
                    list.add(child);
                }
                final ArrayList keys = new ArrayList<Float>((Collection<? extends Float>)viewsByZ.keySet());
                // Float's natural ordering is ascending, so lower z is visited first.
                Collections.sort((List<Comparable>)keys);
                for (int size = keys.size(), k = n; k < size; ++k) {
                    final Iterator<View> iterator = viewsByZ.get(keys.get(k)).iterator();
                    while (iterator.hasNext()) {
                        final View view2 = iterator.next();
                        ((ViewTreeVisitor)visitor).visit(view2, (ViewInfoCollector)this, jsonObject);
                    }
                }
            }
            else {
                // Without z ordering, children are visited in plain index order.
                for (int l = 0; l < viewGroup.getChildCount(); ++l) {
                    final View child2 = viewGroup.getChildAt(l);
                    ((ViewTreeVisitor)visitor).visit(child2, (ViewInfoCollector)this, jsonObject);
                }
            }
        }
    }
    
    @Override
    public final JSONObject collectViewInfo(final View view) {
        JSONObject result;
        // A null view yields an all-zero bounds object instead of an exception.
        if (view == null) {
            result = ViewBounds.toJson(0, 0, 0, 0);
        }
        else {
            final int width = view.getWidth();
            final int height = view.getHeight();
            // Overwrites the shared buffer. Both values are read right away, before any later call
            // can replace them.
            view.getLocationOnScreen(this.locationBuffer);
            result = ViewBounds.toJson(this.locationBuffer[0], this.locationBuffer[1], width, height);
        }
        return result;
    }
}
