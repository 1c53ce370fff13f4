/*
 * Sends device, feedback and notice requests to fixed HTTP endpoints through the sendRequest
 * inherited from BaseService. Each public method first checks DeviceUtil.isNetworkAvailable.
 * Without a network nothing is sent, and a callback, where the method takes one, gets 12000 or
 * null at once. Otherwise the payload goes into a new Request built from the service context, and
 * a ResponseCallback class from this package turns the reply into the caller's callback. One
 * shared instance lives in a static field until close clears it.
 */
package com.ixtetro.icontrol.net;

import android.content.Context;
import android.os.Build;

import com.ixtetro.icontrol.entity.DeviceInfo;
import com.ixtetro.icontrol.entity.RemoteFeedback;
import com.ixtetro.icontrol.entity.RemoteModel;
import com.ixtetro.icontrol.entity.Suggestion;
import com.ixtetro.icontrol.location.LocationProvider;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.JsonUtils;
import com.ixtetro.icontrol.util.Logger;

public final class GeneralService extends BaseService {
	/**
	 * Shared instance; it is null before the first getInstance call and again after close.
	 */
	private static GeneralService instance;

	private GeneralService(Context context) {
		super(context);
	}

	/**
	 * Creates the instance on first use only. Later calls return it and ignore their context
	 * argument until close clears it.
	 */
	public static GeneralService getInstance(Context context) {
		if (instance == null) {
			instance = new GeneralService(context);
		}

		return instance;
	}

	/**
	 * Closes the base service and then drops the shared instance, so the next getInstance builds a
	 * new one.
	 */
	@Override
	public final void close() {
		Logger.e(TAG, "GENERALSERVICE.....close");

		super.close();

		instance = null;
	}

	/**
	 * Sends the volume maximum together with the device model and IMEI. The reply is ignored, and
	 * when there is no network the method returns silently.
	 */
	public final void setMaxVolume(int volume_max_num) {
		if (!DeviceUtil.isNetworkAvailable()) {
			return;
		}

		Request requestDto = new Request(context);
		DeviceInfo deviceInfo = new DeviceInfo(volume_max_num, Build.MODEL, getImei());

		requestDto.setData(deviceInfo);
		sendRequest(requestDto, "http://203.0.113.10:8080/icontrol/services/general/zaza_maxvolume", new IgnoreResponseCallback(this));
	}

	public final void reportMissingModel(int machine_type, String brand_number, String model) {
		// Returns without sending when there is no network, no brand number, or a null or empty
		// model.
		if ((!DeviceUtil.isNetworkAvailable()) || (brand_number == null) || (model == null) || (model.equals(""))) {
			return;
		}

		RemoteModel remoteModel = new RemoteModel();

		remoteModel.setMachine_type(machine_type);
		remoteModel.setBrand_number(brand_number);
		remoteModel.setModel(model);

		Request requestDto = new Request(context);

		requestDto.setData(remoteModel);
		// Location JSON from LocationProvider is attached alongside the model data.
		requestDto.setLocation_json(LocationProvider.getInstance(context).getLocationJson());

		Logger.e(TAG, "missing_model........json=" + JsonUtils.toJson(requestDto));

		sendRequest(requestDto, "http://203.0.113.10:8080/icontrol/services/general/missing_mode", new MissingModelCallback(this));
	}

	/**
	 * Without a network the callback gets 12000 at once. Otherwise SuggestCallback reports 10000
	 * or 10003 from the reply.
	 */
	public final void suggest(Suggestion suggestion, ResultCodeCallback2 callback) {
		if (!DeviceUtil.isNetworkAvailable()) {
			callback.onResultCode(12000);
			return;
		}

		Request requestDto = new Request(context);

		requestDto.setData(suggestion);

		Logger.e(TAG, "suggest........json=" + JsonUtils.toJson(requestDto));

		sendRequest(requestDto, "http://203.0.113.10:8080/icontrol/services/general/suggest",
				new SuggestCallback(this, callback));
	}

	/**
	 * Delivers a null list at once when offline; otherwise the reply goes through
	 * ConcernListCallback.
	 */
	public final void loadMessages(ListCallback callback) {
		if (!DeviceUtil.isNetworkAvailable()) {
			callback.onList(null);
			return;
		}

		Request requestDto = new Request(context);
		sendRequest(requestDto, "http://203.0.113.10:8080/icontrol/services/general/load_messages",
				new ConcernListCallback(this, callback));
	}

	public final void loadNewestNotice(String language, EntityCallback callback) {
		if (!DeviceUtil.isNetworkAvailable()) {
			callback.onEntity(null);
			return;
		}

		Request request = new Request(context);

		// A null or empty language leaves the request without data.
		if ((language != null) && (!language.equals(""))) {
			request.setData(language);
		}

		sendRequest(request, "http://203.0.113.10:8080/icontrol/services/general/load_newest_notice", new NoticeCallback(this, callback));
	}

	/**
	 * Uses a second host and always sets the language as data, even when it is null. When offline
	 * the callback gets a null object with code 12000.
	 */
	public final void loadIxtetroNotice(String language, ObjectCodeCallback callback) {
		if (!DeviceUtil.isNetworkAvailable()) {
			callback.onObjectCode(null, 12000);
			return;
		}

		Request request = new Request(context);

		request.setData(language);

		sendRequest(request, "http://203.0.113.20:8080/icontrolofficial/services/remote/load_ixtetro_notice",
				new ConcernObjCallback(this, callback));
	}

	public final void comment(String control_id, boolean is_good, String remark, IntCallback callback) {
		if (!DeviceUtil.isNetworkAvailable()) {
			callback.onCode(12000);
			return;
		}

		RemoteFeedback feedback = new RemoteFeedback();

		feedback.setController_id(control_id);
		feedback.setBad_reason(remark);
		// The feedback combines the controller id, the good or bad flag, the remark as bad reason
		// and the device IMEI.
		feedback.setGoodOrbad(is_good);
		feedback.setPhone_imei(getImei());

		Request requestDto = new Request(context);

		requestDto.setData(feedback);

		Logger.e(TAG, "comment........json=" + JsonUtils.toJson(requestDto));

		sendRequest(requestDto, "http://203.0.113.10:8080/icontrol/services/general/comment", new CommentCallback(this, callback));
	}

	/**
	 * Sends the same empty request as loadMessages, but to the load_messages2 endpoint, and its
	 * reply is handled by ConcernListFallbackCallback.
	 */
	public final void loadMessages2(ListCallback callback) {
		if (!DeviceUtil.isNetworkAvailable()) {
			callback.onList(null);
			return;
		}

		Request requestDto = new Request(context);
		sendRequest(requestDto, "http://203.0.113.10:8080/icontrol/services/general/load_messages2",
				new ConcernListFallbackCallback(this, callback));
	}
}
