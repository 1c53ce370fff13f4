/*
 * Validates a feedback title and details, maps the chosen spinner row to a kind code and sends the
 * suggestion off the calling thread. onStart runs initView, which binds the views, creates the
 * loading dialog once and attaches listeners, and onStart then makes a new SuggestResultHandler.
 * checkInput and submitSuggest are static and take the activity, reading its views and dialog
 * fields directly, so they need initView to have run first.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.VariableManager;
import com.elnotra.view.LoadingDialog;
import com.ixtetro.icontrol.entity.Suggestion;
import com.ixtetro.icontrol.net.GeneralService;
import com.ixtetro.icontrol.util.DeviceUtil;

import org.androidannotations.annotations.EActivity;

/**
 * Feedback form: a title, details and a kind, submitted in the background through GeneralService.
 */
@EActivity(R.layout.ixtetro_cloud_suggest_layout)
public class TiQiaCloudSuggestActivity extends IControlBaseActivity {

    private Button submitButton;

    EditText titleEdit;
    EditText detailsEdit;
    Spinner kindSpinner;
    /*
     * 建议类型：
     * 0	功能改进建议
     * 1	请求红外码库授权
     * 3	其他意见建议
     */
    final int[] kindConsts = {0, 1, 3};
    TextView inputingInfoText;
    LoadingDialog progressDialog;

    View noticeLayout;


    Handler handler;

    //标题需5到20个字符，详情需10到300个字符
    static boolean checkInput(TiQiaCloudSuggestActivity activity) {
        boolean valid = false;
        // The title is checked first and only one toast is shown, so a bad title hides any details
        // problem. Emptiness is tested on the trimmed text but length on the untrimmed text. For
        // example, two spaces, ab and two spaces is 6 characters long and passes the title check.
        if (activity.titleEdit.getText().toString() != null && !activity.titleEdit.getText().toString().trim().equals("")
                && activity.titleEdit.getText().toString().length() <= 20 && activity.titleEdit.getText().toString().length() >= 5) {
            if (activity.detailsEdit.getText().toString() != null && !activity.detailsEdit.getText().toString().trim().equals("")
                    && activity.detailsEdit.getText().toString().length() <= 300 && activity.detailsEdit.getText().toString().length() >= 10) {
                valid = true;
            } else {
                Toast.makeText(activity.getApplicationContext(), R.string.TiQiaCloudSuggestActivity_suggest_check_detail, 1000).show();
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), R.string.TiQiaCloudSuggestActivity_suggest_check_tittle, 1000).show();
        }
        return valid;
    }

    //在后台提交建议
    static void submitSuggest(TiQiaCloudSuggestActivity activity) {
        GeneralService client = GeneralService.getInstance(activity.getApplicationContext());
        // The dialog is shown before the suggestion is built; this method never dismisses it.
        activity.progressDialog.show();
        Suggestion suggest = new Suggestion();
        suggest.setTittle(activity.titleEdit.getText().toString().trim());
        suggest.setDetails(activity.detailsEdit.getText().toString().trim());
        suggest.setUserId(VariableManager.getInstance().getUserInfo().getId());
        // The spinner position indexes kindConsts, so the third row sends kind 3, not 2.
        suggest.setSuggestType(activity.kindConsts[activity.kindSpinner.getSelectedItemPosition()]);
        suggest.setDev(DeviceUtil.getDeviceModel());
        suggest.setApp_version(activity.app.getVersionCode());
        // The upload runs on executorsManager with the client and the built suggestion, not on the
        // calling thread.
        activity.executorsManager.execute(new SuggestSubmitRunnable(activity, client, suggest));
    }

    @Override
    protected final void initView() {

        noticeLayout = findViewById(R.id.rlayout_notice);
        // The null check keeps a single dialog across repeated onStart calls.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setMessage(R.string.public_submiting);
        }

        submitButton = (Button) findViewById(R.id.btn_tiqia_cloud_suggest);
        submitButton.setOnClickListener(new SuggestClickListener(this));
        titleEdit = (EditText) findViewById(R.id.edittext_tiqia_cloud_suggest_tittle);
        detailsEdit = (EditText) findViewById(R.id.edittext_tiqia_cloud_suggest_details);
        inputingInfoText = (TextView) findViewById(R.id.txtview_tiqia_cloud_suggest_details_inputing_info);

        detailsEdit.addTextChangedListener(new CloudSuggestTextWatcher(this));
        kindSpinner = (Spinner) findViewById(R.id.spinner_tiqia_cloud_suggest_kind);
        //设置下拉框
        String improveRemoteKind = getString(R.string.TiQiaCloudSuggestActivity_suggest_type_improve_ctr);
        String requestInfraredKind = getString(R.string.TiQiaCloudSuggestActivity_suggest_type_request_infrared);
        String otherKind = getString(R.string.TiQiaCloudSuggestActivity_suggest_type_other);
        // Labels are chosen from kindConsts, so row i always shows the label for kindConsts[i].
        // Any code other than 0 or 1 gets the other label.
        String[] kindNames = new String[3];
        for (int i = 0; i < kindNames.length; i++) {
            switch (kindConsts[i]) {
                case 0:
                    kindNames[i] = improveRemoteKind;
                    break;
                case 1:
                    kindNames[i] = requestInfraredKind;
                    break;
                default:
                    kindNames[i] = otherKind;
                    break;
            }
        }
        StyledSpinnerAdapter<String> kindAdapter = new StyledSpinnerAdapter<String>(this, kindNames);
        kindAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        kindSpinner.setAdapter(kindAdapter);
        //添加事件Spinner事件监听
        kindSpinner.setOnItemSelectedListener(new CloudSuggestItemSelectListener(this, kindConsts));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View setup is not done here; initView runs on every onStart, so new listeners
        // and a new handler are created each time the screen starts (the dialog only once).
        if (!initialized) {

            return;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        initView();
        handler = new SuggestResultHandler(this);
    }


}
