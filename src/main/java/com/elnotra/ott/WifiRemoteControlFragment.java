/*
 * Builds a Wi-Fi remote-control screen with a direction pad, volume, home, menu, power, back, mute
 * and text-input images, plus three slot buttons. onCreateView positions everything in multiples
 * of the screen adapter's cell width. createController picks a key sender from the current
 * remote's capability flags, and refreshController keeps or replaces it. Each slot shows either a
 * stored power key of another remote, read from preferences under host-suffixed names, or a plus
 * sign that leads to the picker; bindSlot fills and saves a slot.
 */
package com.elnotra.ott;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.entity.FeatureDialogBuilder;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.VariableManager;
import com.elnotra.view.RemoteSimpleAdapter;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.RemoteChecks;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class WifiRemoteControlFragment extends Fragment{

	/**
	 * Host of the current remote at construction; appended to every slot preference name so each
	 * host keeps its own slots.
	 */
	private String controllerId;

	/**
	 * Checks the flags in a fixed order and the first true one wins: Yunos support, then
	 * initialized, then other, then Hw. With no current remote, or all flags false, it falls back
	 * to SocketKeySender. Example: a remote supporting both Yunos and Hw gets
	 * SocketRemoteKeySender. The logging block only reports the flags and does not affect the
	 * choice.
	 */
	public static MessageListener createController()
	{
		if(IControlApplication.getCurrentRemoteInfo() == null ) Log.e("WifiRemoteControlFragment", "stb is null!");
		else
		{
			Log.e("WifiRemoteControlFragment", "selectControler istb hashcode:" + IControlApplication.getCurrentRemoteInfo().hashCode());

			Log.e("WifiRemoteControlFragment", "current stb is " + IControlApplication.getCurrentRemoteInfo().getName());
			Log.e("WifiRemoteControlFragment",
					"isYun" + ":" + IControlApplication.getCurrentRemoteInfo().getSupportsYunos()
							+ "\r\n" + "isAdb" + ":" + IControlApplication.getCurrentRemoteInfo().isInitialized()
							 + "\r\n" + "isxm" + ":" + IControlApplication.getCurrentRemoteInfo().getSupportsOther()
							+ "\r\n" + "ishw"  + ":" + IControlApplication.getCurrentRemoteInfo().getSupportsHw()
							+ "\r\n");
		}
		MessageListener sender = null;
		if( IControlApplication.getCurrentRemoteInfo() != null && IControlApplication.getCurrentRemoteInfo().getSupportsYunos() )
		{
            Log.e("WifiRemoteControlFragment","use yun controler");
			sender = new SocketRemoteKeySender();
		}else if ( IControlApplication.getCurrentRemoteInfo() != null && IControlApplication.getCurrentRemoteInfo().isInitialized() ){
            Log.e("WifiRemoteControlFragment","use adb controler");
			sender = new AdbKeySender();
		}
		else if ( IControlApplication.getCurrentRemoteInfo() != null && IControlApplication.getCurrentRemoteInfo().getSupportsOther() ){
			Log.e("WifiRemoteControlFragment","use xm controler");
			sender = new ServerKeySender();
		}
		else if ( IControlApplication.getCurrentRemoteInfo() != null && IControlApplication.getCurrentRemoteInfo().getSupportsHw() ){
			Log.e("WifiRemoteControlFragment","use hw controler");
			sender = new HwRemoteKeySender();
		}
		else
		{
			Log.e("WifiRemoteControlFragment","use server controler");
			sender = new SocketKeySender();
		}

	 return sender;
	}

	/**
	 * Set in onAttach; used as context for views and preferences, and its parent hosts the
	 * dialogs.
	 */
	Activity activity;

	/**
	 * Three slot buttons; each shows either a saved power key or an add prompt, and bindSlot can
	 * rebind them.
	 */
	Button slotButton1;
	Button slotButton2;
	Button slotButton3;
	ImageView volUpView;
	ImageView volDownView;
	ImageView volBgView;



	ImageButton okButton;
	ImageButton upButton;
	ImageButton downButton;
	ImageButton leftButton;
	ImageButton rightButton;


	ImageView homeView;
	ImageView powerView;
	ImageView menuView;
	ImageView backView;
	ImageView muteView;
	ImageView inputTextView;

	/**
	 * Pixel sizes, all multiples of the cell width s set in onCreateView: small 4s, medium 6s,
	 * large 12s, arrows 5s thick and 14s long.
	 */
	private int smallSize;
	private int mediumSize;
	private int largeSize;
	private int arrowThickness;
	private int arrowLength;
	private RelativeLayout volumeLayout;
	private RelativeLayout menuLayout;

	/**
	 * Key sender chosen by createController; null until refreshController runs.
	 */
	MessageListener controller;

	public static String fromOtt = "FROM_OTT";

	/**
	 * Cell rows above the volume column: 12 on wide layouts, 9 otherwise; most top margins derive
	 * from it.
	 */
	private int rowOffset;

	/**
	 * Each call builds a new listener bound to this fragment, so every button gets its own
	 * instance.
	 */
	final View.OnClickListener remoteClickListener(final RemoteKey key, final Remote remote) {
		return new RemoteKeyClickListener(this, remote, key);
	}


	/**
	 * Builds a CommandClickListener carrying the command name, such as "enter" for the OK button.
	 */
	private View.OnClickListener keyClickListener(final String keyName) {
		return new CommandClickListener(this, keyName);
	}

	/**
	 * Maps machine type to a power label; any type not listed, such as STB, IPTV or OttBox, gets
	 * the box label.
	 */
	private String powerLabel(Remote remote) {
		String text = null;
		switch (remote.getMachine().getMachineType()) {
		case tv:
			text = getString(R.string.tv_power);
			break;
		case amplifier:
			text = getString(R.string.amplifier_power);
			break;
		case projector:
			text = getString(R.string.projector_power);
			break;
		case DVx_VCx_CD_AV:
			text = getString(R.string.dvd_power);
			break;
		default:
			text = getString(R.string.box_power);
			break;
		}
		return text;
	}

	/**
	 * Shows the power key of the given remote on a slot button and stores it in the preferences.
	 */
	static void bindSlot(WifiRemoteControlFragment fragment, int slot, RemoteKey key, Remote remote) {
		// A null key or remote leaves the slot untouched, and any exception inside is swallowed.
		if (key != null && remote != null) {
			try {
				String label = fragment.powerLabel(remote);
				// The long-click listener carries the slot number, so a later delete targets this
				// slot.
				switch (slot) {
				case 1:
					fragment.slotButton1.setText(label);
					fragment.slotButton1.setBackgroundResource(android.R.drawable.btn_default);
					fragment.slotButton1.setOnClickListener(fragment.remoteClickListener(key, remote));
					fragment.slotButton1.setOnLongClickListener(fragment.slotLongClickListener(1));
					break;
				case 2:
					fragment.slotButton2.setText(label);
					fragment.slotButton2.setBackgroundResource(android.R.drawable.btn_default);
					fragment.slotButton2.setOnClickListener(fragment.remoteClickListener(key, remote));
					fragment.slotButton2.setOnLongClickListener(fragment.slotLongClickListener(2));
					break;
				case 3:
					fragment.slotButton3.setText(label);
					fragment.slotButton3.setBackgroundResource(android.R.drawable.btn_default);
					fragment.slotButton3.setOnClickListener(fragment.remoteClickListener(key, remote));
					fragment.slotButton3.setOnLongClickListener(fragment.slotLongClickListener(3));
					break;
				default:
					break;
				}
				String remoteId = remote.getId();
				String keyPref;
				String remoteIdPref;
				switch (slot) {
				case 1:
					keyPref = fragment.slot1Key;
					remoteIdPref = fragment.slot1RemoteIdKey;
					break;
				case 2:
					keyPref = fragment.slot2Key;
					remoteIdPref = fragment.slot2RemoteIdKey;
					break;
				case 3:
					keyPref = fragment.slot3Key;
					remoteIdPref = fragment.slot3RemoteIdKey;
					break;
				default:
					// A slot other than 1 to 3 changes no button and returns before anything is
					// saved.
					return;
				}
				String encoded;
				try {
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					new ObjectOutputStream(stream).writeObject(key);
					// The key is stored as Java serialization encoded with Base64.DEFAULT, which
					// can include line breaks.
					encoded = new String(Base64.encode(stream.toByteArray(), Base64.DEFAULT));
					stream.close();
				} catch (Exception e) {
					// On failure the button keeps its new binding while the preferences keep
					// whatever they held before.
					encoded = null;
				}
				if (encoded != null) {
					// Key and remote id are committed separately; on reload a slot is filled only
					// when both the decoded key and a remote found by that id exist.
					fragment.prefs.edit().putString(keyPref, encoded).commit();
					fragment.prefs.edit().putString(remoteIdPref, remoteId).commit();
				}
			} catch (Exception e) {
			}
		}
	}

	final View.OnLongClickListener slotLongClickListener(final int id) {
		return new KeyLongClickListener(this, id);
	}

	/**
	 * Below API 16 setImageAlpha is unavailable, so the image keeps its current opacity and a
	 * disabled text-input image looks unchanged.
	 */
	static void setImageAlphaCompat(final ImageView imageView, final int alpha) {
		if (Build.VERSION.SDK_INT >= 16) {
			imageView.setImageAlpha(alpha);
		}
	}

	/**
	 * Listener for an empty slot; it carries the slot number.
	 */
	final View.OnClickListener addKeyListener(final int id) {
		return new PositionClickListener(this, id);
	}

	private View.OnTouchListener touchListener() {
		return new VolumeTouchListener3(this);
	}

	/**
	 * Decodes as RGB_565, two bytes per pixel with no alpha channel, to reduce bitmap memory.
	 */
	private Bitmap decodeResource(int id){
		BitmapFactory.Options options=new BitmapFactory.Options();
		options.inPreferredConfig= Bitmap.Config.RGB_565;
		options.inPurgeable=true;
		options.inInputShareable=true;
		return BitmapHelper.decodeRawResource(getResources(), id, options);
	}

	/**
	 * Builds the dialog on the parent of the host activity. The dialog is fetched from the builder
	 * before create() and handed to InputTextConfirmListener, which dismisses that same object
	 * after starting the send.
	 */
	final void inputText() {
		if( VariableManager.isVibratable() ){

			DeviceUtil.vibrate(activity);
		}
		FeatureDialogBuilder builder = new FeatureDialogBuilder(activity.getParent());
		Dialog dialog = builder.getDialog();
		builder.setTitleRes(R.string.input_text);

		EditText et = new EditText(activity.getParent());
		RelativeLayout.LayoutParams pm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		et.setLayoutParams(pm);
		builder.setContentView(et);
		builder.setPositiveButtonRes(R.string.public_ok, new InputTextConfirmListener(this, et, dialog));
		builder.create();

		dialog.show();
	}


	/**
	 * prefItemId is passed unchanged to PowerKeyConfirmListener along with the adapter.
	 */
	final void showRemotePicker(final int prefItemId) {

		final DialogBuilder chooserBuilder = new DialogBuilder(
				this.activity.getParent());
		chooserBuilder.setTitle(R.string.selevt_remote);

		List<Remote> remotes = new ArrayList<Remote>();
		List<RemoteScene> scenes = RemoteStateManager.getInstance().getScenes();
		// After each scene's remotes are appended, the backward loop rescans the whole list, so
		// removing keeps indexes of unvisited entries valid. A remote is dropped when it or its id
		// is null, RemoteChecks rejects it, or its machine type is not one of the seven listed. A
		// remote that appears in two scenes is kept twice.
		for(RemoteScene s : scenes){
			remotes.addAll(s.getRemotes());
			for(int i=remotes.size()-1;i>=0;i--){
				Remote remote = remotes.get(i);
				if(remote == null || remote.getId() == null || !RemoteChecks.isUsableRemote(remote)){
					remotes.remove(i);
					continue;
				}
				if(remote.getMachine().getMachineType() != MachineType.tv &&
						remote.getMachine().getMachineType() != MachineType.amplifier &&
						remote.getMachine().getMachineType() != MachineType.IPTV &&
						remote.getMachine().getMachineType() != MachineType.OttBox &&
						remote.getMachine().getMachineType() != MachineType.DVx_VCx_CD_AV &&
						remote.getMachine().getMachineType() != MachineType.projector &&
						remote.getMachine().getMachineType() != MachineType.STB
					) {
					remotes.remove(i);
					continue;
				}

			}
		}



		// With nothing to offer, only a message and an OK button are shown.
		if (remotes.size() == 0) {
			chooserBuilder.setMessage(R.string.no_remote);
			chooserBuilder.setPositiveButton(R.string.public_ok, new DismissClickListener2(this));
		} else {

			final ListView chooser = new ListView(this.activity);
			// A transparent cache hint stops the list drawing a solid fill behind itself while
			// scrolling.
			chooser.setCacheColorHint(0x00000000);
			chooser.setPadding(0, 50, 0, 50);
			// The selector drawable is applied only on API 11 and later.
			if (Build.VERSION.SDK_INT >= 11){
				chooser.setSelector(R.drawable.selector_list_item);
			}

			final RemoteSimpleAdapter listAdapter = new RemoteSimpleAdapter(this.activity, remotes);
			chooser.setAdapter(listAdapter);
			// The item listener and the confirm listener are given the same adapter instance.
			chooser.setOnItemClickListener(new ChooserItemClickListener(this,  listAdapter));
			chooser.setSelection(0);
			chooser.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider)));
			chooser.setDividerHeight(1);

			chooserBuilder.setContentView(chooser);
			chooserBuilder.setPositiveButton(R.string.public_ok, new PowerKeyConfirmListener(this,  listAdapter, prefItemId));
			chooserBuilder.setNegativeButton(R.string.public_cancel, new DismissClickListener(this));
		}


		chooserBuilder.create().show();
	}

	/**
	 * Replaces the sender only when there is none or it is the SocketKeySender fallback; a
	 * specific sender, once chosen, is kept even if the remote's flags later change.
	 */
	public final void refreshController() {

		if (controller == null || controller instanceof SocketKeySender ) {
			controller = createController();
		}


	}

	@Override
	public final void onAttach(Activity activity) {
		this.activity = activity;
		super.onAttach(activity);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Activity-private preferences, opened in onCreateView; bindSlot writes here, so the view must
	 * have been created first.
	 */
	SharedPreferences prefs;
	/**
	 * Keys restored from preferences; a field keeps its prior value when decoding throws.
	 */
	RemoteKey remoteKey1;
	RemoteKey remoteKey2;
	RemoteKey remoteKey3;
	/**
	 * Preference names per slot, one for the stored key and one for the owning remote id.
	 */
	final String slot1Key;
	final String slot1RemoteIdKey;
	final String slot2Key;
	final String slot2RemoteIdKey;
	final String slot3Key;
	final String slot3RemoteIdKey;

	/**
	 * Reads the host of the current remote, so a current remote must be set before the fragment is
	 * constructed. Example: host h gives names key1_pre followed by h, key1_rem_pre followed by h,
	 * and so on.
	 */
	public WifiRemoteControlFragment() {
		controllerId = IControlApplication.getCurrentRemoteInfo().getHost();

		slot1Key = "key1_pre" + controllerId;
		slot1RemoteIdKey = "key1_rem_pre" + controllerId;
		slot2Key = "key2_pre" + controllerId;
		slot2RemoteIdKey = "key2_rem_pre" + controllerId;
		slot3Key = "key3_pre" + controllerId;
		slot3RemoteIdKey = "key3_rem_pre" + controllerId;
	}

	int spacingX = 20;
	int spacingY = 20;
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup containers,
			Bundle savedInstanceState) {

		// Inflated without a parent, so layout parameters from the root element of the XML are not
		// applied.
		View view = inflater.inflate(R.layout.remote_control_for_wifi, null);

		prefs = activity.getPreferences(Context.MODE_APPEND);

		String key1Data = prefs.getString(slot1Key, null);
		// If decoding throws, the exception is swallowed and remoteKey1 keeps its prior value,
		// null on first creation; the same holds for slots 2 and 3.
		try {
			this.remoteKey1 = (RemoteKey) Base64Codec
					.deserialize(key1Data);
		} catch (Exception e) {
		}

		String key2Data = prefs.getString(slot2Key, null);
		try {
			this.remoteKey2 = (RemoteKey) Base64Codec
					.deserialize(key2Data);
		} catch (Exception e) {
		}

		String key3Data = prefs.getString(slot3Key, null);
		try {
			this.remoteKey3 = (RemoteKey) Base64Codec
					.deserialize(key3Data);
		} catch (Exception e) {
		}

		// count is an integer resource; (count - 14) / 2 cells is the left edge of the 14-cell
		// pad, and count / 36 cells is the gap used between columns.
		int s = ScreenAdapter.getInstance(activity).getLayoutCellWidth();
		int count = getResources().getInteger(R.integer.count_for_key_layout_cell);
		smallSize = 4 * s;
		mediumSize = 6 * s;
		largeSize = 12 * s;
		arrowThickness = 5 * s;
		arrowLength = 14 * s;

		rowOffset = ScreenAdapter.getInstance(activity).hasWideLayout() ? 12 : 9;


		{//音量
			volumeLayout = (RelativeLayout) view.findViewById(R.id.stb_vol);
			menuLayout = (RelativeLayout) view.findViewById(R.id.menu);

			volUpView = (ImageView) view.findViewById(R.id.stb_yinliangjia);
			volUpView.setImageBitmap(decodeResource(R.drawable.up_wifi));

			volDownView = (ImageView) view.findViewById(R.id.stb_yinliangjian);
			volDownView.setImageBitmap(decodeResource(R.drawable.down_wifi));

			volBgView = (ImageView) view.findViewById(R.id.stb_vol_bg);
			// The locale must equal zh_TW, zh_CN or plain zh exactly; other Chinese variants such
			// as zh_HK get the English image.
			if(Locale.getDefault().equals(Locale.TAIWAN) || Locale.getDefault().equals(Locale.CHINA) || Locale.getDefault().equals(Locale.CHINESE)){
				volBgView.setImageBitmap(decodeResource(R.drawable.bg_vol_wifi));
			}else {
				volBgView.setImageBitmap(decodeResource(R.drawable.bg_vol_wifi_en));
			}

			// Replaced further down by volBgLayoutParams, which sets the same 4*s by 12*s.
			RelativeLayout.LayoutParams volumeLayoutParams = new RelativeLayout.LayoutParams(
					4 * s, 12 * s);
			volBgView.setLayoutParams(volumeLayoutParams);

			RelativeLayout.LayoutParams volUpLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			volUpLayoutParams.width = 4 * s;
			volUpLayoutParams.height = 4 * s;
			volUpLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			volUpLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			volUpView.setLayoutParams(volUpLayoutParams);

			RelativeLayout.LayoutParams volDownLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			volDownLayoutParams.width = 4 * s;
			volDownLayoutParams.height = 4 * s;
			volDownLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			volDownLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			volDownView.setLayoutParams(volDownLayoutParams);

			RelativeLayout.LayoutParams volumelayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			volumelayoutParams.width = 4 * s;
			volumelayoutParams.height = 12 * s;
			// Right of the pad: its left edge plus 14 cells plus the count / 36 gap. Example:
			// count 36, s 10 gives 110 + 140 + 10 = 260 px. Integer division makes the gap zero
			// when count is under 36.
			volumelayoutParams.leftMargin = (count - 14) / 2 * s + 14 * s + count / 36 * s;
			// Same top row as the home image, one row below the top of the pad.
			volumelayoutParams.topMargin = rowOffset * s;



			RelativeLayout.LayoutParams volBgLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			volBgLayoutParams.width = 4 * s;
			volBgLayoutParams.height = 12 * s;
			volBgView.setLayoutParams(volBgLayoutParams);

			volumeLayout.setLayoutParams(volumelayoutParams);
		}

		{//ok
			RelativeLayout.LayoutParams okLayoutParams = new RelativeLayout.LayoutParams(
					mediumSize, mediumSize);
			// OK is 6s square and centred in the pad's layout.
			okLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			okButton = (ImageButton) view.findViewById(R.id.stb_ok);

			okButton.setImageBitmap(decodeResource(R.drawable.menu_ok_wifi));

			okButton.setLayoutParams(okLayoutParams);
		}

		{//上下左右
			// Up and down are arrowLength wide and arrowThickness tall; left and right swap the
			// two, 5s by 14s.
			RelativeLayout.LayoutParams upLayoutParams = new RelativeLayout.LayoutParams(
					arrowLength, arrowThickness);
			upLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			upLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			upButton = (ImageButton) view.findViewById(R.id.stb_shang);

			upButton.setImageBitmap(decodeResource(R.drawable.menu_up_wifi));
			upButton.setLayoutParams(upLayoutParams);

			RelativeLayout.LayoutParams downLayoutParams = new RelativeLayout.LayoutParams(
					arrowLength, arrowThickness);
			downLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			downLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			downButton = (ImageButton) view.findViewById(R.id.stb_xia);

			downButton.setImageBitmap(decodeResource(R.drawable.menu_down_wifi));

			downButton.setLayoutParams(downLayoutParams);

			RelativeLayout.LayoutParams rightLayoutParams = new RelativeLayout.LayoutParams(
					arrowThickness, arrowLength);
			rightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rightLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			rightButton = (ImageButton) view.findViewById(R.id.stb_you);

			rightButton.setImageBitmap(decodeResource(R.drawable.menu_right_wifi));

			rightButton.setLayoutParams(rightLayoutParams);

			RelativeLayout.LayoutParams leftLayoutParams = new RelativeLayout.LayoutParams(
					arrowThickness, arrowLength);
			leftLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			leftLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			leftButton = (ImageButton) view.findViewById(R.id.stb_zuo);

			leftButton.setImageBitmap(decodeResource(R.drawable.menu_left_wifi));

			leftButton.setLayoutParams(leftLayoutParams);

			// The pad layout is 14s square and sits one row above the volume column. Example:
			// count 36, s 10, rowOffset 9 gives left 110 px, top 80 px.
			RelativeLayout.LayoutParams menuLayoutParams = new RelativeLayout.LayoutParams(
					arrowLength, arrowLength);
			menuLayoutParams.leftMargin = (count - 14) / 2 * s;
			menuLayoutParams.topMargin = (rowOffset - 1) * s;
			menuLayout.setLayoutParams(menuLayoutParams);
		}

		{//首页
			homeView = (ImageView) view.findViewById(R.id.home);
			homeView.setImageBitmap(decodeResource(R.drawable.home_wifi));
		}

		{//开机键
			powerView = (ImageView) view.findViewById(R.id.stb_dianyuan);
			powerView.setImageBitmap(decodeResource(R.drawable.power_wifi));
		}

		{//菜单
			menuView = (ImageView) view.findViewById(R.id.menu_button);

			// Taiwan gets its own image, zh_CN and plain zh share one, and every other locale gets
			// the English image.
			if(Locale.getDefault().equals(Locale.TAIWAN)){
				menuView.setImageBitmap(decodeResource(R.drawable.menu_wifi_tw));
			}else if(Locale.getDefault().equals(Locale.CHINA) || Locale.getDefault().equals(Locale.CHINESE)){
				menuView.setImageBitmap(decodeResource(R.drawable.menu_wifi));
			}else{
				menuView.setImageBitmap(decodeResource(R.drawable.menu_wifi_en));
			}
		}

		{//返回键
			backView = (ImageView) view.findViewById(R.id.stb_fanhui);
			backView.setImageBitmap(decodeResource(R.drawable.back_wifi));
		}

		{//静音键
			muteView = (ImageView) view.findViewById(R.id.mute_wifi);
			muteView.setImageBitmap(decodeResource(R.drawable.mute_wifi));
		}

		{//输入法
			inputTextView = (ImageView) view.findViewById(R.id.input_text);
			inputTextView.setImageBitmap(decodeResource(R.drawable.text_wifi));
		}

		{
			RelativeLayout.LayoutParams homeLayoutParams = new RelativeLayout.LayoutParams(
					smallSize, smallSize);
			// Left column: pad edge minus one small size minus the count / 36 gap. Example: count
			// 36, s 10 gives 110 - 40 - 10 = 60 px.
			homeLayoutParams.leftMargin =  (count - 14) / 2 * s - smallSize - count / 36 * s;
			homeLayoutParams.topMargin = rowOffset * s;
			homeView.setLayoutParams(homeLayoutParams);

			RelativeLayout.LayoutParams leftLayoutParams = new RelativeLayout.LayoutParams(
					smallSize, smallSize);
			leftLayoutParams.leftMargin =  (count - 14) / 2 * s - smallSize - count / 36 * s;
			// The menu image sits eight rows below home in the same column.
			leftLayoutParams.topMargin = (rowOffset + 8) * s;
			menuView.setLayoutParams(leftLayoutParams);

			RelativeLayout.LayoutParams powerLayoutParams = new RelativeLayout.LayoutParams(
					smallSize, smallSize);
			powerLayoutParams.leftMargin = (count - 14) / 2 * s - smallSize - count / 36 * s ;
			// The bottom row lies count / 3 cells minus one below the menu row. Example: rowOffset
			// 9, count 36, s 10 gives 170 + 120 - 10 = 280 px.
			powerLayoutParams.topMargin = (rowOffset + 8) * s + count / 3 * s - 1 * s;
			powerView.setLayoutParams(powerLayoutParams);

			RelativeLayout.LayoutParams rightLayoutParams = new RelativeLayout.LayoutParams(
					smallSize, smallSize);
			rightLayoutParams.leftMargin = (count - 14) / 2 * s + 14 * s  + count / 36 * s;
			rightLayoutParams.topMargin = (rowOffset + 8) * s + count / 3 * s - 1 * s;
			// Back shares its left edge with the volume column and sits on the bottom row.
			backView.setLayoutParams(rightLayoutParams);

			RelativeLayout.LayoutParams downLayoutParams = new RelativeLayout.LayoutParams(
					smallSize, smallSize);
			// Mute is one third of the way from power to back: (2 × 60 + 260) / 3 = 126 px with
			// the example numbers, truncated by integer division.
			downLayoutParams.leftMargin = (powerLayoutParams.leftMargin * 2 + rightLayoutParams.leftMargin) / 3;
			downLayoutParams.topMargin = (rowOffset + 8) * s + count / 3 * s - 1 * s;

			muteView.setLayoutParams(downLayoutParams);
			RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(
					smallSize, smallSize);
			// Text input sits two thirds of the way: (60 + 2 × 260) / 3 = 193 px in the example.
			textLayoutParams.leftMargin = (powerLayoutParams.leftMargin + rightLayoutParams.leftMargin * 2) / 3;
			textLayoutParams.topMargin = (rowOffset + 8) * s + count / 3 * s - 1 * s;
			inputTextView.setLayoutParams(textLayoutParams);
		}


		// Remote id from preferences; the slot is filled only when this lookup and the decoded key
		// are both non-null.
		final Remote remote1 = RemoteStateManager.getInstance().getRemoteById(
				prefs.getString(slot1RemoteIdKey, null));

		slotButton1 = (Button) view.findViewById(R.id.button1);

		RelativeLayout.LayoutParams slotLayoutParams = new RelativeLayout.LayoutParams(
				6 * s, 3 * s);
		// Slots are 6s by 3s with a top margin of (rowOffset - 3) / 2 cells, which is 3 cells when
		// rowOffset is 9 and 4 when it is 12, after integer division.
		slotLayoutParams.topMargin =  (rowOffset - 3) / 2 * s;
		slotLayoutParams.leftMargin =  (count - 14) / 2 * s - smallSize - count / 36 * s;
		slotButton1.setLayoutParams(slotLayoutParams);

		slotButton2 = (Button) view.findViewById(R.id.button2);
		RelativeLayout.LayoutParams slotLayoutParams2 = new RelativeLayout.LayoutParams(
				6 * s, 3 * s);
		slotLayoutParams2.topMargin =  (rowOffset - 3) / 2 * s;
		// Each slot steps 8 cells plus one count / 36 gap right of the previous one. Example:
		// count 36, s 10 gives 60, 150 and 240 px, leaving 30 px between 60 px buttons.
		slotLayoutParams2.leftMargin =  (count - 14) / 2 * s - smallSize - count / 36 * s + 8 * s + count / 36 * s;
		slotButton2.setLayoutParams(slotLayoutParams2);

		slotButton3 = (Button) view.findViewById(R.id.button3);
		RelativeLayout.LayoutParams slotLayoutParams3 = new RelativeLayout.LayoutParams(
				6 * s, 3 * s);
		slotLayoutParams3.topMargin =  (rowOffset - 3) / 2 * s;
		slotLayoutParams3.leftMargin =  (count - 14) / 2 * s - smallSize - count / 36 * s + 16 * s + 2 * (count / 36) * s;
		slotButton3.setLayoutParams(slotLayoutParams3);

		// A bound slot shows the power label, clicks send the stored key and a long click opens
		// the delete dialog. The else branch shows the add prompt and clears any long-click
		// listener from an earlier binding.
		if (remoteKey1 != null && remote1 != null) {
			slotButton1.setText(powerLabel(remote1));
			slotButton1
					.setBackgroundResource(android.R.drawable.btn_default);
			slotButton1.setOnClickListener(remoteClickListener(
					remoteKey1, remote1));
			slotButton1.setOnLongClickListener(slotLongClickListener(1));
		} else {
			slotButton1.setBackgroundResource(R.drawable.selector_add_key);
			slotButton1.setText("＋");
			slotButton1.setGravity(Gravity.CENTER);
			slotButton1.setOnClickListener(addKeyListener(1));
			slotButton1.setOnLongClickListener(null);
		}

		final Remote remote2 = RemoteStateManager.getInstance().getRemoteById(
				prefs.getString(slot2RemoteIdKey, null));
		if (remoteKey2 != null && remote2 != null) {
			slotButton2.setText(powerLabel(remote2));
			slotButton2
					.setBackgroundResource(android.R.drawable.btn_default);
			slotButton2.setOnClickListener(remoteClickListener(
					remoteKey2, remote2));
			slotButton2.setOnLongClickListener(slotLongClickListener(2));
		} else {
			slotButton2.setBackgroundResource(R.drawable.selector_add_key);
			slotButton2.setText("＋");
			slotButton2.setGravity(Gravity.CENTER);
			slotButton2.setOnClickListener(addKeyListener(2));
			slotButton2.setOnLongClickListener(null);
		}

		final Remote remote3 = RemoteStateManager.getInstance().getRemoteById(
				prefs.getString(slot3RemoteIdKey, null));
		if (remoteKey3 != null && remote3 != null) {
			slotButton3.setText(powerLabel(remote3));
			slotButton3
					.setBackgroundResource(android.R.drawable.btn_default);
			slotButton3.setOnClickListener(remoteClickListener(
					remoteKey3, remote3));
			slotButton3.setOnLongClickListener(slotLongClickListener(3));
		} else {
			slotButton3.setBackgroundResource(R.drawable.selector_add_key);
			slotButton3.setText("＋");
			slotButton3.setGravity(Gravity.CENTER);
			slotButton3.setOnClickListener(addKeyListener(3));
			slotButton3.setOnLongClickListener(null);
		}


		/**
		 * 适配低分辨率手机字体
		 */
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		// Screens narrower than 500 px get slot text of size 12, which setTextSize(float) reads as
		// sp.
		if (dm.widthPixels < 500) {
			slotButton1.setTextSize(12);
			slotButton2.setTextSize(12);
			slotButton3.setTextSize(12);
		}


		// Each image and button gets its own touch listener instance plus a click listener sending
		// the named command; volume up and down get only the touch listener.
		menuView.setOnClickListener(keyClickListener("menu"));
		menuView.setOnTouchListener(touchListener());
		backView.setOnClickListener(keyClickListener("back"));
		backView.setOnTouchListener(touchListener());
		powerView.setOnClickListener(keyClickListener("power"));
		powerView.setOnTouchListener(touchListener());
		homeView.setOnClickListener(keyClickListener("home"));
		homeView.setOnTouchListener(touchListener());
		muteView.setOnClickListener(keyClickListener("mute"));
		muteView.setOnTouchListener(touchListener());

		volUpView.setOnTouchListener(touchListener());
		volDownView.setOnTouchListener(touchListener());

		okButton.setOnClickListener(keyClickListener("enter"));
		okButton.setOnTouchListener(touchListener());
		upButton.setOnClickListener(keyClickListener("up"));
		upButton.setOnTouchListener(touchListener());
		downButton.setOnClickListener(keyClickListener("down"));
		downButton.setOnTouchListener(touchListener());
		rightButton.setOnClickListener(keyClickListener("right"));
		rightButton.setOnTouchListener(touchListener());
		leftButton.setOnClickListener(keyClickListener("left"));
		leftButton.setOnTouchListener(touchListener());


		{
			// The text-input image is disabled and greyed to alpha 60 only when a current remote
			// exists and is not initialized; with no current remote it stays enabled.
			if(IControlApplication.getCurrentRemoteInfo() != null && !(IControlApplication.getCurrentRemoteInfo().isInitialized()) ){
				inputTextView.setEnabled(false);
				setImageAlphaCompat(inputTextView, 60);
			}else{
				inputTextView.setEnabled(true);
				setImageAlphaCompat(inputTextView, 255);
			}

			// The click listener is attached either way; a disabled view does not deliver clicks.
			inputTextView.setOnClickListener(new InputTextClickListener2(this));
			inputTextView.setOnTouchListener(touchListener());
		}


		return view;
	}
}
