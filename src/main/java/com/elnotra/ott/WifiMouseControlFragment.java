/*
 * Acts as a Wi-Fi mouse and button pad for the selected box. Touch moves on the pad become copied
 * MotionEvents that go to a handler on its own looper thread, which sends relative deltas over a
 * socket on port 7778. Short taps become a select key, and menu, back, home and volume keys go
 * through one shared key sender. A failed send starts a reconnect on a new thread. onDestroyView
 * stops the looper and closes the socket.
 */
package com.elnotra.ott;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public final class WifiMouseControlFragment extends Fragment {

  Activity activity;

  /**
   * Static so isCheckBoxChecked works without an instance; it holds the most recently created
   * view's box until that view is destroyed.
   */
  private static CheckBox checkBox;

  private View layout;

  /**
   * Created on MouseLooperThread once that thread starts, so it is null briefly after
   * onCreateView. handleTouch skips moves until it is set.
   */
  Handler handler;

  List<PointF> points = new ArrayList<PointF>();


  /**
   * Read once in onCreateView. TabMouseClickListener checks it for null before sending a tap.
   */
  OttClient remoteClient;



  public static boolean isCheckBoxChecked() {

    if (checkBox == null)
      return false;

    return checkBox.isChecked();

  }

  /**
   * Replaced in onCreateView and again by ReconnectTask, so readers always take the current field
   * value.
   */
  Socket socket = new Socket();
  /**
   * Null until a connect task succeeds. Every mouse move writes to it.
   */
  DataOutputStream outputStream;
  MessageListener keySender;
  
  private View.OnClickListener createKeyListener(String key){
	  return new KeyClickListener2(this, key);
  }

  private View.OnTouchListener createTouchListener(){
	  return new VolumeTouchListener2(WifiMouseControlFragment.this);
  }
  
  /**
   * The down position and time are kept so an ACTION_UP can be judged a tap.
   */
  float downX = 0;
  float downY = 0;
  long downTime = 0;

  /**
   * Position last sent as a move. It is reset on ACTION_DOWN and advanced by MouseMoveHandler
   * after each send.
   */
  float lastX = 0;
  float lastY = 0;
  long lastTime = 0;

  // Moves are forwarded to the looper thread; a short tap without movement is left to the click listener.
  static boolean handleTouch(WifiMouseControlFragment fragment, MotionEvent event)
  {
    boolean handled = false;
    Log.e("ClientToStb", new StringBuilder().append("action:").append(event.getAction()).append(",x:").append(event.getRawX()).append(",y:").append(event.getRawY()).toString());
    // ACTION_DOWN resets both the move origin and the tap origin.
    if (event.getAction() == MotionEvent.ACTION_DOWN)
    {
      fragment.lastX = event.getRawX();
      fragment.lastY = event.getRawY();
      fragment.downX = event.getRawX();
      fragment.downY = event.getRawY();
      fragment.downTime = System.currentTimeMillis();
    }
    else
    {
      if (event.getAction() == MotionEvent.ACTION_MOVE)
      {
        // Moves of 1 pixel or less on both axes are dropped. For example, with lastX 100, a rawX
        // of 100.8 is ignored, while 101.5 is queued.
        if ((Math.abs(event.getRawX() - fragment.lastX) > 1.0F || Math.abs(event.getRawY() - fragment.lastY) > 1.0F) && fragment.handler != null)
        {
          Message message = new Message();
          // The event is copied because the framework may reuse the original after onTouch
          // returns, while the handler reads it later on another thread.
          message.obj = MotionEvent.obtain(event);
          fragment.handler.sendMessage(message);
        }
      }
      else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
      {
        float upX = event.getRawX();
        float upY = event.getRawY();
        // A tap means under 200 ms and under 10 pixels each way. Up at 150 ms, 4 pixels off
        // returns false, so the click listener fires.
        if (System.currentTimeMillis() - fragment.downTime < 200L && Math.abs(upX - fragment.downX) < 10.0F
            && Math.abs(upY - fragment.downY) < 10.0F)
          return handled;
      }
      handled = true;
    }
    return handled;
  }

  final void inputText() {
		// The dialog and its EditText are built on the parent activity, so this fragment's
		// activity must have one.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity.getParent());
		builder.setTitle(R.string.input_text);
		builder.setMessage(R.string.input_tip);
		EditText input = new EditText(activity.getParent());
		builder.setView(input);
		builder.setPositiveButton(R.string.public_ok, new InputTextDialogListener2(this, input));
		builder.setNegativeButton(R.string.public_cancel, null);
		builder.setCancelable(false);
		builder.show();
		
	}

  /**
   * Repeats left for each held volume button. VolumeTouchListener2 sets them to 30 or 0, and the
   * repeat threads count them down.
   */
  int volumeDownCount = 0;
  int volumeUpCount = 0;



  /**
   * Writes three values, the 10 tag and then the x and y deltas, each cast to int. This truncates
   * toward zero, so 1.5 becomes 1 and -2.7 becomes -2.
   */
  protected void sendMouseMove(float x, float y) {

	  ByteArrayOutputStream bam = new ByteArrayOutputStream();
	    try {
	      bam.write(StbClient.intToBytes(10));
	      bam.write(StbClient.intToBytes((int)x));
	      bam.write(StbClient.intToBytes((int)y));
	      // All three values go out in one write, so a partial failure cannot split the message
	      // between two writes.
	      outputStream.write(bam.toByteArray());
	      outputStream.flush();
	      Log.e("WifiMouseControlFragment", "senddd");
	    } catch (Exception e) {
	      Log.e("WifiMouseControlFragment", "move mouse failed!" + e);

	      Log.e("WifiMouseControlFragment", "reconnect to server");
	      // If outputStream is still null, the write throws and also ends here, so a move sent
	      // before the first connection starts a reconnect.
	      new Thread(new ReconnectTask(this)).start();
	    }
  }



@Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.activity = activity;

  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
  	  View view = inflater.inflate(R.layout.mouse_control, null);

    layout = view.findViewById(R.id.layout);
    checkBox = (CheckBox) view.findViewById(R.id.checkBox1);
    // This is a snapshot of the current remote. Later changes in the selection are not picked up
    // until the view is recreated.
    remoteClient = IControlApplication.getCurrentRemoteInfo();
    layout.setOnTouchListener(new MouseTouchListener(this));
    layout.setOnClickListener(new TabMouseClickListener(this));

    ImageView menu = (ImageView) view.findViewById(R.id.menu);
    ImageView back = (ImageView) view.findViewById(R.id.back);
    ImageView home = (ImageView) view.findViewById(R.id.home);
    ImageView volume_up = (ImageView) view.findViewById(R.id.volume_up);
    ImageView volume_down = (ImageView) view.findViewById(R.id.volume_down);
    Button text_view = (Button) view.findViewById(R.id.text);
    menu.setOnClickListener(createKeyListener("menu"));
    back.setOnClickListener(createKeyListener("back"));
    home.setOnClickListener(createKeyListener("home"));
    volume_down.setOnTouchListener(createTouchListener());
    volume_up.setOnTouchListener(createTouchListener());
    text_view.setOnClickListener(new InputTextClickListener(this));

    // This thread creates the handler asynchronously, so the handler field stays null until its
    // looper is prepared.
    new MouseLooperThread(this).start();

    // A new Socket replaces any socket from an earlier view, since the old one was closed in
    // onDestroyView and cannot be reused.
    socket = new Socket();
    new Thread(new SocketConnectTask2(this)).start();

    return view;
  }

  @Override
  public void onDestroyView() {
    View view = getView();
    if (view != null && checkBox != null && view.findViewById(R.id.checkBox1) == checkBox)
      checkBox = null;
    // Quitting the looper ends MouseLooperThread. Clearing the field makes handleTouch stop
    // queuing moves.
    if (handler != null) {
      handler.getLooper().quit();
      handler = null;
    }
    try {
      // Closing the socket also makes outputStream unusable, so later mouse moves fail into the
      // reconnect path.
      socket.close();
    } catch (IOException e) {
      Log.e("WifiMouseControlFragment", "close socket failed!" + e);
    }
    super.onDestroyView();
  }

  
  
  
}
