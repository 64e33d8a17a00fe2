// Stand-in for ChecklistView (the library is not served): a list of checkable, editable lines.
// An empty line stays at the end; typing in it adds a line. Lines left empty are not data.
package thedorkknightrises.checklistview.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import checklist.ChecklistItem;

public class ChecklistView extends LinearLayout {

    public ChecklistView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addLine(new ChecklistItem(false, ""));
    }

    public void setChecklistData(List<ChecklistItem> items) {
        removeAllViews();
        for (ChecklistItem item : items)
            addLine(item);
        addLine(new ChecklistItem(false, ""));
    }

    public List<ChecklistItem> getChecklistData() {
        List<ChecklistItem> items = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout line = (LinearLayout) getChildAt(i);
            String title = ((EditText) line.getChildAt(1)).getText().toString().trim();
            if (!title.isEmpty())
                items.add(new ChecklistItem(((CheckBox) line.getChildAt(0)).isChecked(), title));
        }
        return items;
    }

    private void addLine(ChecklistItem item) {
        final LinearLayout line = new LinearLayout(getContext());
        CheckBox checkBox = new CheckBox(getContext());
        checkBox.setChecked(item.checked);
        EditText text = new EditText(getContext());
        text.setText(item.title);
        text.setSingleLine(true);
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && indexOfChild(line) == getChildCount() - 1)
                    addLine(new ChecklistItem(false, ""));
            }
        });
        line.addView(checkBox);
        line.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(line);
    }
}
