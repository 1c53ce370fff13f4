/*
 * Background job that reverse-geocodes one Android Location into an Address for GoogleLocHelper.
 * It builds a Google geocode JSON URL from latitude, longitude and default locale, then fetches it
 * through BaseService.serverUrl and GoogleLocHelper.fetchUrl. It scans every result's
 * address_components for country, first-level administrative area, locality and sublocality names.
 * An Address is built only when all four are found. The finally block hands that Address, or null,
 * to the helper's current callback, so each run ends in one onLocated call.
 */
package com.ixtetro.icontrol.location;

import android.location.Location;

import com.ixtetro.icontrol.entity.Address;
import com.ixtetro.icontrol.net.BaseService;
import com.ixtetro.icontrol.util.JsonUtils;
import com.ixtetro.icontrol.util.Logger;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class GeocodeTask implements Runnable {

    private final Location location;

    /**
     * The callback is read from here when run finishes, not when the task is made, so a locate
     * call in between redirects the result.
     */
    private final GoogleLocHelper outer;

    GeocodeTask(GoogleLocHelper helper, Location loc) {
        outer = helper;
        location = loc;
    }

    public final void run() {
        Address address = null;
        try {
            // The language parameter is Locale.getDefault().toString(), e.g. zh_CN or en_US.
            String geocode_url = "https://maps.google.com/maps/api/geocode/json?latlng="
                    + location.getLatitude()
                    + ","
                    + location.getLongitude()
                    + "&sensor=true"
                    + "&language="
                    + Locale.getDefault().toString();

            Logger.warn(GoogleLocHelper.logTag,
                    "geocodeLocation..........geocode_url = " + geocode_url);

            // fetchUrl returns an empty string on any failure; new JSONObject("") then throws, and
            // the catch blocks leave address null.
            String geocode_rst = GoogleLocHelper.fetchUrl(BaseService.serverUrl(geocode_url));

            JSONObject jsonObject = new JSONObject(geocode_rst);
            // getJSONArray throws when the key is missing instead of returning null, so that case
            // also ends in the catch blocks.
            JSONArray results = jsonObject.getJSONArray("results");
            if (results != null) {

                // 获取当前位置信息  
                String country = null;
                String province = null;
                String city = null;
                String district = null;

                // Each field keeps the first non-empty name seen, so a value from an earlier
                // result or component is never overwritten by a later one.
                for (int i = 0; i < results.length(); i++) {

                    Logger.debug(GoogleLocHelper.logTag,
                            "geocodeLocation........test...01");

                    JSONObject rst = results.getJSONObject(i);
                    if (rst != null) {

                        JSONArray addressArray = rst.getJSONArray("address_components");
                        if (addressArray != null) {

                            Logger.verbose(GoogleLocHelper.logTag,
                                    "geocodeLocation........test...03"
                                            + ".....addressArray.length = "
                                            + addressArray.length());

                            for (int m = 0; m < addressArray.length(); m++) {

                                JSONObject component = addressArray.getJSONObject(m);
                                if (component != null) {
                                    // getString turns the JSON array into its text, e.g.
                                    // ["locality","political"], so the tests below are substring
                                    // matches on that text.
                                    String types = component.getString("types");
                                    String long_name = component.getString("long_name");
                                    Logger.warn(GoogleLocHelper.logTag,
                                            "geocodeLocation......types -> " + types
                                                    + ",long_name = " + long_name);

                                    if (types != null && !"".equals(types)
                                            && long_name != null && !"".equals(long_name)) {

                                        // Order matters: sublocality text also contains
                                        // "locality", so the locality branch excludes it. E.g.
                                        // ["sublocality","political"] fills district, not city. A
                                        // component matching several tests counts only for the
                                        // first.
                                        if (types.contains("country")) {
                                            country = (country == null) ? long_name
                                                    : country;
                                        } else if (types.contains("administrative_area_level_1")) {
                                            province = (province == null) ? long_name
                                                    : province;
                                        } else if (types.contains("locality")
                                                && !types.contains("sublocality")) {
                                            city = (city == null) ? long_name : city;
                                        } else if (types.contains("sublocality")) {
                                            district = (district == null) ? long_name
                                                    : district;
                                        }

                                    }

                                    Logger.error(GoogleLocHelper.logTag,
                                            "geocodeLocation.......country = "
                                                    + country + ",province = " + province
                                                    + ",city = " + city + ",district = "
                                                    + district);

                                    // Completion is checked after every component. The break
                                    // leaves the component loop as soon as all four fields are
                                    // set, and the check below then leaves the results loop.
                                    if (country != null && province != null
                                            && city != null && district != null) {

                                        Logger.info(GoogleLocHelper.logTag,
                                                "geocodeLocation.......位置信息收集完成");

                                        address = new Address();
                                        address.setCity(city);
                                        address.setDistrict(district);
                                        address.setProvince(province);
                                        address.setCountry(country);

                                        Logger.error(GoogleLocHelper.logTag,
                                                "geocodeLocation............mLocationInfo = "
                                                        + JsonUtils.toJson(address));

                                        break;

                                    }

                                }

                            }
                        }
                    }

                    if (address != null) {
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        } finally {
            // Runs on this background thread, so onLocated is called off the main thread; null
            // means the request failed or no result had all four fields.
            outer.callback.onLocated(address);
        }
    }
}
