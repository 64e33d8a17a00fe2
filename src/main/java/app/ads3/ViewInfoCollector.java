/*
 * Contract for describing a View as JSON, either by filling a given JSONObject, optionally
 * recursively, or by returning one.
 */
package app.ads3;

import android.view.View;

import org.json.JSONObject;

public interface ViewInfoCollector {
    void populateInfo(View view, JSONObject json, ViewInfoHandler handler, boolean recursive);

    JSONObject collectViewInfo(View view);
}
