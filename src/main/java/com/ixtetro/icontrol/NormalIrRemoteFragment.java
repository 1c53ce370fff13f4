/*
 * Hosts the on-screen layout of an infrared remote and the dialogs and menus reached from it.
 * onCreateView picks a RemoteLayout subclass by machine type and keeps it across view recreation
 * until onDetach destroys it. The static helpers take the fragment as an argument and open the
 * favorite-channel and custom-key dialogs, the no-device notice and the remote upload.
 * startRelayout puts the layout in edit mode and adds an ok/cancel panel to the window;
 * confirmRelayout or cancelRelayout returns it to normal, each posting message 1010 and notifying
 * the callback in reverse.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.FloatView;
import com.elnotra.database.DatabaseManager;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.entity.FeatureDialogBuilder;
import com.elnotra.util.RemoteMenuHandler;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.SendHelper;
import com.elnotra.view.CustomKeyAdapter;
import com.elnotra.view.FavoriteChannelAdapter;
import com.elnotra.view.MyView;
import com.elnotra.view.RemoteMenuAdapter;
import com.elnotra.view.remotelayout.AirRemoteLayoutNew;
import com.elnotra.view.remotelayout.FanRemoteLayout;
import com.elnotra.view.remotelayout.LayoutMode;
import com.elnotra.view.remotelayout.RemoteLayout;
import com.ixtetro.icontrol.entity.remote.ControllerModelType;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteBase;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.net.RemoteService;
import com.ixtetro.icontrol.remotes.RemoteLookup;
import android.os.Build;
import com.ixtetro.icontrol.util.Logger;

import java.lang.ref.SoftReference;
import java.util.List;

public final class NormalIrRemoteFragment
    extends BaseRemoteFragment {
 /**
  * Another fragment told of relayout state: hidden and selected while editing, visible and
  * unselected afterwards; when null, nobody is told.
  */
 BaseRemoteFragment callback;
 RemoteMenuHandler helper;
 /**
  * Rebuilt on every showNoDeviceNotice call.
  */
 ButtonDialog noDeviceDialog;
 /**
  * Replaced with a new popup on each menu click.
  */
 PopupWindow menuPopupWindow;

 /**
  * The remote to display; if still null at onCreateView, a remote is looked up instead.
  */
 Remote currentRemote;
 /**
  * Built in onCreateView only while null, then reused until onDetach destroys and clears it.
  */
 RemoteLayout remoteLayout;

 private RelativeLayout parentLayout;
 private FloatView floatView;
 private RelativeLayout rootLayout;

 /**
  * Main-looper handler given to the layouts and to the custom-key adapter; only the three-argument
  * constructor creates it, so after the no-argument constructor it stays null.
  */
 Handler layoutHandler;

 /**
  * Leaves currentRemote and layoutHandler null; onCreateView fills in the remote.
  */
 public NormalIrRemoteFragment() {
  callback = null;
 }

 public NormalIrRemoteFragment(final Remote remote,
   final RelativeLayout parentLayout, final FloatView floatView) {
  callback = null;
  currentRemote = remote;
  this.parentLayout = parentLayout;
  this.floatView = floatView;
  layoutHandler = new FragmentMessageHandler(this, Looper
    .getMainLooper());
 }

 /**
  * Dialog code checks this before show() so that nothing is shown while the host activity reports
  * itself stopped; it assumes the host is an IControlBaseActivity.
  */
 final boolean isActivityBusy() {
  return ((IControlBaseActivity) getActivity()).isStopped();
 }

 /**
  * Saves the edited key positions before returning the layout to normal mode, then undoes what
  * startRelayout did: message 1010 goes out with arg1 1, and the callback is made visible and
  * unselected. Does nothing without a layout.
  */
 static void confirmRelayout(final NormalIrRemoteFragment fragment) {
  if (fragment.remoteLayout != null) {
   fragment.remoteLayout.saveRelayout();
   fragment.remoteLayout.setLayoutMode(LayoutMode.NORMAL);
   final Message msg = Message.obtain();
   msg.what = 1010;
   msg.arg1 = 1;
   fragment.handler.sendMessage(msg);
   if (fragment.callback != null) {
    fragment.callback.onVisibilityChanged(true);
    fragment.callback.onSelectedChanged(false);
   }
  }
 }

 /**
  * Uploads the copy stored in the database under the remote's id rather than the in-memory object;
  * the callback receives both.
  */
 static void uploadRemote(final NormalIrRemoteFragment fragment,
   final Remote remote) {
  final RemoteService client = RemoteService.getInstance(fragment
    .getActivity().getApplicationContext());
  final Remote storedRemote = DatabaseManager.getInstance()
    .getRemoteById(remote.getId());
  client.uploadRemote(storedRemote, new RemoteUploadCallback(fragment,
    remote, storedRemote));
 }

 /**
  * Same exit steps as confirmRelayout, but cancelRelayout is asked to drop the edits instead of
  * saving them.
  */
 static void cancelRelayout(final NormalIrRemoteFragment fragment) {
  if (fragment.remoteLayout != null) {
   fragment.remoteLayout.setLayoutMode(LayoutMode.NORMAL);
   fragment.remoteLayout.cancelRelayout();
   final Message msg = Message.obtain();
   msg.what = 1010;
   msg.arg1 = 1;
   fragment.handler.sendMessage(msg);
   if (fragment.callback != null) {
    fragment.callback.onVisibilityChanged(true);
    fragment.callback.onSelectedChanged(false);
   }
  }
 }

 /**
  * Builds the favorite-channel grid dialog; a remote without an id opens nothing.
  */
 static void showFavoriteChannels(final NormalIrRemoteFragment fragment) {
  final Remote remote = fragment.currentRemote;
  if (remote != null && remote.getId() != null) {
   final FeatureDialogBuilder builder = new FeatureDialogBuilder(
     fragment.getActivity(), SkinStyle.fromCode(remote.getStyle()));
   builder.setTitleRes(R.string.dialog_feature_favorite);
   final View contentView = fragment.getActivity()
     .getLayoutInflater().inflate(
       R.layout.layout_favorite_channel_grid, null);
   final GridView channelGrid = (GridView) contentView
     .findViewById(R.id.gridview_favorite_channel);
   final FavoriteChannelAdapter adapter = new FavoriteChannelAdapter(
     fragment.getActivity(), remote);
   channelGrid.setOnItemClickListener(new FavoriteChannelItemClickListener(
     fragment, adapter, remote));
   channelGrid.setAdapter(adapter);
   // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the height is then fixed in button heights, e.g.
   // with a button height of 60 it is 600 on wide layouts and 420 otherwise.
   final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
     -1, -2);
   if (ScreenAdapter.getInstance(fragment.getActivity()).hasWideLayout()) {
    params.height = ScreenAdapter.constantButtonHeight * 10;
   } else {
    params.height = ScreenAdapter.constantButtonHeight * 7;
   }
   channelGrid.setLayoutParams(params);
   builder.setContentView(contentView);
   // The toggle listener gets the builder so it can relabel this button between edit and done.
   builder.setPositiveButtonRes(R.string.public_edit,
     new EditModeToggleListener2(fragment, adapter, builder));
   final CustomDialog dialog = builder.create();
   // The handler is attached after create() because it needs the dialog it will cancel and reopen
   // when a channel is added.
   adapter.setHandler(new FavoriteChannelHandler2(fragment, dialog,
     remote, adapter));
   if (!fragment.isActivityBusy()) {
    dialog.show();
   }
  }
 }

 /**
  * Builds the no-device notice dialog, keeps it in noDeviceDialog, and wires a help button and a
  * conditional extra notice.
  */
 static void showNoDeviceNotice(final NormalIrRemoteFragment fragment) {
  final SkinStyle style = SkinStyle.white;
  if (fragment.remoteLayout != null) {
   SkinStyle.fromCode(fragment.remoteLayout.getRemote().getStyle());
  }
  final DialogBuilder builder = new DialogBuilder(fragment.getActivity());
  builder.setTitle(R.string.remote_using_no_device_notice);
  final View contentView = fragment.getActivity().getLayoutInflater()
    .inflate(R.layout.dialog_no_device_notice, null);
  final TextView ebayNotice = (TextView) contentView
    .findViewById(R.id.txtview_no_device_notice_ebay);
  contentView.findViewById(R.id.txtview_build_in_devices_notice);
  contentView.findViewById(R.id.txtview_build_in_devices_flag);
  contentView.findViewById(R.id.txtview_no_device_notice_3);
  contentView.findViewById(R.id.txtview_no_device_notice_4);
  contentView.findViewById(R.id.txtview_no_device_notice_link_flag);
  fragment.noDeviceDialog = builder.create();
  contentView.findViewById(R.id.btn_build_in_device_help)
    .setOnClickListener(new DriverHelpClickListener3(fragment));
  // The extra notice is shown only when the lowercased Build.MANUFACTURER contains the string
  // tested here; a null manufacturer skips it.
  if (Build.MANUFACTURER != null
    && Build.MANUFACTURER.toLowerCase().contains("zte")) {
   final TextView staroneNotice = (TextView) contentView
     .findViewById(R.id.txtview_no_device_notice_starone);
   // This notice stays hidden unless the manufacturer matches.
   staroneNotice.setVisibility(View.VISIBLE);
   final CustomVersionsClickListener2 linkAction = new CustomVersionsClickListener2(fragment,
     builder);
   // 仅在右侧图标存在时响应触摸
   if (staroneNotice.getCompoundDrawables()[2] != null) {
    staroneNotice.setOnTouchListener(new DrawableRightClickListener(fragment,
      staroneNotice, linkAction));
   }
  }
  if (ebayNotice.getText() == null
    || ebayNotice.getText().toString().trim().equals("")) {
   // A blank notice takes no space.
   ebayNotice.setVisibility(View.GONE);
  }
  builder.setContentView(contentView);
  builder.setPositiveButton(R.string.public_notice_i_know,
    new DismissDialogListener3(fragment));
  if (!fragment.noDeviceDialog.isShowing() && !fragment.isActivityBusy()) {
   fragment.noDeviceDialog.show();
  }
 }

 /**
  * Opens a CustomKeyDialog for the current remote when that remote has an id.
  */
 static void showRemoteDialog(final NormalIrRemoteFragment fragment) {
  final Remote remote = fragment.currentRemote;
  if (remote != null && remote.getId() != null) {
   new CustomKeyDialog(fragment.getActivity(), remote).show();
  }
 }

 /**
  * Builds the custom-key grid dialog for a remote with an id; the numbered debug logs mark
  * progress through the build.
  */
 static void showCustomKeys(final NormalIrRemoteFragment fragment) {
  final Remote remote = fragment.currentRemote;
  if (remote != null && remote.getId() != null) {
   Logger.d("NormalIrRemoteFragment",
     "showCustomKeys............###########..............1");
   final FeatureDialogBuilder builder = new FeatureDialogBuilder(
     fragment.getActivity(), SkinStyle.fromCode(remote.getStyle()));
   Logger.d("NormalIrRemoteFragment",
     "showCustomKeys............###########..............2");
   builder.setTitleRes(R.string.dialog_feature_custom);
   Logger.d("NormalIrRemoteFragment",
     "showCustomKeys............###########..............3");
   final View contentView = fragment.getActivity()
     .getLayoutInflater().inflate(
       R.layout.layout_custom_key_grid, null);
   final GridView keyGrid = (GridView) contentView
     .findViewById(R.id.gridview_custom_key);
   final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
     -1, -2);
   // Grid height in button heights is 9 on wide layouts and 8 otherwise, e.g. 540 or 480 for a
   // button height of 60.
   if (ScreenAdapter.getInstance(fragment.getActivity()).hasWideLayout()) {
    params.height = ScreenAdapter.constantButtonHeight * 9;
   } else {
    params.height = ScreenAdapter.constantButtonHeight * 8;
   }
   keyGrid.setLayoutParams(params);
   builder.setContentView(contentView);
   final CustomDialog dialog = builder.create();
   // The adapter is built after create() because it holds the dialog, only through a
   // SoftReference, together with the layout and layoutHandler.
   final CustomKeyAdapter adapter = new CustomKeyAdapter(
     fragment.getActivity(), remote, fragment.remoteLayout,
     new SoftReference<>(dialog), fragment.layoutHandler);
   keyGrid.setAdapter(adapter);
   // The icon starts as a pen, matching the non-edit state that EditKeysClickListener toggles
   // from.
   builder.setTitleRightIcon(R.drawable.selector_pen)
     .setTitleRightClickListener(new EditKeysClickListener(
       fragment, adapter, builder));
   if (!fragment.isActivityBusy()) {
    dialog.show();
   }
  }
 }

 /**
  * Reads the destroyed state from the host activity, which must be an IControlBaseActivity.
  */
 static boolean isActivityDestroyed(final NormalIrRemoteFragment fragment) {
  return ((IControlBaseActivity) fragment.getActivity()).isDestroyed();
 }

 /** 在给定视图下方弹出遥控器菜单 */
 @Override
 public final void onViewClicked(final View menuView) {
  Logger.d("NormalIrRemoteFragment", "showPopWindow.......");
  if (remoteLayout == null) {
   return;
  }
  // Popup width is three sevenths of the shorter screen side with integer division, e.g. 1080 by
  // 1920 gives 3240 / 7 = 462.
  int weight = 0;
  if (ScreenAdapter.screenWidth < ScreenAdapter.screenHeight) {
   weight = ScreenAdapter.screenWidth * 3 / 7;
  } else {
   weight = ScreenAdapter.screenHeight * 3 / 7;
  }
  final View popView = LayoutInflater.from(
    getActivity().getApplicationContext()).inflate(
    R.layout.layout_controller_menu, null);
  menuPopupWindow = new PopupWindow(popView, weight,
    ViewGroup.LayoutParams.WRAP_CONTENT);
  // Focusable and outside-touchable with a non-null background, so a touch outside the popup or
  // the back key dismisses it.
  menuPopupWindow.setFocusable(true);
  menuPopupWindow.setOutsideTouchable(true);
  menuPopupWindow.setBackgroundDrawable(new BitmapDrawable());

  final Remote remote = remoteLayout != null ? remoteLayout
    .getRemote() : null;
  // Without a remote there is no menu to fill, so nothing is shown.
  if (remote == null) {
   return;
  }
  final ListView optionsList = (ListView) popView
    .findViewById(R.id.listview_contoller_menu_opts);
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
   optionsList.setSelector(R.drawable.selector_list_item);
  }
  final RemoteMenuAdapter adapter = new RemoteMenuAdapter(
    getActivity().getApplicationContext(), remote);

  optionsList.setAdapter(adapter);
  optionsList.setOnItemClickListener(new RemoteMenuItemClickListener(
    this, adapter, remote));
  if (menuPopupWindow.isShowing()) {
   menuPopupWindow.dismiss();
  }
  // Drops the popup below the clicked view, lifted 7 pixels by the negative y offset.
  menuPopupWindow.showAsDropDown(menuView, 0, -7);
 }

 public final void setCallback(final BaseRemoteFragment callback) {
  this.callback = callback;
 }

 /**
  * Casts to Remote, so any other RemoteBase type throws ClassCastException.
  */
 @Override
 public final void setSelectedModel(
   final RemoteBase selectedModel) {
  currentRemote = (Remote) selectedModel;
 }

 /**
  * 处理音量键，发送遥控器对应的音量按键
  *
  * @param keyCode
  *            音量键的键值码
  * @param remote
  *            遥控器
  * @return 是否已发送
  */
 final boolean handleVolumeKey(final int keyCode,
   final Remote remote) {
  Logger
    .d(
      "NormalIrRemoteFragment",
      (new StringBuilder())
        .append("onVolChanged..#####.....音量控制...keyCode = ")
        .append(keyCode).append(" , remote = ")
        .append(remote).toString());
  // Nothing is sent for a missing remote or for a remote without a key list.
  if (remote == null) {
   return false;
  }
  if (remote.getKeys() == null) {
   return false;
  }
  List<InfraredKey> keys = null;

  // Any other key leaves keys null and returns false.
  switch (keyCode) {
  case KeyEvent.KEYCODE_VOLUME_UP:
  {
   // The infrared codes come from the layout's TV volume keys for the requested direction, not
   // from the remote passed in.
   keys = remoteLayout
     .getTvVolInfrareds(KeyType.vol_up);
   break;
  }
  case KeyEvent.KEYCODE_VOLUME_DOWN:
  {
   keys = remoteLayout
     .getTvVolInfrareds(KeyType.vol_down);
   break;
  }
  }
  // An empty or missing code list also returns false; true means the codes were handed to
  // SendHelper.
  if (keys == null || keys.size() == 0) {
   return false;
  }
  SendHelper.getInstance().sendInfrareds(keys, false);
  return true;

 }

 /**
  * Enters key relayout mode and shows an ok/cancel panel added directly to the window manager.
  */
 public final void startRelayout() {
  Logger
    .w(
      "NormalIrRemoteFragment",
      "startRelayout.............................. 开始“重布局按键坐标 ” ");
  // With no layout, or one already in edit mode, there is nothing to start.
  if (remoteLayout == null
    || remoteLayout.getRemoteLayoutMode() == LayoutMode.EDIT) {
   return;
  }
  final Remote remote = remoteLayout.getRemote();
  // && binds tighter than ||, so a camera is skipped only when its model type is _default; a
  // missing remote, machine or model also returns.
  if (remote == null || remote.getMachine() == null
    || remote.getModel() == null
    || remote.getMachine().getMachineType() == MachineType.camera
    && remote.getModel().getCtrModelType() == ControllerModelType._default) {
   return;
  } else {
   remoteLayout.setLayoutMode(LayoutMode.EDIT);
   Logger
     .d("NormalIrRemoteFragment",
       "showRelayoutOKCancel..........................................");
   final WindowManager windowMgr = (WindowManager) getActivity()
     .getSystemService(Context.WINDOW_SERVICE);
   final MyView controlPannel = (MyView) getActivity()
     .getLayoutInflater().inflate(
       R.layout.layout_remote_relayout_okcancel_pannel,
       null);
   controlPannel.setBackListener(new OverlayViewRemoveCallback(
     this, windowMgr, controlPannel));
   final Button okBtn = (Button) controlPannel
     .findViewById(R.id.btn_relayout_ok);
   okBtn.setOnTouchListener(new ButtonPressColorListener(this,
     okBtn));
   okBtn.setOnClickListener(new OverlayDismissClickListener(
     this, windowMgr, controlPannel));
   final Button buttonCancel = (Button) controlPannel
     .findViewById(R.id.btn_relayout_cancel);
   buttonCancel
     .setOnTouchListener(new FragmentButtonTouchListener(
       this, buttonCancel));
   buttonCancel.setOnClickListener(new ViewRemoveClickListener(
     this, windowMgr, controlPannel));
   final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
   // A full-width strip along the bottom.
   params.gravity = Gravity.BOTTOM;
   params.width = WindowManager.LayoutParams.MATCH_PARENT;
   // Height is 3.5 layout cells with integer math, e.g. a cell width of 90 gives 630 / 2 = 315.
   params.height = ScreenAdapter.getInstance(
     getActivity().getApplicationContext())
     .getLayoutCellWidth() * 7 / 2;
   // Touches outside the panel still reach the remote.
   params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
   // No window animation, so the panel appears at once.
   params.windowAnimations = 0;
   windowMgr.addView(controlPannel, params);
   // Message 1010 goes out with arg1 0, and the callback is set hidden and selected;
   // confirmRelayout and cancelRelayout send arg1 1 and reverse both calls.
   Message msg = Message.obtain();
   msg.what = 1010;
   msg.arg1 = 0;
   handler.sendMessage(msg);
   if (callback != null) {
    callback.onVisibilityChanged(false);
    callback.onSelectedChanged(true);
   }
   return;
  }
 }

 /**
  * Used by the fling listener to switch screens; null before onCreateView and after onDetach.
  */
 public final RemoteLayout getRemoteLayout() {
  return remoteLayout;
 }

 @Override
 public final View onCreateView(final LayoutInflater inflater,
   final ViewGroup container,
   final Bundle savedInstanceState) {
  // Any exception while building is logged and swallowed, so the caller gets whatever rootLayout
  // holds, which can be null after a failure on the first call.
  try {
   if (currentRemote == null) {
    Log.e("NormalIrRemoteFragment",
      "remote is null!!!");
    currentRemote = (Remote) RemoteLookup
      .getRemoteForScene(remote);
   }
   // Clearing the old root detaches the reused remoteLayout from it; adding a view that still has
   // a parent throws IllegalStateException.
   if (rootLayout != null) {
    rootLayout.removeAllViews();
   }
   rootLayout = (RelativeLayout) inflater.inflate(
     R.layout.fragment_remote, null);
   // Key positions are loaded from the database on every view creation, before the layout is built
   // or redisplayed.
   DatabaseManager.getInstance().fillRemoteKeyPositions(
     currentRemote);
   if (remoteLayout == null) {
    // 多模式空调使用专用布局
    if (currentRemote.getMachine() != null
      && currentRemote.getMachine().getMachineType() == MachineType.air_conditioner
      && currentRemote.getModel() != null
      && currentRemote.getModel().isMultiModel()) {
     // Multi-model air conditioners and fans have their style forced to white before their
     // dedicated layouts are built; other remotes keep their style.
     currentRemote.setStyle(SkinStyle.white.getCode());
     remoteLayout = new AirRemoteLayoutNew(
       getActivity(), currentRemote, layoutHandler,
       parentLayout, floatView);
    } else if (currentRemote.getMachine() != null
      && currentRemote.getMachine().getMachineType() == MachineType.fan) {
     currentRemote.setStyle(SkinStyle.white.getCode());
     remoteLayout = new FanRemoteLayout(
       getActivity(), currentRemote, layoutHandler);
    } else {
     remoteLayout = new RemoteLayout(
       getActivity(), currentRemote, layoutHandler);
    }
   }
   rootLayout.addView(remoteLayout);
   remoteLayout.display();
   // The touch listener consumes every touch on the layout and turns horizontal flings into screen
   // changes.
   remoteLayout
     .setOnTouchListener(new ConsumeTouchListener(this));
  } catch (Exception e) {
   Logger.w("NormalIrRemoteFragment",
     (new StringBuilder()).append(
       "nomalIrCreateView err:").append(e)
       .toString());
  }
  return rootLayout;
 }

 @Override
 public final void onDetach() {
  // Destroying and clearing the layout here means the next onCreateView builds a new one.
  super.onDetach();
  if (remoteLayout != null) {
   remoteLayout.destroy();
   remoteLayout = null;
  }
 }
}
