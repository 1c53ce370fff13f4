/*
 * Stand-in for android.support.v7.widget.aj, the shrunk name of recyclerview-v7's
 * RecyclerView.Adapter (served as com.android.support:recyclerview-v7:28.0.0) as the app's
 * adapters see it: item count, view-holder creation without a view type, binding, and
 * notifyDataSetChanged. It is a real RecyclerView.Adapter and hands those calls on.
 */
package android.support.v7.widget;

import android.view.ViewGroup;

public abstract class aj extends RecyclerView.Adapter<be> {

    /** getItemCount(). */
    public abstract int a();

    /** onCreateViewHolder(ViewGroup, int), for the one view type. */
    public abstract be a(ViewGroup parent);

    /** onBindViewHolder(ViewHolder, int). */
    public abstract void a(be holder, int position);

    /** notifyDataSetChanged(). */
    public final void c() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return a();
    }

    @Override
    public be onCreateViewHolder(ViewGroup parent, int viewType) {
        return a(parent);
    }

    @Override
    public void onBindViewHolder(be holder, int position) {
        a(holder, position);
    }
}
