/*
 * Posts a prepared HTTP request once when run, and only logs the outcome. UserService builds the
 * form post and hands an instance to its execute method. run sends the post with a fresh
 * DefaultHttpClient, reads the whole reply body as UTF-8 text and writes it to the log. Nothing is
 * returned or passed back to the caller.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.util.Logger;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

final class BbsRegisterTask implements Runnable {
	final UserService service;
	private final HttpPost post;

	BbsRegisterTask(UserService service, HttpPost request) {
		this.service = service;
		this.post = request;
	}

	@Override
	public final void run() {
		try {
			DefaultHttpClient client = new DefaultHttpClient();
			HttpResponse response = client.execute(this.post);

			Logger.e(UserService.TAG, "register_on_bbs..............02");

			HttpEntity response_entity = response.getEntity();

			Logger.e(UserService.TAG, "register_on_bbs..............03");

			String local_respons_json_str = EntityUtils.toString(response_entity, "UTF-8");

			Logger.e(UserService.TAG, "register_on_bbs...........rsJsonStr=" + local_respons_json_str);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			Logger.warn(UserService.TAG, "register.........@@@@@@@@@@@....ClientProtocolException.....在BBS上注册出错111");
		} catch (IOException e) {
			e.printStackTrace();
			Logger.warn(UserService.TAG, "register.........@@@@@@@@@@@......IOException...在BBS上注册出错222");
		}
	}
}
