// Stand-in for ChecklistView's item model (the library is not served): one line of a checklist.
package checklist;

public class ChecklistItem {
    public boolean checked;
    public String title;

    public ChecklistItem(boolean checked, String title) {
        this.checked = checked;
        this.title = title;
    }
}
