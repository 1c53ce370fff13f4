/*
 * Drives a stepwise plug setup: log in to the account, enter a Wi-Fi name and password for the
 * plug, then bind the plug to the account. All panels live in one inflated layout. Each show
 * method swaps which RelativeLayouts are visible and recolours the login, config and done step
 * indicators. Background runnables and callbacks post message codes to WifiPlugLoginHandler, which
 * calls the matching show method. selectedDevice, set by the handler, carries the chosen device
 * from the connect step to binding and error handling.
 */
package com.elnotra.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.RemoteMenuFragment;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.net.UserService;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.device.model.DeviceIdentity;
import com.ixtetro.wifi.WifiUtils;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.util.regex.Pattern;

public final class WifiPlugLoginFragment extends Fragment
{
    ImageView loginIcon;
    TextView loginStepText;
    private TextView configStepText;
    private TextView doneStepText;
    private Button loginButton;
    EditText emailInput;
    EditText passwordInput;
    RelativeLayout loginLayout;
    private Button configButton;
    EditText configNameInput;
    EditText configPasswordInput;
    private RelativeLayout configLayout;
    RelativeLayout loadingLayout;
    private TextView registerLink;
    TextView loadingText;
    private RelativeLayout loadErrorLayout;
    private TextView controlRetryText;
    private RelativeLayout authenErrorLayout;
    private TextView authenRetryText;
    private RelativeLayout loadOkLayout;
    private TextView loadOkText;
    User plugInfo;
    /**
     * Created in onCreate; every background result reaches the UI through this handler.
     */
    Handler handler;
    // compiled lazily when the login input is first checked
    String emailRegex;
    /**
     * Set only by the one-argument constructor, so it stays null when the system recreates the
     * fragment through the no-argument constructor.
     */
    WifiDeviceProbeFragment.WifiDevice device;
    /**
     * Set on handler code 5; PlugBindLoader and showAuthenError read it later.
     */
    DeviceIdentity selectedDevice;
    private boolean destroyed;

    public WifiPlugLoginFragment()
    {
        destroyed = false;
    }

    public WifiPlugLoginFragment(WifiDeviceProbeFragment.WifiDevice device)
    {
        destroyed = false;
        this.device = device;
    }

    /**
     * Starts the Wi-Fi configuration step off the main thread by running PlugNetworkConfigRunnable
     * with the entered name and password.
     */
    static void startConfigThread(WifiPlugLoginFragment fragment, String name, String password)
    {
        (new Thread(new PlugNetworkConfigRunnable(fragment, name, password))).start();
    }

    static boolean checkLoginInput(WifiPlugLoginFragment fragment)
    {
        boolean valid = false;
        if(fragment.emailInput.getText() != null && !fragment.emailInput.getText().toString().trim().equals(""))
        {
            if(fragment.emailRegex == null)
                fragment.emailRegex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
            String email = fragment.emailInput.getText().toString().trim();
            // Only the regex string is cached in the field; Pattern.compile still runs on every
            // call.
            if(!Pattern.compile(fragment.emailRegex).matcher(email).matches())
                Toast.makeText(fragment.getActivity(), R.string.TiQiaLoginActivity_notice_login_email_format_wrong, Toast.LENGTH_SHORT).show();
            else
            if(fragment.passwordInput.getText() != null && !fragment.passwordInput.getText().toString().trim().equals(""))
                valid = true;
            else
                Toast.makeText(fragment.getActivity(), "\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a!", Toast.LENGTH_SHORT).show();
        } else
        {
            Toast.makeText(fragment.getActivity(), R.string.TiQiaLoginActivity_notice_login_email_null, Toast.LENGTH_SHORT).show();
        }
        return valid;
    }

    /**
     * Shows the loading panel and moves the indicator to the config step before the outcome is
     * known; the handler later replaces this with the success panel or an error panel.
     */
    static void login(WifiPlugLoginFragment fragment)
    {
        UserService client = UserService.getInstance(fragment.getActivity());
        Message message = new Message();
        fragment.loginIcon.setImageResource(R.drawable.progress_config);
        fragment.loginStepText.setTextColor(fragment.getResources().getColor(R.color.button_background_blue));
        fragment.loginLayout.setVisibility(View.GONE);
        fragment.loadingLayout.setVisibility(View.VISIBLE);
        fragment.loadingText.setText(fragment.getResources().getString(R.string.TiQiaLoginActivity_notice_logining));
        // without a network the handler shows the "no net" error
        if(!DeviceUtil.isNetworkAvailable())
        {
            message.what = 4;
            fragment.handler.sendMessage(message);
        } else
        {
            // PlugLoginCallback gets the prepared message to fill in and send.
            client.login(fragment.emailInput.getText().toString().trim(), fragment.passwordInput.getText().toString().trim(), new PlugLoginCallback(fragment, message));
        }
    }

    /**
     * Shows the loading panel with the configuring text and hides the config form, error and login
     * panels while configuration runs.
     */
    public final void showConfiguring()
    {
        configLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadErrorLayout.setVisibility(View.GONE);
        loadingText.setText(getResources().getString(R.string.plug_configing));
        loginLayout.setVisibility(View.GONE);
        Log.e("\u70B9\u51FB\u914D\u7F6E","\u6587\u5B57\u66FF\u6362\u6210\u529F");
    }

    /**
     * The message is the given string resource followed by a shared suffix string; for example,
     * handler code 4 passes the no-network text.
     */
    public final void showLoadError(int messageRes)
    {
        loadErrorLayout.setVisibility(View.VISIBLE);
        configLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.GONE);
        authenErrorLayout.setVisibility(View.GONE);
        controlRetryText.setText((new StringBuilder()).append(getResources().getString(messageRes)).append(getResources().getString(R.string.standard_not_contectinfo2)).toString());
        // Replaces the PlugRetryClickListener set in onCreateView, so after any load error a tap
        // on the retry text goes to FragmentStepClickListener.
        controlRetryText.setOnClickListener(new FragmentStepClickListener(this));
    }

    /**
     * Called from the handler's code 5 path right after showGettingControl;
     * AccountRegisterRunnable runs on its own thread.
     */
    public final void connectDevice(DeviceIdentity deviceIdentity)
    {
        (new Thread(new AccountRegisterRunnable(this, deviceIdentity))).start();
    }

    public final void showConfigForm()
    {
        configLayout.setVisibility(View.VISIBLE);
        loadErrorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        loadingText.setText(getResources().getString(R.string.plug_configing));
        loginLayout.setVisibility(View.GONE);
    }

    public final void showGettingControl()
    {
        configLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadErrorLayout.setVisibility(View.GONE);
        loadingText.setText(getResources().getString(R.string.wifiplug_get_control));
        loginLayout.setVisibility(View.GONE);
    }

    /**
     * Showing the save text also starts the bind request. PlugBindLoader reads selectedDevice, so
     * this must follow the code 5 step; the result comes back as code 9 or 10.
     */
    public final void showSavingControl()
    {
        configLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadErrorLayout.setVisibility(View.GONE);
        loadingText.setText(getResources().getString(R.string.wifiplug_save_web_control));
        loginLayout.setVisibility(View.GONE);
        authenErrorLayout.setVisibility(View.GONE);
        (new Thread(new PlugBindLoader(this))).start();
    }

    /**
     * Unlike showLoadError, this keeps the retry text and its listener unchanged and leaves the
     * authen error panel alone.
     */
    public final void showNetworkError()
    {
        loadErrorLayout.setVisibility(View.VISIBLE);
        configLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.GONE);
    }

    /**
     * Although binding failed, the plug built from selectedDevice is still saved with the name
     * "error". The displayed remote type 2 is then saved and the plug menu entry is switched on.
     */
    public final void showAuthenError()
    {
        loadErrorLayout.setVisibility(View.GONE);
        configLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.GONE);
        authenErrorLayout.setVisibility(View.VISIBLE);
        WifiPlug wifiPlug = null;
        if(selectedDevice != null)
            wifiPlug = new WifiPlug(selectedDevice);
        WifiPlugOperator.getInstance(getActivity()).addPlug(wifiPlug);
        WifiPlugOperator.getInstance(getActivity()).updatePlugName(wifiPlug.getToken(), "error");
        IControlApplication.getInstance();
        IControlApplication.saveDisplayedRemoteType(2);
        RemoteMenuFragment.setWifiPlugShowing(true);
    }

    /**
     * Returns to the login step with the login icon, gray step colour and login form; the loading
     * panel is not touched.
     */
    public final void showLoginProgress()
    {
        loginIcon.setImageResource(R.drawable.progress_login);
        loginStepText.setTextColor(getResources().getColor(R.color.dark_gray_1));
        loginLayout.setVisibility(View.VISIBLE);
        loadErrorLayout.setVisibility(View.GONE);
    }

    /**
     * Marks the login and config steps as reached and prefills the name field with the SSID the
     * device is currently connected to.
     */
    public final void showConfigNameInput()
    {
        loginIcon.setImageResource(R.drawable.progress_config);
        loginStepText.setTextColor(getResources().getColor(R.color.button_background_blue));
        configStepText.setTextColor(getResources().getColor(R.color.button_background_blue));
        loginLayout.setVisibility(View.GONE);
        loadOkLayout.setVisibility(View.GONE);
        configLayout.setVisibility(View.VISIBLE);
        configNameInput.setText(WifiUtils.getConnectedSsid(getActivity()));
    }

    /**
     * Reached on bind success (code 9); PlugSetupDoneRunnable is posted to run 500 ms later, after
     * the all-finished text is shown.
     */
    public final void showConfigDone()
    {
        loginIcon.setImageResource(R.drawable.progress_done);
        doneStepText.setTextColor(getResources().getColor(R.color.button_background_blue));
        loginLayout.setVisibility(View.GONE);
        configLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        loadErrorLayout.setVisibility(View.GONE);
        loadOkLayout.setVisibility(View.VISIBLE);
        loadOkText.setText(getResources().getString(R.string.layout_bttn_diy_step_two_all_finished));
        handler.postDelayed(new PlugSetupDoneRunnable(this), 500L);
    }

    /**
     * Reached on handler code 0, after the handler has sent the login broadcast and started
     * PlugListLoader; FragmentRefreshRunnable runs 500 ms later.
     */
    public final void showLoginSuccess()
    {
        loginIcon.setImageResource(R.drawable.progress_config);
        loginStepText.setTextColor(getResources().getColor(R.color.button_background_blue));
        configStepText.setTextColor(getResources().getColor(R.color.button_background_blue));
        loginLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        loadOkLayout.setVisibility(View.VISIBLE);
        loadOkText.setText(getResources().getString(R.string.TiQiaLoginActivity_notice_login_success));
        handler.postDelayed(new FragmentRefreshRunnable(this), 500L);
    }

    /**
     * Only result code 1011 fills the email field from the address stored in the application;
     * other results leave it alone.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        if(resultCode == 1011)
            emailInput.setText(((IControlApplication)getActivity().getApplicationContext()).getUserEmail());
    }

    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    /**
     * Created here so the handler exists before onCreateView wires any listener that could post to
     * it.
     */
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        handler = new WifiPlugLoginHandler(this);
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        View view;
        view = inflater.inflate(R.layout.fragment_ixtetro_wifi_plug_login, container, false);
        loginStepText = (TextView)view.findViewById(R.id.txtview_login);
        configStepText = (TextView)view.findViewById(R.id.txtview_config);
        doneStepText = (TextView)view.findViewById(R.id.txtview_done);
        loginIcon = (ImageView)view.findViewById(R.id.imgview_login);
        loginButton = (Button)view.findViewById(R.id.btn_tiqia_login);
        emailInput = (EditText)view.findViewById(R.id.editText_tiqia_login_email);
        passwordInput = (EditText)view.findViewById(R.id.editText_tiqia_login_password);
        loginLayout = (RelativeLayout)view.findViewById(R.id.rlayout_login);
        configButton = (Button)view.findViewById(R.id.btn_config);
        configNameInput = (EditText)view.findViewById(R.id.editText_config_name);
        configPasswordInput = (EditText)view.findViewById(R.id.editText_config_password);
        configLayout = (RelativeLayout)view.findViewById(R.id.rlayout_wifiplug_config);
        loadingLayout = (RelativeLayout)view.findViewById(R.id.rlayout_loading);
        registerLink = (TextView)view.findViewById(R.id.txtview_register);
        // Underlined so the text reads as a link.
        registerLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        loadingText = (TextView)view.findViewById(R.id.txtview_loading);
        loadErrorLayout = (RelativeLayout)view.findViewById(R.id.rlayout_load_error);
        controlRetryText = (TextView)view.findViewById(R.id.txtview_control_retry);
        controlRetryText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        authenErrorLayout = (RelativeLayout)view.findViewById(R.id.rlayout_authen_error);
        authenRetryText = (TextView)view.findViewById(R.id.txtview_authen_retry);
        authenRetryText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        loadOkLayout = (RelativeLayout)view.findViewById(R.id.rlayout_load_ok);
        loadOkText = (TextView)view.findViewById(R.id.txtview_load_ok);
        VariableManager.getInstance();
        // Auto-login users skip the login form and start at the config form.
        if(VariableManager.isUserAutoLogin())
            showConfigNameInput();
        registerLink.setOnClickListener(new RegisterClickListener(this));
        loginButton.setOnClickListener(new HideKeyboardClickListener(this));
        configButton.setOnClickListener(new PlugConfigClickListener(this));
        controlRetryText.setOnClickListener(new PlugRetryClickListener(this));
        authenRetryText.setOnClickListener(new FragmentActionClickListener(this));
        return view;
    }

    public final void onDestroy()
    {
        super.onDestroy();
        destroyed = true;
    }

    public final void onDetach()
    {
        super.onDetach();
    }
}
