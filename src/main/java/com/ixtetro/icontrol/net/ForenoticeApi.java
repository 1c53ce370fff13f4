package com.ixtetro.icontrol.net;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.ixtetro.icontrol.tv.entity.ConfigUploadRequest;
import com.ixtetro.icontrol.tv.entity.Provider;
import com.ixtetro.icontrol.tv.entity.TvWatchRecord;
import com.ixtetro.icontrol.tv.entity.UserRoomSettings;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.Logger;

import java.util.Date;
import java.util.List;

/**
 * The TV guide service: programme forenotices, shows and stars, the remotes and channel numbers
 * of a city's TV providers, and the user's room (channel) settings and watch records.
 */
public final class ForenoticeApi extends BaseService {
	private static ForenoticeApi instance;

	private ForenoticeApi(Context context) {
		super(context);
	}

	public static ForenoticeApi getInstance(Context context) {
		if (instance == null) {
			instance = new ForenoticeApi(context);
		}
		return instance;
	}

	@Override
	public final void close() {
		Logger.e(TAG, "FORENOTICEAPI.....close");
		super.close();
		instance = null;
	}

	/** The programmes playing now on every channel. */
	public final void loadForenotices(ChannelListListener listener) {
		if (!DeviceUtil.isNetworkAvailable()) {
			listener.onResult(12000, null);
			return;
		}
		Request requestDto = new Request(context);
		sendRequest(requestDto, "http://203.0.113.20:8080/icontrol/services/epg/load_playing_forenotices",
				new ForenoticeListCallback(this, listener));
	}

	/** The programmes of every channel on the day of date. */
	public final void loadForenotices(Date date, ChannelListListener listener) {
		if (!DeviceUtil.isNetworkAvailable()) {
			listener.onResult(12000, null);
			return;
		}
		Request requestDto = new Request(context);
		requestDto.setData(date);
		sendRequest(requestDto, "http://203.0.113.20:8080/icontrol/services/epg/load_forenotices",
				new ForenoticeListCallback(this, listener));
	}

	/** The programmes of one channel on the day of date. */
	public final void loadForenotices(Date date, int channelId, ChannelListListener listener) {
		if (!DeviceUtil.isNetworkAvailable()) {
			listener.onResult(12000, null);
			return;
		}
		Request requestDto = new Request(context);
		JSONArray params = new JSONArray(2);
		params.add(0, date);
		params.add(1, Integer.valueOf(channelId));
		requestDto.setData(params);
		sendRequest(requestDto, "http://203.0.113.20:8080/icontrol/services/epg/load_channel_forenotices",
				new ForenoticeListCallback(this, listener));
	}

	/** The star (person) known by id; the listener gets null when there is none. */
	public final void getTvEntity(String id, SingleEntityListener listener) {
		if (!DeviceUtil.isNetworkAvailable()) {
			listener.onResult(null);
			return;
		}
		Request requestDto = new Request(context);
		requestDto.setData(id);
		sendRequest(requestDto, "http://203.0.113.20:8080/icontrol/services/epg/get_star", new StarCallback(this, listener));
	}

	/** The TV show known by id; the listener gets null when there is none. */
	public final void getTvModel(int tvId, EntityListener listener) {
		if (!DeviceUtil.isNetworkAvailable()) {
			listener.onResult(null);
			return;
		}
		Request requestDto = new Request(context);
		requestDto.setData(Integer.valueOf(tvId));
		sendRequest(requestDto, "http://203.0.113.20:8080/icontrol/services/epg/get_tvshow", new TvShowResponseCallback(this, listener));
	}

	public final void uploadWatchRecords(List<TvWatchRecord> records, CodeListener listener) {
		if (!DeviceUtil.isNetworkAvailable()) {
			listener.onResult(12000);
			return;
		}
		Request requestDto = new Request(context);
		requestDto.setData(records);
		sendRequest(requestDto, "http://203.0.113.20:8080/icontrol/services/epg/upload_watch_records", new SimpleResultCallback(this, listener));
	}

	public final void uploadRoomSettings(UserRoomSettings settings, ResultCodeListener listener) {
		if (!DeviceUtil.isNetworkAvailable()) {
			listener.onResult(12000);
			return;
		}
		Request requestDto = new Request(context);
		requestDto.setData(settings);
		sendRequest(requestDto, "http://203.0.113.20:8080/icontrol/services/epg/upload_room_settings", new CodeCallback2(this, listener));
	}

	/** Shares the channel numbers a user set for a city's provider; the answer is not read. */
	public final void uploadConfig(ConfigUploadRequest request) {
		if (!DeviceUtil.isNetworkAvailable()) {
			return;
		}
		Request requestDto = new Request(context);
		requestDto.setData(request);
		sendRequest(requestDto, "http://203.0.113.20:8080/icontrol/services/epg/upload_config", new EmptyCallback(this));
	}

	/** The remotes users of a city's provider use for its set-top box. */
	public final void loadCityProviderRemotes(int cityId, int providerId, CityProviderListener listener) {
		if (!DeviceUtil.isNetworkAvailable()) {
			listener.onResult(12000, null);
			return;
		}
		Request requestDto = new Request(context);
		JSONArray params = new JSONArray(2);
		params.add(0, Integer.valueOf(cityId));
		params.add(1, Integer.valueOf(providerId));
		requestDto.setData(params);
		sendRequest(requestDto, "http://203.0.113.20:8080/icontrol/services/epg/load_city_provider_remotes",
				new CityProviderRemotesCallback(this, listener));
	}

	/** The channel numbers of a city's provider, with the provider as the server knows it. */
	public final void loadChannelNums(int cityId, Provider provider, ProviderListListener listener) {
		if (!DeviceUtil.isNetworkAvailable()) {
			listener.onResult(null, null);
			return;
		}
		Request requestDto = new Request(context);
		JSONArray params = new JSONArray(2);
		params.add(0, Integer.valueOf(cityId));
		params.add(1, provider);
		requestDto.setData(params);
		sendRequest(requestDto, "http://203.0.113.20:8080/icontrol/services/epg/load_channel_nums", new ProviderCallback(this, listener));
	}
}
