/*
 * Runs the physical-remote learning screen. It reads the machine type and brand from the launching
 * intent into a MarksRequest, fills the notice texts, and hands that request plus a handler to
 * PhysicalRemoteMatchFragment to start matching. The @ViewById fields are filled by the
 * PhysicalRemoteMatchActivity_ subclass when its layout is set, so initView is called from onStart
 * rather than onCreate. The fragment reports progress through the PhysicalRemoteMatchCallback
 * methods, which show or hide the confirm panel.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.ExecutorsManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.view.fragment.PhysicalRemoteMatchCallback;
import com.elnotra.view.fragment.PhysicalRemoteMatchFragment;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.MarksRequest;
import com.ixtetro.icontrol.entity.remote.Brand;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.util.Logger;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * PhysicalRemoteMatchActivity_ is the class that actually sets this layout and binds the annotated
 * fields and click listeners.
 */
@EActivity(R.layout.layout_physical_remote_match)
public class PhysicalRemoteMatchActivity extends IControlBaseActivity implements PhysicalRemoteMatchCallback {

    /**
     * Called on every onStart, so matchInfo and brand are rebuilt from the intent each time the
     * screen becomes visible.
     */
    @Override
    protected final void initView() {
        Logger.d("PhysicalRemoteMatchActivity", "initWidget...............................");
        matchInfo = new MarksRequest();
        Intent intent = getIntent();
        // Falls back to machine type 1 when the intent carries no type.
        matchInfo.setMachineType(intent.getIntExtra("intent_params_machine_type", 1));
        Logger.i("PhysicalRemoteMatchActivity", "initMatchPamras...................machine_type = " + matchInfo.getMachineType());

        String brandJson = intent.getStringExtra("intent_params_brand_json");
        // A missing or empty brand JSON, or any parse failure, falls back to Brand.getTopBrand(),
        // so brand is never left null here.
        if (brandJson != null && !brandJson.equals("")) {
            try {
                brand = JSON.parseObject(brandJson, Brand.class);
            } catch (Exception e) {
                brand = Brand.getTopBrand();
            }
        } else {
            brand = Brand.getTopBrand();
        }

        if (brand.getBrand_number().equals("00000000000000000000000000000000")){
            matchInfo.setBrand_number("00000000000000000000000000000000");
        }else{
            matchInfo.setBrand_number(brand.getBrand_number());
        }
        matchInfo.setLangue(Language.detectLanguage().getCode());

        Logger.e("PhysicalRemoteMatchActivity", "initMatchPamras...........mPageInfo = " + matchInfo);

        // Both notices embed the same description, built from brand and machine type.
        matchNoticeView.setText(String.format(getString(R.string.txt_physical_remote_match_operate_notice),
                getRemoteDescription()));
        confirmNoticeView.setText(String.format(getString(R.string.exact_match_confirm_code), getRemoteDescription()));

        matchFragment = (PhysicalRemoteMatchFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_physical_remote);
        Logger.d("PhysicalRemoteMatchActivity", "showHeaderTitle.....................############################..................");
        // With no device connected, the title turns dark red with a warning and a help button
        // appears; otherwise the title is white and the help button is hidden.
        if (!deviceManager.isDevConnected()) {
            titleView.setTextColor(getResources().getColor(R.color.dark_red));
            titleView.setText(R.string.remote_using_no_device_notice);
            helpButton.setVisibility(View.VISIBLE);
            helpButton.setOnClickListener(new NoDeviceNoticeClickListener2(this));
        } else {
            titleView.setTextColor(Color.WHITE);
            helpButton.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the text shown in the notices. It joins the localized brand name and the machine type
     * name, with no space for Chinese and a space otherwise. For example, brand "B" and type "T"
     * give "BT" in Chinese and "B T" elsewhere. If brand or its number is null, or the number
     * equals either of the two literal values checked, only the type name is returned.
     */
    private String getRemoteDescription() {
        String remote = "";
        switch (Language.detectLanguage()) {
            case SIMPLIFIED_CHINESE:
            case TRADITIONAL_CHINESE:
                if (brand != null && brand.getBrand_number() != null &&
                        !brand.getBrand_number().equals("ffffffffffffffffffffffffffffffff") &&
                        !brand.getBrand_number().equals("00000000000000000000000000000000")) {
                    remote = brand.getLocalBrand(Language.detectLanguage()) + RemoteUtils.getMachineTypeName(MachineType.fromCode(matchInfo.getMachineType()));
                } else {
                    remote = RemoteUtils.getMachineTypeName(MachineType.fromCode(matchInfo.getMachineType()));
                }
                break;
            default:
                if (brand != null && brand.getBrand_number() != null &&
                        !brand.getBrand_number().equals("ffffffffffffffffffffffffffffffff") &&
                        !brand.getBrand_number().equals("00000000000000000000000000000000")) {
                    remote = brand.getLocalBrand(Language.detectLanguage()) + " "
                            + RemoteUtils.getMachineTypeName(MachineType.fromCode(matchInfo.getMachineType()));
                } else {
                    remote = RemoteUtils.getMachineTypeName(MachineType.fromCode(matchInfo.getMachineType()));
                }
                break;

        }
        return remote;
    }

    @ViewById(R.id.txtview_physical_remote_match_notice)
    TextView matchNoticeView;
    @ViewById(R.id.rlayout_physical_remote_match_confirm_btns)
    View confirmButtonsLayout;
    @ViewById(R.id.rlayout_physical_remote_match_confirm)
    View confirmLayout;
    @ViewById(R.id.txtview_net_disable_notice)
    TextView netDisableNoticeView;

    @Override
    public final void onReadyToReceive() {
        confirmLayout.setVisibility(View.INVISIBLE);
    }
    /**
     * The confirm panel appears as soon as a code starts arriving, but both answer buttons stay
     * disabled.
     */
    @Override
    public final void onReceiveStarted() {
        confirmLayout.setVisibility(View.VISIBLE);
        confirmButtonsLayout.setBackgroundResource(R.drawable.dw_bg_dark4);
        confirmNoButton.setEnabled(false);
        confirmYesButton.setEnabled(false);
    }
    @Override
    public final void onReceiveFailed() {
        confirmLayout.setVisibility(View.INVISIBLE);
    }

    @ViewById(R.id.rlayout_left_btn)
    RelativeLayout leftButtonLayout;
    @ViewById(R.id.btn_physical_remote_match_confirm_code_yes)
    Button confirmYesButton;
    @ViewById(R.id.btn_physical_remote_match_confirm_code_no)
    Button confirmNoButton;
    @ViewById(R.id.imgbtn_right)
    ImageButton rightButton;
    @ViewById(R.id.txtview_title)
    TextView titleView;
    @ViewById(R.id.txtview_physical_reamote_match_confirm_notice)
    TextView confirmNoticeView;
    @ViewById(R.id.imgbtn_help)
    ImageButton helpButton;

    /**
     * The handler must exist before onStart passes it to startMatch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        executorsManager = ExecutorsManager.getInstance();
        handler = new PhysicalMatchHandler(this);
    }

    PhysicalRemoteMatchFragment matchFragment;

    /**
     * initView must run before startMatch, because it creates matchInfo and looks up
     * matchFragment.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initView();
        matchFragment.startMatch(matchInfo, handler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    MarksRequest matchInfo;

    Brand brand;

    /**
     * Created in onCreate and given to the fragment in startMatch.
     */
    Handler handler;
}
