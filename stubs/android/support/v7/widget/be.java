/*
 * Stand-in for android.support.v7.widget.be, the shrunk name of recyclerview-v7's
 * RecyclerView.ViewHolder (served as com.android.support:recyclerview-v7:28.0.0); field a is its
 * itemView.
 */
package android.support.v7.widget;

import android.view.View;

public class be extends RecyclerView.ViewHolder {

    public final View a;

    public be(View itemView) {
        super(itemView);
        a = itemView;
    }
}
