/*
 * Stand-in for com.umeng.update.UpdateDialogActivity of the Umeng update SDK (an app-update
 * service, not served on Maven Central), the screen UmengUpdateAgent.showUpdateDialog opens: the
 * found version and its notes; Update hands the apk's address to the system (ACTION_VIEW), Later
 * closes it.
 */
package com.umeng.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class UpdateDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        new AlertDialog.Builder(this)
                .setTitle("New version " + intent.getStringExtra("version"))
                .setMessage(intent.getStringExtra("log"))
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("path"))));
                    }
                })
                .setNegativeButton("Later", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }
}
