/*
 * Save button of the timer config screen. It checks the user's choices, builds TimerTask2 entries
 * for the chosen outlet and merges them into the shared WifiPlugOperator.timerTasks list. It then
 * posts the updated list over EventBus and starts a background upload. Each entry's at field
 * depends on the repeat type: Unix seconds for Once, seconds since Monday 00:00 for Week, and
 * seconds since midnight for Day. All entries from one save share one id_seq, which lets a later
 * edit replace them together.
 */
package com.ixtetro.icontrol;

import de.greenrobot.event.EventBus;

import android.view.View;
import android.widget.Toast;

import com.ixtetro.constants.OutletType;
import com.ixtetro.device.model.RepeatType;
import com.ixtetro.device.model.RpcResponse;
import com.ixtetro.device.model.TimerTask2;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

final class WifiPlugTimerSaveListener
		implements View.OnClickListener {
	WifiPlugTimerSaveListener(IxtetroWifiPlugTimerTaskConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// When both boxes are ticked the USB check runs second, so USB wins.
		OutletType targetOutlet = null;
		if (this.activity.powerCheckBox.isChecked()) {
			targetOutlet = OutletType.STRONGCURRENT;
		}
		if (this.activity.usbCheckBox.isChecked()) {
			targetOutlet = OutletType.USB;
		}
		// Each validation failure shows a toast and returns before any task is built.
		if (targetOutlet == null) {
			Toast.makeText(this.activity, "请先选择目标操作!", Toast.LENGTH_SHORT).show();
			return;
		}
		if (this.activity.repeatType == null) {
			Toast.makeText(this.activity, "请先选择定时重复性类型!", Toast.LENGTH_SHORT).show();
			return;
		}
		// Week needs at least one day ticked in weekSelected.
		if (this.activity.repeatType == RepeatType.Week) {
			boolean weekSelected = false;
			for (int i = 0; i < this.activity.weekSelected.length; i++) {
				if (!this.activity.weekSelected[i])
					continue;
				weekSelected = true;
				break;
			}
			if (!weekSelected) {
				Toast.makeText(this.activity, "请选择每周定时的日期!", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		// At least one of on and off must be checked; both may be.
		if ((!this.activity.onToggle.isChecked()) && (!this.activity.offToggle.isChecked())) {
			Toast.makeText(this.activity, "请在开关中至少选择1个有效操作!", Toast.LENGTH_SHORT).show();
			return;
		}
		List<TimerTask2> tasks = new ArrayList<TimerTask2>();
		// Once takes today's date plus the HH:mm from the time text, parsed in the default zone,
		// as an absolute time. For example, onTimeText 08:15 gives today at 08:15:00, and a time
		// already past is still kept.
		if (this.activity.repeatType == RepeatType.Once) {
			if (this.activity.onToggle.isChecked()) {
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String curDate = format.format(new Date());
				String dateStr = curDate.split(" ")[0] + " " + this.activity.onTimeText.getText() + ":00";
				// A parse failure, such as text not in HH:mm form, skips just this entry.
				try {
					Date date = format.parse(dateStr);
					TimerTask2 task = new TimerTask2();
					task.setType(this.activity.repeatType);
					// getTime is in milliseconds; dividing by 1000 gives seconds.
					task.setAt(date.getTime() / 1000L);
					RpcResponse rpcResponse = new RpcResponse();
					rpcResponse.setId(targetOutlet.getValue());
					rpcResponse.setValue(1);
					task.setAction(rpcResponse);
					task.setEnable(1);
					tasks.add(task);
				} catch (Exception e) {
				}
			}
			if (this.activity.offToggle.isChecked()) {
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String curDate = format.format(new Date());
				String dateStr = curDate.split(" ")[0] + " " + this.activity.offTimeText.getText() + ":00";
				try {
					Date date = format.parse(dateStr);
					TimerTask2 task = new TimerTask2();
					task.setType(this.activity.repeatType);
					task.setAt(date.getTime() / 1000L);
					RpcResponse rpcResponse = new RpcResponse();
					rpcResponse.setId(targetOutlet.getValue());
					// Value 0 marks the off action, as 1 marks on.
					rpcResponse.setValue(0);
					task.setAction(rpcResponse);
					task.setEnable(1);
					tasks.add(task);
				} catch (Exception e) {
				}
			}
		}
		if (this.activity.repeatType == RepeatType.Week) {
			// The calendar is moved to Monday in the default zone, and only its date is kept.
			// longFormat then reparses that date at 00:00:00 in the default zone.
			Calendar c = Calendar.getInstance();
			SimpleDateFormat shortFormat = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat longFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			int firstDay = Calendar.MONDAY;
			c.set(Calendar.DAY_OF_WEEK, firstDay);
			Date weekBegin = null;
			try {
				weekBegin = longFormat.parse(shortFormat.format(c.getTime()) + " 00:00:00");
			} catch (Exception e) {
			}
			if (this.activity.onToggle.isChecked()) {
				// Builds one on-entry per ticked day, using the date of weekdayCalendar(i) with
				// the on time. Its difference from weekBegin is the offset. For example, a date
				// two days after weekBegin at 07:30, with no clock change between, gives at =
				// 2*86400 + 27000 = 199800.
				for (int i = 0; i < this.activity.weekSelected.length; i++) {
					if (!this.activity.weekSelected[i])
						continue;
					String curDate = longFormat.format(IxtetroWifiPlugTimerTaskConfigActivity.weekdayCalendar(i).getTime());
					curDate = curDate.split(" ")[0] + " " + this.activity.onTimeText.getText() + ":00";
					try {
						Date date = longFormat.parse(curDate);
						long timeDiff = date.getTime() - weekBegin.getTime();
						// A date before weekBegin gives a negative offset and is dropped.
						if (timeDiff >= 0L) {
							TimerTask2 task = new TimerTask2();
							task.setType(this.activity.repeatType);
							task.setAt(timeDiff / 1000L);
							RpcResponse rpcResponse = new RpcResponse();
							rpcResponse.setId(targetOutlet.getValue());
							rpcResponse.setValue(1);
							task.setAction(rpcResponse);
							task.setEnable(1);
							tasks.add(task);
						}
					} catch (Exception e) {
					}
				}
			}
			// Off entries mirror the on loop, with value 0 and offTimeText.
			if (this.activity.offToggle.isChecked()) {
				for (int i = 0; i < this.activity.weekSelected.length; i++) {
					if (!this.activity.weekSelected[i])
						continue;
					String curDate = longFormat.format(IxtetroWifiPlugTimerTaskConfigActivity.weekdayCalendar(i).getTime());
					curDate = curDate.split(" ")[0] + " " + this.activity.offTimeText.getText() + ":00";
					try {
						Date date = longFormat.parse(curDate);
						long timeDiff = date.getTime() - weekBegin.getTime();
						if (timeDiff >= 0L) {
							TimerTask2 task = new TimerTask2();
							task.setType(this.activity.repeatType);
							task.setAt(timeDiff / 1000L);
							RpcResponse rpcResponse = new RpcResponse();
							rpcResponse.setId(targetOutlet.getValue());
							rpcResponse.setValue(0);
							task.setAction(rpcResponse);
							task.setEnable(1);
							tasks.add(task);
						}
					} catch (Exception e) {
					}
				}
			}
		}
		// Day: at is seconds since today's midnight. For example, "07:30" gives 27000, while
		// "00:00" gives 0.
		if (this.activity.repeatType == RepeatType.Day) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			if (this.activity.onToggle.isChecked()) {
				String curDate = format.format(new Date());
				String dateStr = curDate.split(" ")[0] + " " + this.activity.onTimeText.getText() + ":00";
				// Midnight is parsed with the same format and zone, so the difference is the time
				// of day in milliseconds.
				String dateStartStr = curDate.split(" ")[0] + " 00:00:00";
				try {
					Date date = format.parse(dateStr);
					Date dateStart = format.parse(dateStartStr);
					long timeDiff = date.getTime() - dateStart.getTime();
					if (timeDiff >= 0L) {
						TimerTask2 task = new TimerTask2();
						task.setType(this.activity.repeatType);
						task.setAt(timeDiff / 1000L);
						RpcResponse rpcResponse = new RpcResponse();
						rpcResponse.setId(targetOutlet.getValue());
						rpcResponse.setValue(1);
						task.setAction(rpcResponse);
						task.setEnable(1);
						tasks.add(task);
					}
				} catch (Exception e) {
				}
			}
			if (this.activity.offToggle.isChecked()) {
				String curDate = format.format(new Date());
				String dateStr = curDate.split(" ")[0] + " " + this.activity.offTimeText.getText() + ":00";
				String dateStartStr = curDate.split(" ")[0] + " 00:00:00";
				try {
					Date date = format.parse(dateStr);
					Date dateStart = format.parse(dateStartStr);
					long timeDiff = date.getTime() - dateStart.getTime();
					if (timeDiff >= 0L) {
						TimerTask2 task = new TimerTask2();
						task.setType(this.activity.repeatType);
						task.setAt(timeDiff / 1000L);
						RpcResponse rpcResponse = new RpcResponse();
						rpcResponse.setId(targetOutlet.getValue());
						rpcResponse.setValue(0);
						task.setAction(rpcResponse);
						task.setEnable(1);
						tasks.add(task);
					}
				} catch (Exception e) {
				}
			}
		}
		if (tasks.size() > 0) {
			// The dialog is shown here and is dismissed by the upload's result handler.
			if (this.activity.loadingDialog != null) {
				this.activity.loadingDialog.show();
			}
			// A negative taskIdSeq marks a new timer. All its entries get the current Unix second
			// as id_seq and are appended to the shared list.
			if (this.activity.taskIdSeq < 0) {
				int idSeq = (int) (System.currentTimeMillis() / 1000L);
				for (TimerTask2 t : tasks) {
					t.setId_seq(idSeq);
				}
				// The shared list is created on first use, so addAll never meets null.
				if (WifiPlugOperator.timerTasks == null)
					WifiPlugOperator.timerTasks = new ArrayList<TimerTask2>();
				WifiPlugOperator.timerTasks.addAll(tasks);
			} else {
				// When editing, the entries take the existing id_seq and every old entry with that
				// id_seq is removed from the shared list. The new entries are then appended, so
				// the edit replaces the old timer rather than adding beside it.
				for (TimerTask2 t : tasks) {
					t.setId_seq(this.activity.taskIdSeq);
				}
				if (WifiPlugOperator.timerTasks == null) {
					WifiPlugOperator.timerTasks = new ArrayList<TimerTask2>();
				}
				Iterator<TimerTask2> it = WifiPlugOperator.timerTasks.iterator();
				while (it.hasNext()) {
					TimerTask2 t = it.next();
					if (t.getId_seq() == this.activity.taskIdSeq) {
						it.remove();
					}
				}
				WifiPlugOperator.timerTasks.addAll(tasks);
			}
			// Listeners get the whole timer list, with code 0, before the upload starts: a copy, as
			// the list screen refills its own list (which may be this one) from it.
			IxtetroWifiPlugTimerTaskActivity.TimerTaskResult result = new IxtetroWifiPlugTimerTaskActivity.TimerTaskResult();
			result.code = 0;
			result.tasks = new ArrayList<TimerTask2>(WifiPlugOperator.timerTasks);
			EventBus.getDefault().post(result);
			new TimerSaveCallback(this);
			// The upload reads WifiPlugOperator.timerTasks on its own thread, so the list must be
			// complete before start.
			new Thread(new TimerTaskUploadRunnable(this)).start();
		} else {
			// Nothing was built, for example because every parse failed or each weekly offset was
			// negative, so a toast asks for a valid later time.
			Toast.makeText(this.activity, "请选择在当前时间之后的有效时间!", Toast.LENGTH_SHORT).show();
		}
	}

	final IxtetroWifiPlugTimerTaskConfigActivity activity;
}
