/*
 * Exposes the view in a ViewGroupHolder as a ViewGroup. Both getViewGroup and get read holder.view
 * on every call, so a replaced view is seen, and the cast throws if that view is not a ViewGroup.
 */
package app.ads3;

import android.view.ViewGroup;

public final class ViewGroupSupplier implements Supplier {
    public final ViewGroupHolder holder;

    public final ViewGroup getViewGroup() {
        return (ViewGroup) this.holder.view;
    }

    @Override
    public final Object get() {
        return (ViewGroup) this.holder.view;
    }

    public ViewGroupSupplier(ViewGroupHolder viewGroup) {
        this.holder = viewGroup;
    }
}
