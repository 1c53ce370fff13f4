/*
 * Entry point for the coin and paid-remote calls, built on BaseService's sendRequest. Each public
 * method first asks DeviceUtil whether the network is available; if not, it calls the supplied
 * callback at once with 12000 and sends nothing. Otherwise it wraps the arguments in a Request
 * built from the shared context, either as a single string or as a positional JSONArray, logs the
 * serialized request, and posts it to its endpoint. A response handler then translates the reply
 * into the caller's callback. One instance is shared until close() clears it.
 */
package com.ixtetro.icontrol.net;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.JsonUtils;
import com.ixtetro.icontrol.util.Logger;

public final class PayService
  extends BaseService
{
  /**
   * Shared singleton; close() sets it back to null so the next getInstance builds a new service.
   */
  private static PayService instance;
  
  private PayService(Context paramContext)
  {
    super(paramContext);
  }
  
  /**
   * Creates the instance on first use and keeps the context passed then; later calls return the
   * same object whatever context they pass, until close() runs.
   */
  public static PayService getInstance(Context paramContext)
  {
    if (instance == null) {
      instance = new PayService(paramContext);
    }
    return instance;
  }
  
  @Override
  public final void close()
  {
    Logger.e("PayService", "PAYSERVICE.....close");
    super.close();
    // Clearing the reference after BaseService is closed means a later getInstance will not hand
    // out the closed object.
    instance = null;
  }
  
  public final void buyOrEarnCoins(String paramString, int paramInt1, int paramInt2, StatusCallback paramStatusCallback)
  {
    if (!DeviceUtil.isNetworkAvailable())
    {
      paramStatusCallback.onStatus(12000);
    }
    else
    {
      // The payload is positional, [string, int1, int2]; for example ("u", 5, 1) becomes
      // ["u",5,1], and the order of the add calls fixes each value's index.
      JSONArray localJSONArray = new JSONArray(3);
      localJSONArray.add(0, paramString);
      localJSONArray.add(1, Integer.valueOf(paramInt1));
      localJSONArray.add(2, Integer.valueOf(paramInt2));
      Request localRequest = new Request(context);
      localRequest.setData(localJSONArray);
      Logger.e("PayService", "buyOrEarnCoins....###########.........request_dto=" + JsonUtils.toJson(localRequest));
      // BuyCoinsResponseHandler answers paramStatusCallback with 10000 or 10003, so together with
      // the no-network branch this method reports 12000, 10000 or 10003.
      sendRequest(localRequest, "http://203.0.113.1:8080/icontrol/services/pay/buy_or_earn_coins", new BuyCoinsResponseHandler(this, paramStatusCallback));
    }
  }
  
  public final void getUserAssets(String paramString, ConcernCallback paramConcernCallback)
  {
    if (!DeviceUtil.isNetworkAvailable())
    {
      paramConcernCallback.onConcernResult(12000, null);
    }
    else
    {
      Request localRequest = new Request(context);
      // Here the payload is the bare string, not an array.
      localRequest.setData(paramString);
      Logger.e("PayService", "getUserAssets....###########.........request_dto=" + JsonUtils.toJson(localRequest));
      sendRequest(localRequest, "http://203.0.113.1:8080/icontrol/services/pay/get_user_assets", new ConcernQueryHandler(this, paramConcernCallback));
    }
  }
  
  public final void loadPaidRemoteIds(String paramString, ListResultCallback paramListResultCallback)
  {
    if (!DeviceUtil.isNetworkAvailable())
    {
      paramListResultCallback.onListResult(12000, null);
    }
    else
    {
      Request localRequest = new Request(context);
      localRequest.setData(paramString);
      Logger.e("PayService", "loadPaidRemoteIDs....###########.........request_dto=" + JsonUtils.toJson(localRequest));
      // LoadPaidRemotesResponseHandler delivers 10000 with the remote id list, which may be null,
      // or 10003 with null.
      sendRequest(localRequest, "http://203.0.113.1:8080/icontrol/services/pay/load_paid_remotes", new LoadPaidRemotesResponseHandler(this, paramListResultCallback));
    }
  }
  
  public final void donate(String paramString1, String paramString2, int paramInt1, int paramInt2, ResultCodeCallback paramResultCodeCallback)
  {
    if (!DeviceUtil.isNetworkAvailable())
    {
      paramResultCodeCallback.onResultCode(12000);
    }
    else
    {
      Request localRequest = new Request(context);
      // Four positional values: the two strings followed by the two ints.
      JSONArray localJSONArray = new JSONArray(4);
      localJSONArray.add(0, paramString1);
      localJSONArray.add(1, paramString2);
      localJSONArray.add(2, Integer.valueOf(paramInt1));
      localJSONArray.add(3, Integer.valueOf(paramInt2));
      localRequest.setData(localJSONArray);
      Logger.e("PayService", "donate....###########.........request_dto=" + JsonUtils.toJson(localRequest));
      sendRequest(localRequest, "http://203.0.113.1:8080/icontrol/services/pay/share_coins", new ResultCodeMapper60(this, paramResultCodeCallback));
    }
  }
  
  public final void buyRemote(String paramString1, String paramString2, CodeCallback paramCodeCallback)
  {
    if (!DeviceUtil.isNetworkAvailable())
    {
      paramCodeCallback.onCode(12000);
    }
    else
    {
      JSONArray localJSONArray = new JSONArray(3);
      localJSONArray.add(0, paramString1);
      localJSONArray.add(1, paramString2);
      // The last two positions are always 1 and 0, whatever the arguments, so the payload is [s1,
      // s2, 1, 0]; the add at index 3 works because that index equals the current size.
      localJSONArray.add(2, Integer.valueOf(1));
      localJSONArray.add(3, Integer.valueOf(0));
      Request localRequest = new Request(context);
      localRequest.setData(localJSONArray);
      Logger.e("PayService", "buyRemote....###########.........request_dto=" + JsonUtils.toJson(localRequest));
      // BuyRemoteResponseHandler can also report -2, so onCode here sees one of 12000, 10000,
      // 10003 or -2.
      sendRequest(localRequest, "http://203.0.113.1:8080/icontrol/services/pay/buy_remote", new BuyRemoteResponseHandler(this, paramCodeCallback));
    }
  }
  
  public final void referrerGotCoins(String paramString1, String paramString2, DeviceStatusCallback paramDeviceStatusCallback)
  {
    if (!DeviceUtil.isNetworkAvailable())
    {
      paramDeviceStatusCallback.onDeviceStatus(12000);
    }
    else
    {
      Request localRequest = new Request(context);
      JSONArray localJSONArray = new JSONArray(4);
      // Only the two strings are added, so the payload is [s1, s2].
      localJSONArray.add(0, paramString1);
      localJSONArray.add(1, paramString2);
      localRequest.setData(localJSONArray);
      Logger.e("PayService", "referrer_got_coins....###########.........request_dto=" + JsonUtils.toJson(localRequest));
      sendRequest(localRequest, "http://203.0.113.1:8080/icontrol/services/pay/referrer_got_coins", new ResultCodeMapper70(this, paramDeviceStatusCallback));
    }
  }
}
