/*
 * Stand-in for android.support.v7.widget.aj, the shrunk name of recyclerview-v7's
 * RecyclerView.Adapter (served as com.android.support:recyclerview-v7:28.0.0). What is left of it is
 * c(), the shrunk name of notifyDataSetChanged(), which TvsItemClickListener still calls.
 */
package android.support.v7.widget;

public abstract class aj<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** notifyDataSetChanged(). */
    public final void c() {
        notifyDataSetChanged();
    }
}
