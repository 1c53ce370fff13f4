/*
 * Caches the four views of one probe row so StandardRemoteAdapter.getView can rebind a recycled
 * row without looking its views up again.
 */
package com.elnotra.standardremote;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ProbeItemHolder {
    
    public ImageView statusIcon;
    
    public TextView nameText;
    
    public Button connectButton;
    
    public ProgressBar progressBar;
    
    final StandardRemoteAdapter owner;
    
    public ProbeItemHolder(final StandardRemoteAdapter owner){
        this.owner = owner;
    }
}
