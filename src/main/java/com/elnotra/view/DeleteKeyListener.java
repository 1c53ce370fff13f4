/*
 * Click handler for deleting a custom key: it opens a confirmation dialog whose OK button receives
 * this listener as a ConfirmDeleteListener. That listener reads this listener's adapter and key to
 * remove the key, while Cancel only closes the dialog.
 */
package com.elnotra.view;

import android.view.View;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.entity.DialogBuilder;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

final class DeleteKeyListener extends ExclusiveOnClickListener
    {
        final CharSequence name;

        final RemoteKey key;
        
        final CustomKeyAdapter adapter;
        
        DeleteKeyListener(CustomKeyAdapter adapter,CharSequence name, RemoteKey key)
        {
        	this.adapter = adapter;
            this.name = name;
            this.key = key;
        }

        @Override
        public void onViewClick(View view)
        {
            DialogBuilder dialogBuilder = new DialogBuilder(adapter.context);
            // The notice_delete_key string is used as a format pattern and filled with the key's
            // display name.
            dialogBuilder.setMessage(String.format(adapter.context.getResources().getString(
                    R.string.notice_delete_key), name));
            
            dialogBuilder.setPositiveButton(R.string.public_ok, new ConfirmDeleteListener(DeleteKeyListener.this));
             
            dialogBuilder.setNegativeButton(R.string.public_cancel, new CancelDeleteListener(DeleteKeyListener.this));
            
            dialogBuilder.create().show();
        }
    }
