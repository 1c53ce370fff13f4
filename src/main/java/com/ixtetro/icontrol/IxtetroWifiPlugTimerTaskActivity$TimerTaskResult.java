package com.ixtetro.icontrol;

import com.ixtetro.IJsonable;
import com.ixtetro.device.model.TimerTask2;

import java.util.List;

/**
 * Event for the timer task screen; code 0 goes to the list or empty branch.
 */
public class IxtetroWifiPlugTimerTaskActivity$TimerTaskResult implements IJsonable
{
	int code;
	List<TimerTask2> tasks;
}
