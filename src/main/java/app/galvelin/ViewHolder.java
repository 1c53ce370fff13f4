/*
 * Holds the five child views of one AppItemView row, so ItemAdapter can rebind a recycled row
 * without repeating the findViewById lookups.
 */
package app.galvelin;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
    Button actionButton;
    
    ImageView badgeView;
    
    ImageView coverView;
    
    final ItemAdapter adapter;
    
    TextView titleView;
    
    TextView subtitleView;
    
    ViewHolder(ItemAdapter itemadapter) {
        adapter = itemadapter;
    }
}
