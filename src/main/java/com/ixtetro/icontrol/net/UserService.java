/*
 * Sends account requests as User payloads to fixed endpoints through BaseService.sendRequest:
 * password retrieval, profile update, login and registration. Each method first checks the network
 * and, without one, calls its listener with 12000, and a null User where the listener takes one,
 * and sends nothing. Registration also builds a separate form post for the forum and hands it to
 * execute as a BbsRegisterTask before the main request is sent. A single instance is kept in a
 * static field until close clears it.
 */
package com.ixtetro.icontrol.net;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ixtetro.icontrol.entity.Gender;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.location.LocationProvider;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.JsonUtils;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public final class UserService extends BaseService {
	private static UserService instance;

	private UserService(Context context) {
		super(context);
	}

	/**
	 * Only the first call's context is used; the instance is reused until close sets it back to
	 * null.
	 */
	public static UserService getInstance(Context context) {
		if (instance == null) {
			instance = new UserService(context);
		}
		return instance;
	}

	@Override
	public final void close() {
		Logger.e(TAG, "USERSERVICE.....close");

		super.close();

		instance = null;
	}

	/**
	 * The given User is sent as it is, and ForgetPasswordCallback maps the reply.
	 */
	public final void forgetPassword(User user, ForgetPasswordListener listener) {
		Logger.d(TAG, "forgetPassword...............user = " + user);

		if (!DeviceUtil.isNetworkAvailable()) {
			listener.onResult(12000);
			return;
		}
		Request requestDto = new Request(context);

		requestDto.setData(user);
		sendRequest(requestDto, "http://203.0.113.10:8080/icontrol/services/users/retrieve_password",
				new ForgetPasswordCallback(this, listener));
	}

	public final void updateUser(User user, UpdateUserListener listener) {
		Logger.d(TAG, "update_user...............user = " + JsonUtils.toJson(user));

		if (!DeviceUtil.isNetworkAvailable()) {
			listener.onResult(12000);
			return;
		}
		Request requestDto = new Request(context);

		requestDto.setData(user);
		sendRequest(requestDto, "http://203.0.113.10:8080/icontrol/services/users/update",
				new UpdateUserCallback(this, listener));
	}

	public final void login(String email, String password, UserLoginListener listener) {
		if (!DeviceUtil.isNetworkAvailable()) {
			listener.onResult(12000, null);
			return;
		}
		// The login payload holds only the email, the password and the current location from
		// LocationProvider.
		User user = new User();

		user.setEmail(email);
		user.setPassword(password);
		user.setLocation(LocationProvider.getInstance(context).getLocation());
		Request requestDto = new Request(context);

		requestDto.setData(user);

		Logger.e(TAG, "login....@@@@@@@@@@@.........request_dto sent");

		sendRequest(requestDto, "http://203.0.113.10:8080/icontrol/services/users/login", new LoginCallback(this, listener));
	}

	public final void register(String email, String nick_name, String password, Date birthday, Gender gender,
			UserRegisterListener listener) {
		Logger.d(TAG, "register.........@@@@@@@@@@@.........01");

		if (!DeviceUtil.isNetworkAvailable()) {
			listener.onResult(12000, null);
			return;
		}
		User user = new User();

		user.setEmail(email);
		user.setNickName(nick_name);
		// Account starts empty and score at 0. Any gender other than Male, including null, is sent
		// as Female.
		user.setAccount("");
		user.setPassword(password);
		user.setScore(0);
		user.setBirthday(birthday);
		user.setSex(gender == Gender.Male ? "Male" : "Female");
		user.setLocation(LocationProvider.getInstance(context).getLocation());
		Request requestDto = new Request(context);

		requestDto.setData(user);

		User bbsUser = null;
		try {
			Logger.d(TAG, "register.........@@@@@@@@@@@.........02");
			// The forum copy drops location, birthday and sex on a clone, so the User sent to the
			// main endpoint keeps them.
			bbsUser = user.clone();
			bbsUser.setLocation(null);
			bbsUser.setBirthday(null);
			bbsUser.setSex(null);

			BbsRequest bbsRequest = new BbsRequest((byte) 0);
			String json_str = JSON.toJSONString(bbsUser);
			String json_str_after_decode;

			bbsRequest.setApp_version(96);

			bbsRequest.setParams(json_str);

			// The forum user JSON becomes the params string inside a second JSON object, so it is
			// encoded twice, for example {"app_version":96,"params":"{...}"}.
			json_str = JSON.toJSONString(bbsRequest);
			// Each UTF-8 byte becomes one ISO8859-1 character. UrlEncodedFormEntity without a
			// charset encodes in ISO-8859-1, so the original UTF-8 bytes reach the form; for
			// example, é becomes two characters and then %C3%A9.
			json_str_after_decode = new String(json_str.getBytes("UTF-8"), "ISO8859-1");

			Logger.e(TAG, "register_on_bbs.........json_str built");

			List<NameValuePair> post_params_list = new ArrayList();

			post_params_list.add(new BasicNameValuePair("client", "android"));
			post_params_list.add(new BasicNameValuePair("action", "register_bbs"));
			post_params_list.add(new BasicNameValuePair("params", json_str_after_decode));

			HttpPost request = new HttpPost(serverUrl("http://bbs.forum.example/icontrol/member.php"));

			Logger.e(TAG, "register_on_bbs...........request.url=" + request.getURI());
			request.setEntity(new UrlEncodedFormEntity(post_params_list));

			Logger.e(TAG, "register_on_bbs..............01");

			// Any exception while building the forum post is caught below, so registration on the
			// main endpoint still goes ahead.
			execute(new BbsRegisterTask(this, request));
		} catch (Exception exception) {
			exception.printStackTrace();
			Logger.warn(TAG, "register.........@@@@@@@@@@@.........在BBS上注册出错");
		}
		Logger.d(TAG, "register.........@@@@@@@@@@@.........03");
		// Sent after the forum step whatever its outcome; RegisterCallback maps the reply for the
		// listener.
		sendRequest(requestDto, "http://203.0.113.10:8080/icontrol/services/users/register", new RegisterCallback(this, listener));
	}
}
