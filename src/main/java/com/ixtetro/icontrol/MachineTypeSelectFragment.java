/*
 * Shows the grid of appliance tiles for adding a remote and, when a tile is clicked, starts the
 * next selection screen, carrying over extras from the host activity's intent. onCreateView
 * inflates the layout and sets up the ad pager when the host is MachineTypeSelectActivity. It then
 * reads launchType and roomNumber from the host intent and binds one click listener per tile; each
 * listener calls openBrandSelect with its machine type. openBrandSelect depends on onCreateView
 * having run first, since it forwards those two fields, and it also reads the scene id, match way
 * and plug flag from the host intent.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.example.autoscrollviewpager.AutoScrollViewPager;
import com.example.autoscrollviewpager.AutoScrollPagerAdapter;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.location.LocationProvider;
import com.umeng.analytics.MobclickAgent;

public final class MachineTypeSelectFragment
  extends Fragment
{
  /**
   * Read from the host intent in onCreateView, defaulting to 0. A value of 1 hides the amplifier,
   * fan, camera and light tiles. The value is forwarded to the next screen.
   */
  int launchType;
  /**
   * Room number taken from the host intent, -1 when the extra is absent, and forwarded unchanged.
   */
  int roomNumber;
  /**
   * Set only by the byte constructor, and only used to make the standard label visible.
   */
  private boolean isStandardMode = false;
  private TextView standardTextView;
  
  public MachineTypeSelectFragment() {}
  
  /**
   * The byte's value is never read; calling this constructor at all turns on standard mode.
   */
  public MachineTypeSelectFragment(byte flag)
  {
    isStandardMode = true;
  }
  
  /**
   * Chooses the target activity from the machine type and the host state, then copies context
   * extras into the intent. A null type returns without starting anything.
   */
  final void openBrandSelect(MachineType machineType)
  {
    if (machineType == null) {
      return;
    }
    Intent intent;
    // Set-top boxes: without a known location, a location request is started and brand selection
    // opens at once, without waiting for the result. With a location, Chinese languages go to
    // provider selection and all other languages go to brand selection.
    if (machineType == MachineType.STB)
    {
      if (LocationProvider.getInstance(getActivity()).getLocation() == null)
      {
        LocationProvider.getInstance(getActivity()).requestLocation();
        intent = new Intent(getActivity(), BrandSelectActivity.class);
      }
      else
      {
        switch (Language.detectLanguage())
        {
        case SIMPLIFIED_CHINESE: 
        case TRADITIONAL_CHINESE: 
          intent = new Intent(getActivity(), StbProviderSelectActivity.class);
          break;
        default: 
          intent = new Intent(getActivity(), BrandSelectActivity.class);
          // Only this branch copies the host's plug flag, defaulting to false.
          intent.putExtra("intent_params_add_ac_for_plug", getActivity().getIntent().getBooleanExtra("intent_params_add_ac_for_plug", false));
          break;
        }
      }
    }
    else
    {
      intent = new Intent(getActivity(), BrandSelectActivity.class);
    }
    // These extras are added for every machine type. The match way defaults to 2 when the host
    // intent lacks it, and sceneId is null when absent.
    String sceneId = getActivity().getIntent().getStringExtra("intent_params_scene_id");
    intent.putExtra("intent_bundle_key_lounch_type", launchType);
    intent.putExtra("intent_params_scene_id", sceneId);
    intent.putExtra("intent_params_machine_type", machineType.getCode());
    intent.putExtra("intent_params_match_way", getActivity().getIntent().getIntExtra("intent_params_match_way", 2));
    intent.putExtra("com.ixtetro.icontrol.bundle_data_room_number", roomNumber);
    // An air conditioner hosted by MachineTypeSelectActivity also carries that activity's
    // addAcForPlug value.
    if ((machineType == MachineType.air_conditioner) && ((getActivity() instanceof MachineTypeSelectActivity))) {
      intent.putExtra("intent_params_add_ac_for_plug", ((MachineTypeSelectActivity)getActivity()).addAcForPlug);
    }
    // Any type hosted by MachineTypeSelectActivityForStandard also carries that activity's
    // addRemoteForStandard flag.
    if ((getActivity() instanceof MachineTypeSelectActivityForStandard)) {
      intent.putExtra("intent_params_add_remote_for_standard", ((MachineTypeSelectActivityForStandard)getActivity()).addRemoteForStandard);
    }
    startActivity(intent);
  }
  
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Inflated with no parent, so the root view's layout_ attributes have no parent to take effect
    // against.
    View view = inflater.inflate(R.layout.fragment_ir_machine_type_select, null);
    // Every touch that reaches the root view is consumed there by NoTouchListener.
    view.setOnTouchListener(new NoTouchListener(this));
    if ((getActivity() instanceof MachineTypeSelectActivity))
    {
      AutoScrollViewPager pager = (AutoScrollViewPager)view.findViewById(R.id.vp_ad);
      AutoScrollPagerAdapter adapter = ((MachineTypeSelectActivity)getActivity()).pagerAdapter;
      // Ads show only when machineTypes is non-empty and adapter.getRealCount() is non-zero; otherwise the
      // pager is hidden.
      if ((((MachineTypeSelectActivity)getActivity()).machineTypes != null) && (((MachineTypeSelectActivity)getActivity()).machineTypes.size() != 0) && (adapter.getRealCount() != 0))
      {
        pager.setAdapter(adapter);
        pager.initPosition();
        pager.enableCycle();
        pager.enableStopScrollWhenTouch();
        pager.startAutoScroll();
        // Each time the ads are shown, an analytics event is logged. Its name depends on whether
        // the detected language is simplified or traditional Chinese.
        switch (Language.detectLanguage())
        {
        case SIMPLIFIED_CHINESE: 
        case TRADITIONAL_CHINESE: 
          Log.v("123456", "选择电器页面selet_machine_type_page_ads_show");
          MobclickAgent.onEvent(view.getContext(), "selet_machine_type_page_ads_show");
          break;
        default: 
          Log.v("123456", "选择电器页面selet_machine_type_page_english_ads_show");
          MobclickAgent.onEvent(view.getContext(), "selet_machine_type_page_english_ads_show");
          break;
        }
      }
      else
      {
        pager.setVisibility(View.GONE);
      }
    }
    standardTextView = ((TextView)view.findViewById(R.id.textStandard));
    if (isStandardMode) {
      standardTextView.setVisibility(View.VISIBLE);
    }
    // Read here, before any tile can be clicked, because openBrandSelect forwards both values.
    launchType = getActivity().getIntent().getIntExtra("intent_bundle_key_lounch_type", 0);
    roomNumber = getActivity().getIntent().getIntExtra("com.ixtetro.icontrol.bundle_data_room_number", -1);
    // These seven tiles are wired for every launch type.
    view.findViewById(R.id.rlayout_tv).setOnClickListener(new TvClickListener(this));
    view.findViewById(R.id.rlayout_stb).setOnClickListener(new StbClickListener(this));
    view.findViewById(R.id.rlayout_air).setOnClickListener(new AirConditionerClickListener(this));
    view.findViewById(R.id.rlayout_projector).setOnClickListener(new ProjectorClickListener(this));
    view.findViewById(R.id.rlayout_box).setOnClickListener(new OttBoxClickListener(this));
    view.findViewById(R.id.rlayout_dvd).setOnClickListener(new AvClickListener(this));
    view.findViewById(R.id.rlayout_diy).setOnClickListener(new DiyStepOneClickListener(this));
    // With launch type 1, the amplifier, fan, camera and light tiles are hidden and get no
    // listeners; any other launch type wires them.
    if (launchType == 1)
    {
      view.findViewById(R.id.rlayout_amp).setVisibility(View.GONE);
      view.findViewById(R.id.rlayout_fan).setVisibility(View.GONE);
      view.findViewById(R.id.rlayout_slr).setVisibility(View.GONE);
      view.findViewById(R.id.rlayout_light).setVisibility(View.GONE);
    }
    else
    {
      view.findViewById(R.id.rlayout_amp).setOnClickListener(new AmplifierClickListener(this));
      view.findViewById(R.id.rlayout_fan).setOnClickListener(new FanClickListener(this));
      view.findViewById(R.id.rlayout_slr).setOnClickListener(new CameraClickListener(this));
      view.findViewById(R.id.rlayout_light).setOnClickListener(new IrSwitchClickListener(this));
    }
    return view;
  }
}
