/*
 * Shows a QR code for sharing the current Wi-Fi plug and lists the users it is already shared
 * with. onCreate registers the activity on EventBus, binds the views, attaches listeners and
 * starts WifiPlugShareRemoteTask on a worker thread. The shared-user list arrives as a
 * List<UserInfo> through onEventMainThread. The static helpers take the activity as a parameter,
 * so the listener and task classes can switch it between its loading, QR and error states and
 * start WifiPlugShareQueryTask. Those states are set by showing one of loadingLayout, qrImageView
 * and loadingErrorLayout and hiding the others.
 */
package com.ixtetro.icontrol;

import de.greenrobot.event.EventBus;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ericaapps.remote.controlbj.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.WifiPlugSharedAdapter;
import com.ixtetro.net.plug.PlugApiClient;
import com.ixtetro.device.model.UserInfo;
import com.ixtetro.wifi.plug.PlugBindInfo;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * wifi插座 的分享
 *
 */
public class WifiPlugShareActivity extends IControlBaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Registered before any worker thread starts, so a posted List<UserInfo> can reach
		// onEventMainThread. It is unregistered in onDestroy.
		EventBus.getDefault().register(this);
		setContentView(R.layout.activity_wifi_plug_share);
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage(R.string.wifiplug_unrigster_mainaccount_loading);
		handler = new WifiPlugShareHandler(this);
		// Reads the static current plug once. Later calls to WifiPlugOperator do not update this
		// field, and the shared-user adapter is built with this value.
		currentPlug = WifiPlugOperator.currentPlug;
		shareManager = new PlugApiClient();
		// initView assigns leftButton, unregisterView, clickLayout and loadingErrorText. It must
		// run before the listeners below are attached, or those calls would throw
		// NullPointerException.
		initView();
		leftButton.setOnClickListener(new WifiPlugShareClickListener(this));
		unregisterView.setOnClickListener(new WifiPlugShareUnregisterListener(this));
		clickLayout.setOnClickListener(new WifiPlugShareBackListener(this));
		loadingErrorText.setOnClickListener(new WifiPlugShareCancelListener(this));
		// Started last so that every view field, handler and shareManager are assigned before the
		// task receives the activity.
		new Thread(new WifiPlugShareRemoteTask(this)).start();
	}

	private RelativeLayout leftButton;

	private RelativeLayout rightButton;

	private TextView titleView;


	RelativeLayout loadingLayout;

	private TextView loadingErrorText;
	ImageView qrImageView;
	WifiPlug currentPlug;

	private TextView unregisterView;

	PlugApiClient shareManager;

	private List<UserInfo> sharedPlugs;
	private ListView sharedListView;
	private WifiPlugSharedAdapter sharedAdapter;
	RelativeLayout clickLayout;
	Handler handler;
	private RelativeLayout sharedLayout;

	PlugBindInfo plugShareHelper;
	/**
	 * Returns null for a null or empty string, or when the writer throws WriterException.
	 * Otherwise it returns a 300x300 bitmap with a black pixel for each set module and a white
	 * pixel for each other one.
	 */
	static Bitmap createQrBitmap(String name)
	{
		Bitmap bitmap = null;
		try
		{

			// Because of the empty-string check here, the length test below always passes.
			if (name != null && !"".equals(name))
			{

				if (name.length() > 0)
				{

					Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
					// Sets UTF-8 as the character set, so non-ASCII text in the payload is encoded
					// as UTF-8 bytes.
					hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
					new QRCodeWriter();
					int widthAndHeight = 300;
					BitMatrix matrix = new QRCodeWriter().encode(name, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);
					int[] pixels = new int[widthAndHeight * widthAndHeight];
					// Fills pixels in row-major order, so module (x, y) lands at index y*300+x.
					// For example, (5, 2) goes to 605.
					for (int y = 0; y < widthAndHeight; y++)
					{
						for (int x = 0; x < widthAndHeight; x++)
						{
							if (matrix.get(x, y))
							{
								pixels[y * widthAndHeight + x] = 0xff000000;
							} else
							{
								pixels[y * widthAndHeight + x] = 0xffffffff;
							}
						}
					}
					// ARGB_8888 keeps the full alpha byte written above, so both colours are
					// opaque.
					bitmap = Bitmap.createBitmap(widthAndHeight, widthAndHeight, Bitmap.Config.ARGB_8888);
					bitmap.setPixels(pixels, 0, widthAndHeight, 0, 0, widthAndHeight, widthAndHeight);
				}
			}

		}
		catch (WriterException e)
		{
			e.printStackTrace();
		}
		return bitmap;

	}

	static void showLoadingError(WifiPlugShareActivity activity)
	{
		activity.loadingLayout.setVisibility(View.GONE);
		activity.qrImageView.setVisibility(View.GONE);
		activity.loadingErrorLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Switches the screen to the QR state. The image is drawn only when plugShareHelper is set,
	 * but the payload is the bindInfo argument serialised to JSON by fastjson. If encoding fails,
	 * the image view receives a null bitmap.
	 */
	static void showQrCode(WifiPlugShareActivity activity, PlugBindInfo bindInfo)
	{
		activity.loadingLayout.setVisibility(View.GONE);
		activity.qrImageView.setVisibility(View.VISIBLE);
		activity.loadingErrorLayout.setVisibility(View.GONE);
		if (activity.plugShareHelper != null)
		{
			Bitmap bitmap = createQrBitmap(JSON.toJSONString(bindInfo));
			activity.qrImageView.setImageBitmap(bitmap);
		}
	}

	static void goBack(WifiPlugShareActivity activity)
	{
		// Static code cannot call super.onBackPressed directly, so the call goes through the
		// private wrapper below.
		activity.superOnBackPressed();
	}

	/**
	 * Hides clickLayout, shows the spinner and clears the error state. It then starts a fresh
	 * query thread, so each call starts another thread.
	 */
	static void startLoading(WifiPlugShareActivity activity)
	{
		activity.clickLayout.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.loadingErrorLayout.setVisibility(View.GONE);
		new Thread(new WifiPlugShareQueryTask(activity)).start();
	}

	@Override
	protected final void initView()
	{
		leftButton = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
		rightButton = (RelativeLayout) findViewById(R.id.rlayout_right_btn);
		// Both title-bar buttons are forced visible on this screen.
		leftButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);

		titleView = (TextView) findViewById(R.id.txtview_title);
		loadingLayout = (RelativeLayout) findViewById(R.id.rlayout_loading);
		titleView.setText(getResources().getString(R.string.wifiplug_share_control));

		unregisterView = (TextView) findViewById(R.id.txt_unregister);
		qrImageView = (ImageView) findViewById(R.id.imgview_two_code);
		sharedListView = (ListView) findViewById(R.id.list_shared);
		clickLayout = (RelativeLayout) findViewById(R.id.rlayout_click);
		loadingErrorLayout = (RelativeLayout) findViewById(R.id.rlayout_loading_error);
		loadingErrorText = (TextView) findViewById(R.id.txtview_loading_error);
		// Underlines the error text. The text is the click target for WifiPlugShareCancelListener,
		// which is set in onCreate.
		loadingErrorText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		sharedLayout = (RelativeLayout) findViewById(R.id.rlayout_shared);

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Dismissed here so the dialog window does not outlive the activity.
		if (loadingDialog != null)
			loadingDialog.dismiss();
		EventBus.getDefault().unregister(this);
	}

	RelativeLayout loadingErrorLayout;
	LoadingDialog loadingDialog;
	/**
	 * EventBus calls this on the main thread for each posted List<UserInfo>. A null or empty list
	 * hides the shared section. The adapter is built once, from the first non-empty list. Each
	 * later non-empty event only calls notifyDataSetChanged on that adapter.
	 */
	public void onEventMainThread(List<UserInfo> sharedPlugs)
	{
		this.sharedPlugs = sharedPlugs;
		if (this.sharedPlugs == null || this.sharedPlugs.size() == 0)
		{
			// Replaced with an empty list, so sharedPlugs is never null after an event.
			this.sharedPlugs = new ArrayList<UserInfo>();
			sharedLayout.setVisibility(View.GONE);
			return;
		}
		sharedLayout.setVisibility(View.VISIBLE);
		if (sharedAdapter == null)
		{
			sharedAdapter = new WifiPlugSharedAdapter(WifiPlugShareActivity.this, this.sharedPlugs, currentPlug);
			sharedListView.setAdapter(sharedAdapter);
		} else
		{
			sharedAdapter.notifyDataSetChanged();

		}
	}

	// Lets the static helpers reach the default back handling.
	private void superOnBackPressed()
	{
		super.onBackPressed();
	}
}
