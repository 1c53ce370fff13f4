/*
 * Custom-versions screen whose layout comes from the EActivity annotation; initView is empty,
 * onCreate only runs the base setup, and back sets RESULT_OK before finishing.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;

import com.ericaapps.remote.controlbj.R;

import org.androidannotations.annotations.EActivity;

@EActivity (R.layout.layout_more_custom_versions)
public class MoreCustomVersionsActivity extends IControlBaseActivity {

    @Override
    protected final void initView() {

    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.initialized) {
            return ;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
