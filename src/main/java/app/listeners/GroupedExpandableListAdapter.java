/*
 * Backs an ExpandableListView with string groups and string children. Each group title is a key
 * into the children map, and the list pulls counts, items and row views through these overrides.
 * Group rows use the list_group layout with bold text; child rows use the list_item layout.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.rennero.felengaz.R;

import java.util.HashMap;
import java.util.List;

public class GroupedExpandableListAdapter extends BaseExpandableListAdapter {

    public Context context;
    public List<String> groups;
    /**
     * Must hold a list for every title in groups. A missing key makes getChild and
     * getChildrenCount fail with a NullPointerException.
     */
    public HashMap<String, List<String>> children;

    public GroupedExpandableListAdapter(Context context, List<String> groups, HashMap<String, List<String>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groups.get(groupPosition)).get(childPosition);
    }

    /**
     * Ids are just positions and hasStableIds returns false, so an id carries no identity across
     * data changes.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        final String child = (String) getChild(groupPosition, childPosition);
        // A recycled row is reused as is and only its text is replaced. A new row is inflated only
        // when none is passed in.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated without a parent, so layout parameters on the root of the layout
            // are not applied.
            view = inflater.inflate(R.layout.list_item, null);
        }
        TextView textView = view.findViewById(R.id.expandedListItem);
        textView.setText(child);
        return view;
    }

    public int getChildrenCount(int groupPosition) {
        return children.get(groups.get(groupPosition)).size();
    }

    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public int getGroupCount() {
        return groups.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        String group = (String) getGroup(groupPosition);
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.list_group, null);
        }
        TextView textView = view.findViewById(R.id.listTitle);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setText(group);
        return view;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
} // GroupedExpandableListAdapter
