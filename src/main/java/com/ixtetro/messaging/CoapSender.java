/*
 * Sends JSON payloads to one plug over CoAP, one at a time. enqueue adds a request to a shared
 * queue, and CoapHandler, created on a CoapLooperThread, sends the head. CoapCallback then removes
 * the head when a reply or failure arrives and triggers the next send. sendRequest bypasses the
 * queue with a fresh channel and a caller-supplied callback. finalize posts a negative message to
 * end the looper thread.
 */
package com.ixtetro.messaging;

import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.remote.callback.ResponseListener;
import com.ixtetro.device.model.RpcResponse;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.ws4d.coap.connection.BasicCoapChannelManager;
import org.ws4d.coap.interfaces.CoapChannelManager;
import org.ws4d.coap.interfaces.CoapClient;
import org.ws4d.coap.interfaces.CoapClientChannel;
import org.ws4d.coap.interfaces.CoapRequest;
import org.ws4d.coap.interfaces.CoapResponse;
import org.ws4d.coap.messages.AbstractCoapMessage;
import org.ws4d.coap.messages.CoapMediaType;
import org.ws4d.coap.messages.CoapRequestCode;

public final class CoapSender {
	
	// the plug's CoAP port; the setting icontrol.plug.coap.port points it elsewhere (a plug stand-in)
	static int coapPort = Integer.getInteger("icontrol.plug.coap.port", 5683);
	String uriPath;
	String host;
	CoapChannelManager channelManager = null;
	/**
	 * Opened lazily by CoapHandler on the first send and reused afterwards; finalize clears it.
	 */
	CoapClientChannel channel = null;
	Queue<PendingRequest> queue;
	/**
	 * Set from the looper thread once it has prepared; null until then.
	 */
	Handler handler;
	CoapClient client;


	public CoapSender(String uriPath, String hostAddress) {
		
		queue = new ConcurrentLinkedQueue<PendingRequest>();
		client = new CoapCallback(this);
		
		this.uriPath = uriPath;
		this.host = hostAddress;
		channelManager = BasicCoapChannelManager.getInstance();
		Thread coapThread = new CoapLooperThread(this);
		coapThread.start();
	}
	
	/**
	 * Reads the payload as text, expects a JSON object, and parses its streams array into
	 * RpcResponse items. Any exception, such as invalid JSON, yields null, which listeners receive
	 * just as they do on a connection failure.
	 */
	public static List<RpcResponse> parseResponse(CoapResponse coapResponse) {
		List<RpcResponse> streamList = null;
		try {
			JSONObject root = JSONObject.parseObject(new String(coapResponse.getPayload(), 0, coapResponse.getPayloadLength()));
			new ArrayList<RpcResponse>();
			
			streamList = JSONArray.parseArray(root.getString("streams"), RpcResponse.class);
		} catch(Exception e) {
			Log.e("CoapUtils", "coap parse response error!");
			streamList = null;
		}
		
		return streamList;	
	}
	
	public final synchronized void enqueue(ResponseListener listener, byte[] payload) {
		
		AbstractCoapMessage.setNormalTimeout();
		
		PendingRequest pending = new PendingRequest(payload, listener);
		
		queue.add(pending);
		
		// Only the request that makes the queue non-empty starts a send; later ones wait until
		// CoapCallback posts after the current reply.
		if(queue.size() == 1) {
			// wait up to 1.5 s for the looper thread to create its handler
			int wait = 30;
			while(handler == null && wait > 0) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				--wait;
			}
			handler.sendEmptyMessage(0);
		}
	}
	
	/**
	 * Each call connects a new channel to host and port; replies and failures go to the given
	 * client, not to the queue.
	 */
	public final void sendRequest(CoapClient client, byte[] payload) {
		CoapClientChannel channel;
		try {
			channel = channelManager.connect(client, InetAddress.getByName(host), coapPort);
			CoapRequest request = channel.createRequest(true, CoapRequestCode.POST);
		    request.setToken(null);
			request.setUriPath(uriPath);
			request.setContentType(CoapMediaType.json);
			request.setPayload(payload);
			channel.sendMessage(request);
			System.out.println("Sent Request" + request.toString());
	
		} catch (UnknownHostException e) {
			e.printStackTrace();
			client.onConnectionFailed(null, true, false);
		}
		
	}


	@Override
	protected final void finalize() throws Throwable {
		super.finalize();
		channel = null;
		if(handler != null)
			handler.sendEmptyMessage(-1);
	}
	
	
	
	
}
