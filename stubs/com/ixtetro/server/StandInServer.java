/*
 * Stand-in for the app's cloud servers, which the code names by fixed addresses: the remote-code
 * library, matching, user, coin and notice services at 203.0.113.1, 203.0.113.10 and 203.0.113.20
 * (port 8080, paths /icontrol/services/..., /icontrolofficial/services/...), the TV guide
 * service (/icontrol/services/epg/...), the Wi-Fi plug account service (/smarthome/shtj/airplug/...),
 * the skin shop, the OTT app store (queryapp.php) and video catalogue (tuzi/...), app download
 * counter, key image, update download (version.txt, apk_url.txt, the apk), forum hosts and the map
 * geocoder (maps/api/geocode/json, answered from the places a test adds). Run and test only ever
 * talk to this server: the system property icontrol.server
 * (read by com.ixtetro.icontrol.net.BaseService.serverUrl) points every one of those addresses at it.
 *
 * It speaks the code's own wire format: the services post their Request as JSON encrypted with DES
 * (the key of com.ixtetro.icontrol.net.DesCipher) and get back a Response
 * {"response_type":0,"data":{"result_type":..,"concern_obj":..,"extra":{..}}} encrypted the same
 * way; the plug service posts a form field "params" holding JSON and gets {"errcode":..,"data":..}.
 * Everything it answers comes from its own in-memory store, which starts empty and is filled by
 * the calls it receives: users register and log in, remotes are uploaded, searched, matched,
 * downloaded and deleted, settings are stored and read back. Coins exist only where a test gave
 * them with giveCoins; no call of the app can buy or earn any.
 *
 * Start: StandInServer.start(0) returns the bound port (then set icontrol.server to
 * "http://127.0.0.1:" + port), or from a shell: java com.ixtetro.server.StandInServer [port].
 * Only the JDK (com.sun.net.httpserver), fastjson and the app's KeyType and MachineType enums are used.
 */
package com.ixtetro.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.TypeUtils;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class StandInServer {

    private static final String DES_KEY = "changeme";

    private static HttpServer server;

    // ---- the store (guarded by LOCK) ----
    private static final Object LOCK = new Object();
    /** Users by id. */
    private static final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
    /** Remotes by id, in upload order. */
    private static final Map<String, JSONObject> remotes = new LinkedHashMap<String, JSONObject>();
    private static final Map<String, JSONObject> sceneSettings = new HashMap<String, JSONObject>();
    private static final Map<String, JSONObject> roomSettings = new HashMap<String, JSONObject>();
    private static final Map<String, String> serialNumbers = new HashMap<String, String>();
    private static final Map<String, Integer> remoteUsage = new HashMap<String, Integer>();
    private static final Map<String, Integer> activeDevices = new HashMap<String, Integer>();
    private static final Map<String, int[]> coins = new HashMap<String, int[]>();
    private static final Map<String, List<String>> paidRemotes = new HashMap<String, List<String>>();
    private static final List<JSONObject> suggestions = new ArrayList<JSONObject>();
    private static final List<JSONObject> missingModels = new ArrayList<JSONObject>();
    private static final Map<String, JSONObject> deviceVolumes = new HashMap<String, JSONObject>();
    private static final Map<String, Boolean> comments = new HashMap<String, Boolean>();
    private static final List<JSONObject> notices = new ArrayList<JSONObject>();
    private static final List<JSONObject> messages = new ArrayList<JSONObject>();
    private static final List<JSONObject> promotions = new ArrayList<JSONObject>();
    private static final List<JSONObject> forenotices = new ArrayList<JSONObject>();
    private static final Map<String, JSONObject> stars = new HashMap<String, JSONObject>();
    private static final Map<String, JSONObject> tvShows = new HashMap<String, JSONObject>();
    private static final List<JSONObject> watchRecords = new ArrayList<JSONObject>();
    /** "city/provider" -> channel_id -> channel number. */
    private static final Map<String, Map<Integer, JSONObject>> channelNums = new HashMap<String, Map<Integer, JSONObject>>();
    /** "city/provider" -> remote_id -> remote as recommended (remote_id, remote_name, machine_type, count). */
    private static final Map<String, Map<String, JSONObject>> providerRemotes = new HashMap<String, Map<String, JSONObject>>();
    private static final Map<String, JSONObject> forumUsers = new HashMap<String, JSONObject>();
    /** "latitude,longitude" -> the place's address_components as the geocoder names them (types, long_name). */
    private static final Map<String, JSONArray> places = new HashMap<String, JSONArray>();
    private static final Map<String, Integer> appDownloads = new HashMap<String, Integer>();
    /** The app store: apps as AppStoreActivity reads them (sortIndex, name, packageName, category code...). */
    private static final List<JSONObject> storeApps = new ArrayList<JSONObject>();
    /** The TV skin shop: skins as SkinListLoader reads them (folder, name, price, recommend, type, icon, description). */
    private static final List<JSONObject> skins = new ArrayList<JSONObject>();
    /** The video catalogue: big categories (sid, name, category, tags [{tag, name}]...) and videos (the fields of
     *  tuzi.entity.TuziVideoItemBean, with tag and episodes [{id, num, name, source}]). */
    private static final List<JSONObject> videoCategories = new ArrayList<JSONObject>();
    private static final List<JSONObject> videos = new ArrayList<JSONObject>();
    /** Plug: device token -> remote id, device token -> users, auth code -> device token. */
    private static final Map<String, String> plugRemotes = new HashMap<String, String>();
    private static final Map<String, Map<String, JSONObject>> plugUsers = new HashMap<String, Map<String, JSONObject>>();
    private static final Map<String, String> plugCodes = new HashMap<String, String>();
    /** Plug readings {device_token, type (the plug's stream id), value, at}, as the plugs report them. */
    private static final List<JSONObject> plugReadings = new ArrayList<JSONObject>();
    /** The app's newest version as version.txt gives it (a line each: code, name, size, note) and its apk. */
    private static String newestVersion = "0\n0\n0\n";
    private static byte[] newestApk = new byte[0];
    private static final Random random = new Random();

    private StandInServer() {
    }

    /** Starts the server on 127.0.0.1 and the given port (0: any free one) and returns the port. */
    public static synchronized int start(int port) throws IOException {
        if (server != null) {
            return server.getAddress().getPort();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new Handler());
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "StandInServer");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** A test's own grant of coins to a user (known by id or e-mail); the only way coins arise. */
    public static void giveCoins(String user, int goldCoins, int silverCoins) {
        synchronized (LOCK) {
            String userId = findUserId(user);
            int[] c = coinsOf(userId == null ? user : userId);
            c[0] += goldCoins;
            c[1] += silverCoins;
        }
    }

    /** A test's own programme for the TV guide (fields as the app's Forenotice: id, channel_id, pn, pt, et, pp...). */
    public static void addForenotice(JSONObject forenotice) {
        synchronized (LOCK) {
            forenotices.add(forenotice);
        }
    }

    /** A test's own notice for load_newest_notice (fields as the app's Notice: notice_number, name, detail, langue, begin_time, end_time...). */
    public static void addNotice(JSONObject notice) {
        synchronized (LOCK) {
            notices.add(notice);
        }
    }

    /** A test's own newest version of the app: version.txt names it, apk_url.txt points at its apk. */
    public static void setNewestVersion(int versionCode, String versionName, String note, byte[] apk) {
        synchronized (LOCK) {
            newestVersion = versionCode + "\n" + versionName + "\n" + apk.length + "\n" + note + "\n";
            newestApk = apk;
        }
    }

    /** A reading a plug reports to the plug service (its stream id, e.g. 300 the temperature, and value). */
    public static void addPlugReading(String deviceToken, int type, int value, Date at) {
        JSONObject reading = new JSONObject();
        reading.put("device_token", deviceToken);
        reading.put("type", type);
        reading.put("value", value);
        reading.put("at", at);
        synchronized (LOCK) {
            plugReadings.add(reading);
        }
    }

    /** The feedback received so far, as the app posted it. */
    public static List<JSONObject> suggestions() {
        synchronized (LOCK) {
            return new ArrayList<JSONObject>(suggestions);
        }
    }

    /** A test's own programme details for the guide (fields as the app's TvShow: id, content, director, presenter...). */
    public static void addTvShow(JSONObject tvShow) {
        synchronized (LOCK) {
            tvShows.put(tvShow.getString("id"), tvShow);
        }
    }

    /** A test's own place for the geocoder: its address_components ({types: [..], long_name}) at the point. */
    public static void addPlace(double latitude, double longitude, JSONArray addressComponents) {
        synchronized (LOCK) {
            places.put(latitude + "," + longitude, addressComponents);
        }
    }

    /** A test's own star (fields as the app's UserProfile: name, sex, birthday, file...), found by name. */
    public static void addStar(JSONObject star) {
        synchronized (LOCK) {
            stars.put(star.getString("name"), star);
        }
    }

    /** A test's own app in the app store (fields as AppStoreActivity reads them; category is the AppCategory code). */
    public static void addStoreApp(JSONObject app) {
        synchronized (LOCK) {
            storeApps.add(app);
        }
    }

    /** A test's own skin in the TV skin shop (folder is the SkinType code). */
    public static void addSkin(JSONObject skin) {
        synchronized (LOCK) {
            skins.add(skin);
        }
    }

    /** A test's own big category of the video catalogue. */
    public static void addVideoCategory(JSONObject category) {
        synchronized (LOCK) {
            videoCategories.add(category);
        }
    }

    /** A test's own video of the catalogue, in its category and tag, with its episodes. */
    public static void addVideo(JSONObject video) {
        synchronized (LOCK) {
            videos.add(video);
        }
    }

    /** The watch records the app has uploaded, oldest first (for a test to read). */
    public static List<JSONObject> watchRecords() {
        synchronized (LOCK) {
            return new ArrayList<JSONObject>(watchRecords);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("StandInServer listening on http://127.0.0.1:" + port
                + "  (run the app with -Dicontrol.server=http://127.0.0.1:" + port + ")");
    }

    // ---------------------------------------------------------------- HTTP

    private static final class Handler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                String path = exchange.getRequestURI().getPath();
                byte[] body = readAll(exchange.getRequestBody());
                if (path.startsWith("/icontrol/services/") || path.startsWith("/icontrolofficial/services/")) {
                    JSONObject request = JSON.parseObject(new String(des(Cipher.DECRYPT_MODE, body), "UTF-8"));
                    JSONObject data = service(path.substring(path.indexOf("/services/") + "/services/".length()), request);
                    if (data == null) {
                        send(exchange, 404, "text/plain", "no such service".getBytes("UTF-8"));
                        return;
                    }
                    JSONObject response = new JSONObject();
                    response.put("response_type", 0);
                    response.put("data", data);
                    send(exchange, 200, "application/octet-stream",
                            des(Cipher.ENCRYPT_MODE, JSON.toJSONString(response).getBytes("UTF-8")));
                } else if (path.startsWith("/smarthome/shtj/airplug/")) {
                    String params = formField(new String(body, "UTF-8"), "params");
                    JSONObject answer = plug(path.substring("/smarthome/shtj/airplug/".length()),
                            params == null ? new JSONObject() : JSON.parseObject(params));
                    send(exchange, 200, "application/json", JSON.toJSONString(answer).getBytes("UTF-8"));
                } else {
                    byte[] file = file(path, exchange.getRequestURI().getRawQuery(), body);
                    if (file == null) {
                        send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
                    } else {
                        send(exchange, 200, "text/plain; charset=utf-8", file);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] des(int mode, byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(DES_KEY.getBytes())));
        return cipher.doFinal(input);
    }

    private static String formField(String form, String name) throws IOException {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    private static JSONObject result(int resultType, Object concernObj) {
        JSONObject data = new JSONObject();
        data.put("result_type", resultType);
        data.put("concern_obj", concernObj);
        return data;
    }

    // ---------------------------------------------------------------- services

    private static JSONObject service(String name, JSONObject request) {
        Object data = request.get("data");
        synchronized (LOCK) {
            switch (name) {
                // remote library (official and DIY paths share the one store)
                case "remote/search_remote": return searchRemotes(request.getJSONObject("data"));
                case "remote/match_remote": return matchRemotes(request.getJSONObject("data"));
                case "remote/exact_match_remote": return exactMatch(request.getJSONObject("data"));
                case "remote/physical_remote_match": return physicalMatch(request.getJSONObject("data"));
                case "remote/download_remote": return downloadRemote(request.getJSONArray("data"));
                case "remote/upload_remote": return uploadRemote(request.getJSONObject("data"));
                case "remote/delete_remote": return deleteRemote(request.getJSONArray("data"));
                case "remote/load_test_keys": return loadTestKeys(String.valueOf(data));
                case "remote/upload_scene_remote_settings": {
                    JSONObject settings = request.getJSONObject("data");
                    sceneSettings.put(settings.getString("user_id"), settings);
                    return result(0, null);
                }
                case "remote/download_scene_remote_settings": return result(0, sceneSettings.get(String.valueOf(data)));
                case "remote/upload_user_real_serialnumber": {
                    JSONArray params = request.getJSONArray("data");
                    serialNumbers.put(params.getString(0), params.getString(1));
                    return result(0, null);
                }
                case "remote/upload_local_cloud_remotes_used_rec": {
                    for (Object o : request.getJSONArray("data")) {
                        JSONObject usage = (JSONObject) o;
                        String id = usage.getString("remote_id");
                        Integer times = remoteUsage.get(id);
                        remoteUsage.put(id, (times == null ? 0 : times) + Math.max(1, usage.getIntValue("times")));
                    }
                    return result(0, null);
                }
                case "remote/app_used": {
                    String device = request.getString("imei") + "/" + String.valueOf(data);
                    Integer times = activeDevices.get(device);
                    activeDevices.put(device, times == null ? 1 : times + 1);
                    return result(0, null);
                }
                case "remote/load_ixtetro_notice":
                    return result(400, promotions.isEmpty() ? null : promotions.get(promotions.size() - 1));
                // users
                case "users/register": return register(request.getJSONObject("data"));
                case "users/login": return login(request.getJSONObject("data"));
                case "users/retrieve_password": {
                    JSONObject given = request.getJSONObject("data");
                    String userId = findUserId(given.getString("email"));
                    // the account's details must match: another sex than the registered one is refused (-3)
                    return result(userId == null ? -1 : users.get(userId).getString("sex").equals(given.getString("sex")) ? 0 : -3, null);
                }
                case "users/update": return updateUser(request.getJSONObject("data"));
                // coins
                case "pay/get_user_assets": return userAssets(String.valueOf(data));
                case "pay/buy_remote": return buyRemote(request.getJSONArray("data"));
                case "pay/buy_or_earn_coins":
                    // A purchase or an earning can't be verified here: no coins are ever added.
                    return result(11, null);
                case "pay/load_paid_remotes": {
                    List<String> ids = paidRemotes.get(String.valueOf(data));
                    return result(40, ids == null ? new ArrayList<String>() : ids);
                }
                case "pay/share_coins": return shareCoins(request.getJSONArray("data"));
                case "pay/referrer_got_coins": {
                    // A referral bonus would create coins: it is never granted (73); 72 for an unknown referrer.
                    JSONArray params = request.getJSONArray("data");
                    return result(findUserId(params.getString(1)) == null ? 72 : 73, null);
                }
                // general
                case "general/zaza_maxvolume": {
                    JSONObject info = request.getJSONObject("data");
                    deviceVolumes.put(info.getString("device") + "/" + info.getString("imei"), info);
                    return result(0, null);
                }
                case "general/missing_mode": missingModels.add(request.getJSONObject("data")); return result(0, null);
                case "general/suggest": suggestions.add(request.getJSONObject("data")); return result(0, null);
                case "general/comment": return comment(request.getJSONObject("data"));
                case "general/load_messages":
                case "general/load_messages2": return result(10500, new ArrayList<JSONObject>(messages));
                case "general/load_newest_notice": return newestNotice(data == null ? null : String.valueOf(data));
                // TV guide
                case "epg/load_playing_forenotices": return playingForenotices();
                case "epg/load_forenotices": return dayForenotices(TypeUtils.castToDate(data), null);
                case "epg/load_channel_forenotices": {
                    JSONArray params = request.getJSONArray("data");
                    return dayForenotices(TypeUtils.castToDate(params.get(0)), params.getInteger(1));
                }
                case "epg/get_star": return stars.containsKey(String.valueOf(data)) ? result(0, stars.get(String.valueOf(data))) : result(1, null);
                case "epg/get_tvshow": return tvShows.containsKey(String.valueOf(data)) ? result(0, tvShows.get(String.valueOf(data))) : result(1, null);
                case "epg/upload_watch_records":
                    for (Object o : request.getJSONArray("data")) {
                        watchRecords.add((JSONObject) o);
                    }
                    return result(0, null);
                case "epg/upload_room_settings": {
                    JSONObject settings = request.getJSONObject("data");
                    roomSettings.put(settings.getString("user_id"), settings);
                    return result(0, null);
                }
                case "epg/download_room_settings": return result(0, roomSettings.get(String.valueOf(data)));
                case "epg/upload_config": return uploadConfig(request.getJSONObject("data"));
                case "epg/load_city_provider_remotes": {
                    JSONArray params = request.getJSONArray("data");
                    Map<String, JSONObject> found = providerRemotes.get(params.getIntValue(0) + "/" + params.getIntValue(1));
                    List<JSONObject> list = new ArrayList<JSONObject>(found == null ? new ArrayList<JSONObject>() : found.values());
                    list.sort((a, b) -> b.getIntValue("count") - a.getIntValue("count"));
                    return result(0, list);
                }
                case "epg/load_channel_nums": {
                    JSONArray params = request.getJSONArray("data");
                    JSONObject provider = params.getJSONObject(1);
                    Map<Integer, JSONObject> nums = channelNums.get(params.getIntValue(0) + "/" + (provider == null ? 0 : provider.getIntValue("id")));
                    JSONObject sync = new JSONObject();
                    sync.put("nums", nums == null ? new ArrayList<JSONObject>() : new ArrayList<JSONObject>(nums.values()));
                    sync.put("reset_provider", null);
                    return result(0, sync);
                }
                default:
                    return null;
            }
        }
    }

    // ---- remotes

    private static String lower(Object o) {
        return o == null ? "" : String.valueOf(o).toLowerCase(Locale.ROOT);
    }

    /** The text a keyword search looks in: name, note, serial number, brand names, author. */
    private static String fullName(JSONObject remote) {
        StringBuilder sb = new StringBuilder(lower(remote.get("name"))).append(' ').append(lower(remote.get("note")));
        JSONObject machine = remote.getJSONObject("machine");
        if (machine != null) {
            sb.append(' ').append(lower(machine.get("serialnumber"))).append(' ').append(lower(machine.get("remarks")));
            JSONObject brand = machine.getJSONObject("brand");
            if (brand != null) {
                for (String f : new String[]{"brand_cn", "brand_tw", "brand_en", "brand_other", "pinyin", "py"}) {
                    sb.append(' ').append(lower(brand.get(f)));
                }
            }
        }
        JSONObject author = remote.getJSONObject("author");
        if (author != null) {
            sb.append(' ').append(lower(author.get("nickName")));
        }
        return sb.toString();
    }

    private static boolean visibleTo(JSONObject remote, String userId) {
        return remote.getIntValue("visibility") == 1 || (userId != null && userId.equals(remote.getString("author_id")));
    }

    private static int machineType(JSONObject remote) {
        JSONObject machine = remote.getJSONObject("machine");
        return machine == null ? -1 : typeCode(machine.get("machineType"), false);
    }

    /** A machine or key type of a stored remote: a number, or the name of the app's enum constant (fastjson writes enums by name), read as its code. */
    private static int typeCode(Object type, boolean key) {
        if (type instanceof String && !((String) type).matches("-?\\d+")) {
            return key ? KeyType.valueOf((String) type).getCode() : MachineType.valueOf((String) type).getCode();
        }
        return type == null ? 0 : TypeUtils.castToInt(type);
    }

    private static String brandNumber(JSONObject remote) {
        JSONObject machine = remote.getJSONObject("machine");
        return machine == null ? null : machine.getString("brand_number");
    }

    private static JSONObject withoutKeys(JSONObject remote) {
        JSONObject copy = remote.clone();
        copy.remove("keys");
        return copy;
    }

    private static JSONObject page(List<JSONObject> found, int pageIndex, int pageSize) {
        int from = Math.min(found.size(), Math.max(0, pageIndex) * pageSize);
        int to = Math.min(found.size(), from + pageSize);
        JSONObject data = result(0, new ArrayList<JSONObject>(found.subList(from, to)));
        JSONObject extra = new JSONObject();
        extra.put("all_loaded", to >= found.size());
        data.put("extra", extra);
        return data;
    }

    private static JSONObject searchRemotes(JSONObject param) {
        String userId = param.getString("user_id");
        String keyword = lower(param.getString("keyword")).trim();
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject remote : remotes.values()) {
            if (!visibleTo(remote, userId)) {
                continue;
            }
            String text = fullName(remote);
            boolean hit = true;
            if (keyword.length() > 0) {
                for (String word : keyword.split("\\s+")) {
                    if (!text.contains(word)) {
                        hit = false;
                    }
                }
            }
            if (hit) {
                found.add(withoutKeys(remote));
            }
        }
        return page(found, param.getIntValue("page_index"), Math.max(1, param.getIntValue("page_size")));
    }

    private static boolean brandFits(int matchType, List<?> brandNumbers, String brandNumber) {
        if (matchType == 0 || brandNumbers == null || brandNumbers.isEmpty()) {
            return true;
        }
        boolean in = brandNumbers.contains(brandNumber);
        return matchType == 1 ? in : !in;
    }

    private static JSONObject matchRemotes(JSONObject query) {
        int type = query.getIntValue("machineType");
        String userId = query.getString("user_id");
        String keyword = lower(query.getString("keyword"));
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject remote : remotes.values()) {
            JSONArray keys = remote.getJSONArray("keys");
            if (keys == null || keys.isEmpty() || !visibleTo(remote, userId)
                    || (type != -1000 && machineType(remote) != type)
                    || !brandFits(query.getIntValue("match_type"), query.getJSONArray("brand_numbers"), brandNumber(remote))) {
                continue;
            }
            JSONObject machine = remote.getJSONObject("machine");
            if (keyword.length() > 0 && (machine == null || !lower(machine.get("serialnumber")).contains(keyword))) {
                continue;
            }
            found.add(remote);
        }
        return page(found, query.getIntValue("page_index"), Math.max(1, query.getIntValue("page_size")));
    }

    /** The mark of a signal: the CRC-32 of its values, as the app's LocalIrDb computes it. */
    private static int irMark(Object infraredValues) {
        byte[] value = infraredValues instanceof byte[] ? (byte[]) infraredValues : Base64.getDecoder().decode(String.valueOf(infraredValues));
        CRC32 crc = new CRC32();
        crc.update(value);
        return (int) crc.getValue();
    }

    /** key type -> marks of a remote's signals. */
    private static Map<Integer, List<Integer>> marks(JSONObject remote) {
        Map<Integer, List<Integer>> marks = new HashMap<Integer, List<Integer>>();
        JSONArray keys = remote.getJSONArray("keys");
        if (keys == null) {
            return marks;
        }
        for (int i = 0; i < keys.size(); i++) {
            JSONObject key = keys.getJSONObject(i);
            JSONArray irs = key.getJSONArray("infrareds");
            if (irs == null) {
                continue;
            }
            int keyType = typeCode(key.get("keyType"), true);
            for (int j = 0; j < irs.size(); j++) {
                Object value = irs.getJSONObject(j).get("infraredValues");
                if (value == null) {
                    continue;
                }
                List<Integer> list = marks.get(keyType);
                if (list == null) {
                    list = new ArrayList<Integer>();
                    marks.put(keyType, list);
                }
                list.add(irMark(value));
            }
        }
        return marks;
    }

    private static JSONObject exactMatch(JSONObject request) {
        int type = request.getIntValue("machineType");
        int nextKey = request.getIntValue("next_key");
        int pageSize = Math.max(1, request.getIntValue("page_size"));
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject remote : remotes.values()) {
            if (found.size() >= pageSize) {
                break;
            }
            if (!visibleTo(remote, request.getString("user_id")) || machineType(remote) != type
                    || !brandFits(request.getIntValue("match_type"), request.getJSONArray("brand_numbers"), brandNumber(remote))) {
                continue;
            }
            Map<Integer, List<Integer>> marks = marks(remote);
            boolean fits = marks.containsKey(nextKey);
            JSONArray ok = request.getJSONArray("okMarks");
            for (int i = 0; fits && ok != null && i < ok.size(); i++) {
                List<Integer> m = marks.get(ok.getJSONObject(i).getIntValue("key_type"));
                fits = m != null && m.contains(ok.getJSONObject(i).getIntValue("ir_mark"));
            }
            JSONArray wrong = request.getJSONArray("wrongMarks");
            for (int i = 0; fits && wrong != null && i < wrong.size(); i++) {
                List<Integer> m = marks.get(wrong.getJSONObject(i).getIntValue("key_type"));
                fits = m == null || !m.contains(wrong.getJSONObject(i).getIntValue("ir_mark"));
            }
            if (!fits) {
                continue;
            }
            JSONObject copy = withoutKeys(remote);
            JSONArray testKeys = new JSONArray();
            for (Object o : remote.getJSONArray("keys")) {
                JSONObject key = ((JSONObject) o).clone();
                if (typeCode(key.get("keyType"), true) != nextKey) {
                    continue;
                }
                JSONArray irs = new JSONArray();
                if (key.getJSONArray("infrareds") != null) {
                    for (Object ir : key.getJSONArray("infrareds")) {
                        JSONObject irCopy = ((JSONObject) ir).clone();
                        if (irCopy.get("infraredValues") != null) {
                            irCopy.put("ir_mark", irMark(irCopy.get("infraredValues")));
                        }
                        irs.add(irCopy);
                    }
                }
                key.put("infrareds", irs);
                testKeys.add(key);
            }
            copy.put("keys", testKeys);
            found.add(copy);
        }
        return result(0, found);
    }

    private static JSONObject physicalMatch(JSONObject request) {
        List<String> ids = new ArrayList<String>();
        JSONArray wanted = request.getJSONArray("marks");
        for (JSONObject remote : remotes.values()) {
            if (wanted == null || wanted.isEmpty() || machineType(remote) != request.getIntValue("machineType")
                    || !visibleTo(remote, request.getString("user_id"))) {
                continue;
            }
            String brand = request.getString("brand_number");
            if (brand != null && brand.length() > 0 && !brand.equals(brandNumber(remote))) {
                continue;
            }
            Map<Integer, List<Integer>> marks = marks(remote);
            boolean fits = true;
            for (int i = 0; fits && i < wanted.size(); i++) {
                JSONObject mark = wanted.getJSONObject(i);
                List<Integer> m = marks.get(mark.getIntValue("keyType"));
                fits = mark.getString("mark") != null && m != null && m.contains((int) Long.parseLong(mark.getString("mark")));
            }
            if (fits) {
                ids.add(remote.getString("id"));
            }
        }
        return result(0, ids);
    }

    private static JSONObject downloadRemote(JSONArray params) {
        JSONObject remote = remotes.get(params.getString(0));
        if (remote == null) {
            return result(1, null);
        }
        String userId = params.size() > 1 ? params.getString(1) : null;
        if (!visibleTo(remote, userId)) {
            return result(2, null);
        }
        remote.put("usedTimes", remote.getIntValue("usedTimes") + 1);
        return result(0, remote);
    }

    private static JSONObject uploadRemote(JSONObject remote) {
        String id = remote.getString("id");
        if (id == null || id.length() == 0) {
            return result(1, null);
        }
        JSONObject stored = remotes.get(id);
        if (stored != null && stored.getString("author_id") != null && !stored.getString("author_id").equals(remote.getString("author_id"))
                && !stored.getString("author_id").equals(remote.getString("mender_id"))) {
            // someone else's remote: kept as it is
            return result(2, null);
        }
        String authorId = remote.getString("author_id");
        if (authorId != null && users.containsKey(authorId)) {
            remote.put("author", withoutPassword(users.get(authorId)));
        }
        remote.put("uploaded", true);
        remotes.put(id, remote);
        return result(0, null);
    }

    private static JSONObject deleteRemote(JSONArray params) {
        JSONObject remote = remotes.get(params.getString(0));
        if (remote == null || !params.getString(1).equals(remote.getString("author_id"))) {
            return result(1, null);
        }
        remotes.remove(params.getString(0));
        return result(0, null);
    }

    private static JSONObject loadTestKeys(String remoteId) {
        JSONObject remote = remotes.get(remoteId);
        if (remote == null || remote.getJSONArray("keys") == null) {
            return result(1, null);
        }
        JSONArray keys = new JSONArray();
        for (Object o : remote.getJSONArray("keys")) {
            JSONArray irs = ((JSONObject) o).getJSONArray("infrareds");
            if (irs != null && !irs.isEmpty()) {
                keys.add(o);
            }
        }
        return result(0, keys);
    }

    private static JSONObject comment(JSONObject feedback) {
        JSONObject remote = remotes.get(feedback.getString("controller_id"));
        if (remote == null) {
            return result(2, null);
        }
        String key = feedback.getString("controller_id") + "/" + feedback.getString("phone_imei");
        if (comments.containsKey(key)) {
            return result(3, null);
        }
        boolean good = feedback.getBooleanValue("goodOrbad");
        comments.put(key, good);
        String field = good ? "praise_times" : "criticize_times";
        remote.put(field, remote.getIntValue(field) + 1);
        return result(0, null);
    }

    // ---- users and coins

    private static String findUserId(String idOrEmail) {
        if (idOrEmail == null) {
            return null;
        }
        if (users.containsKey(idOrEmail)) {
            return idOrEmail;
        }
        for (JSONObject user : users.values()) {
            if (idOrEmail.equalsIgnoreCase(user.getString("email"))) {
                return user.getString("id");
            }
        }
        return null;
    }

    private static JSONObject withoutPassword(JSONObject user) {
        JSONObject copy = user.clone();
        copy.remove("password");
        return copy;
    }

    private static int[] coinsOf(String userId) {
        int[] c = coins.get(userId);
        if (c == null) {
            c = new int[2];
            coins.put(userId, c);
        }
        return c;
    }

    private static JSONObject register(JSONObject user) {
        String email = user.getString("email");
        if (email == null || email.length() == 0 || findUserId(email) != null) {
            return result(-1, null);
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        user.put("id", id);
        // the account's token, by which the plug service and the plugs know the user
        user.put("token", UUID.randomUUID().toString().replace("-", ""));
        users.put(id, user);
        return result(0, withoutPassword(user));
    }

    private static JSONObject login(JSONObject credentials) {
        String id = findUserId(credentials.getString("email"));
        if (id == null || !String.valueOf(users.get(id).getString("password")).equals(credentials.getString("password"))) {
            return result(-1, null);
        }
        JSONObject user = users.get(id);
        if (credentials.get("location") != null) {
            user.put("location", credentials.get("location"));
        }
        JSONObject data = result(0, withoutPassword(user));
        JSONObject extra = new JSONObject();
        extra.put("user_info_perfect", user.getString("nickName") != null && user.get("birthday") != null && user.getString("sex") != null);
        data.put("extra", extra);
        return data;
    }

    private static JSONObject updateUser(JSONObject changes) {
        JSONObject user = users.get(changes.getString("id"));
        if (user == null) {
            return result(-1, null);
        }
        String newPassword = changes.getString("new_password");
        if (newPassword != null && newPassword.length() > 0) {
            if (!String.valueOf(user.getString("password")).equals(changes.getString("password"))) {
                return result(-2, null);
            }
            user.put("password", newPassword);
        }
        for (String field : new String[]{"nickName", "birthday", "sex", "account", "remarks"}) {
            if (changes.get(field) != null) {
                user.put(field, changes.get(field));
            }
        }
        return result(0, null);
    }

    private static JSONObject userAssets(String userId) {
        int[] c = coinsOf(userId);
        JSONObject income = new JSONObject();
        income.put("user_id", userId);
        income.put("gold_coins", c[0]);
        income.put("silver_coins", c[1]);
        income.put("remoteIncomes", new JSONArray());
        return result(50, income);
    }

    private static JSONObject buyRemote(JSONArray params) {
        String userId = params.getString(0);
        String remoteId = params.getString(1);
        int gold = params.size() > 2 ? params.getIntValue(2) : 1;
        int silver = params.size() > 3 ? params.getIntValue(3) : 0;
        List<String> paid = paidRemotes.get(userId);
        if (paid != null && paid.contains(remoteId)) {
            return result(30, null);
        }
        int[] c = coinsOf(userId);
        if (c[0] < gold || c[1] < silver) {
            return result(32, null);
        }
        c[0] -= gold;
        c[1] -= silver;
        if (paid == null) {
            paid = new ArrayList<String>();
            paidRemotes.put(userId, paid);
        }
        paid.add(remoteId);
        return result(30, null);
    }

    private static JSONObject shareCoins(JSONArray params) {
        String from = params.getString(0);
        String to = findUserId(params.getString(1));
        int gold = params.getIntValue(2);
        int silver = params.getIntValue(3);
        if (to == null) {
            return result(63, null);
        }
        if (to.equals(from)) {
            return result(64, null);
        }
        int[] c = coinsOf(from);
        if (gold < 0 || silver < 0 || c[0] < gold || c[1] < silver) {
            return result(62, null);
        }
        c[0] -= gold;
        c[1] -= silver;
        int[] t = coinsOf(to);
        t[0] += gold;
        t[1] += silver;
        return result(60, null);
    }

    private static JSONObject newestNotice(String language) {
        JSONObject newest = null;
        for (JSONObject notice : notices) {
            if (language == null || language.equals(notice.getString("langue")) || notice.get("langue") == null) {
                newest = notice;
            }
        }
        return result(0, newest);
    }

    // ---- TV guide

    private static JSONObject playingForenotices() {
        long now = System.currentTimeMillis();
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject f : forenotices) {
            Date pt = TypeUtils.castToDate(f.get("pt"));
            Date et = TypeUtils.castToDate(f.get("et"));
            if (pt != null && et != null && pt.getTime() <= now && et.getTime() > now) {
                found.add(f);
            }
        }
        return result(0, found);
    }

    private static JSONObject dayForenotices(Date day, Integer channelId) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(day == null ? new Date() : day);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long start = cal.getTimeInMillis();
        cal.add(Calendar.DAY_OF_MONTH, 1);
        long end = cal.getTimeInMillis();
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject f : forenotices) {
            Date pt = TypeUtils.castToDate(f.get("pt"));
            if (pt != null && pt.getTime() >= start && pt.getTime() < end
                    && (channelId == null || channelId.intValue() == f.getIntValue("channel_id"))) {
                found.add(f);
            }
        }
        found.sort((a, b) -> Long.compare(TypeUtils.castToDate(a.get("pt")).getTime(), TypeUtils.castToDate(b.get("pt")).getTime()));
        return result(0, found);
    }

    private static JSONObject uploadConfig(JSONObject config) {
        String key = config.getIntValue("city_id") + "/" + config.getIntValue("provider_id");
        JSONArray nums = config.getJSONArray("nums");
        if (nums != null) {
            Map<Integer, JSONObject> stored = channelNums.get(key);
            if (stored == null) {
                stored = new LinkedHashMap<Integer, JSONObject>();
                channelNums.put(key, stored);
            }
            for (int i = 0; i < nums.size(); i++) {
                JSONObject num = nums.getJSONObject(i);
                stored.put(num.getIntValue("channel_id"), num);
            }
        }
        String remoteId = config.getString("remote_id");
        if (remoteId != null && remoteId.length() > 0) {
            Map<String, JSONObject> stored = providerRemotes.get(key);
            if (stored == null) {
                stored = new LinkedHashMap<String, JSONObject>();
                providerRemotes.put(key, stored);
            }
            JSONObject remote = stored.get(remoteId);
            if (remote == null) {
                remote = new JSONObject();
                remote.put("remote_id", remoteId);
                remote.put("count", 0);
                stored.put(remoteId, remote);
            }
            remote.put("remote_name", config.getString("remote_name"));
            remote.put("machine_type", config.getIntValue("machine_type"));
            remote.put("city_id", config.getIntValue("city_id"));
            remote.put("provider_id", config.getIntValue("provider_id"));
            remote.put("count", remote.getIntValue("count") + 1);
        }
        return result(0, null);
    }

    // ---------------------------------------------------------------- plug account service

    private static JSONObject plugAnswer(int errcode, Object data) {
        JSONObject answer = new JSONObject();
        answer.put("errcode", errcode);
        answer.put("data", data);
        return answer;
    }

    private static JSONObject plug(String name, JSONObject p) {
        synchronized (LOCK) {
            String device = p.getString("device_token");
            Map<String, JSONObject> deviceUsers = device == null ? null : plugUsers.get(device);
            switch (name) {
                case "auth": {
                    if (deviceUsers == null) {
                        deviceUsers = new LinkedHashMap<String, JSONObject>();
                        plugUsers.put(device, deviceUsers);
                    }
                    JSONObject user = new JSONObject();
                    user.put("user_token", p.getString("user_token"));
                    user.put("user_name", p.getString("user_name"));
                    user.put("group", p.getIntValue("group"));
                    deviceUsers.put(p.getString("user_token"), user);
                    return plugAnswer(10000, null);
                }
                case "buildAuthCode": {
                    if (deviceUsers == null || !deviceUsers.containsKey(p.getString("user_token"))) {
                        return plugAnswer(10002, null);
                    }
                    String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
                    plugCodes.put(code, device);
                    JSONObject data = new JSONObject();
                    data.put("code", code);
                    data.put("remote_id", plugRemotes.get(device));
                    return plugAnswer(10000, data);
                }
                case "grantByCode": {
                    String code = p.getString("code");
                    if (code == null || !device.equals(plugCodes.get(code)) || deviceUsers == null) {
                        return plugAnswer(10002, null);
                    }
                    plugCodes.remove(code);
                    String host = null;
                    for (JSONObject user : deviceUsers.values()) {
                        if (host == null && user.getIntValue("group") == 1) { // the main account (ModeType.MAIN)
                            host = user.getString("user_token");
                        }
                    }
                    JSONObject data = new JSONObject();
                    data.put("host_token", host);
                    return plugAnswer(10000, data);
                }
                case "deleteUser":
                    if (deviceUsers == null || !deviceUsers.containsKey(p.getString("host_token"))
                            || deviceUsers.remove(p.getString("user_token")) == null) {
                        return plugAnswer(10002, null);
                    }
                    return plugAnswer(10000, null);
                case "loadAuthedDevices": {
                    JSONArray list = new JSONArray();
                    for (Map.Entry<String, Map<String, JSONObject>> e : plugUsers.entrySet()) {
                        JSONObject user = e.getValue().get(p.getString("user_token"));
                        if (user != null) {
                            JSONObject bind = new JSONObject();
                            bind.put("device_token", e.getKey());
                            bind.put("group", user.getIntValue("group"));
                            bind.put("remote_id", plugRemotes.get(e.getKey()));
                            list.add(bind);
                        }
                    }
                    return plugAnswer(10000, list);
                }
                case "loadDeviceUsers":
                    if (deviceUsers == null || !deviceUsers.containsKey(p.getString("host_token"))) {
                        return plugAnswer(10002, null);
                    }
                    return plugAnswer(10000, new JSONArray(new ArrayList<Object>(deviceUsers.values())));
                case "loadSensorData": {
                    // the device's readings from start to end
                    Date start = TypeUtils.castToDate(p.get("start"));
                    Date end = TypeUtils.castToDate(p.get("end"));
                    JSONArray list = new JSONArray();
                    for (JSONObject reading : plugReadings) {
                        Date at = reading.getDate("at");
                        if (reading.getString("device_token").equals(device) && !at.before(start) && !at.after(end)) {
                            list.add(reading);
                        }
                    }
                    return plugAnswer(10000, list);
                }
                case "saveDeviceRemote":
                    plugRemotes.put(device, p.getString("remote_id"));
                    return plugAnswer(10000, null);
                default:
                    return plugAnswer(10001, null);
            }
        }
    }

    // ---------------------------------------------------------------- plain files and counters

    private static byte[] file(String path, String query, byte[] body) throws IOException {
        synchronized (LOCK) {
            if (path.equals("/maps/api/geocode/json")) {
                String[] latlng = String.valueOf(queryParams(query).get("latlng")).split(",");
                // Only a point that a test added with exactly these coordinates is found, and each
                // result holds nothing but address_components. The public reverse geocoder, unlike
                // this stub, answers any point with the nearest addresses. It also gives each
                // result further fields such as formatted_address, geometry and place_id, and it
                // refuses a request that lacks an API key, which this stub never reads.
                JSONArray components = latlng.length != 2 ? null
                        : places.get(Double.parseDouble(latlng[0]) + "," + Double.parseDouble(latlng[1]));
                JSONArray results = new JSONArray();
                if (components != null) {
                    JSONObject place = new JSONObject();
                    place.put("address_components", components);
                    results.add(place);
                }
                JSONObject answer = new JSONObject();
                answer.put("results", results);
                answer.put("status", components == null ? "ZERO_RESULTS" : "OK");
                // names outside ASCII as escapes (backslash, u, four hex digits), so the text reads the same in any charset the caller decodes with
                return JSON.toJSONString(answer, SerializerFeature.BrowserCompatible).getBytes("UTF-8");
            }
            if (path.equals("/queryapp.php") && query != null && query.startsWith("start=")) {
                return JSON.toJSONString(queryApps(queryParams(query))).getBytes("UTF-8");
            }
            if (path.startsWith("/tuzi/")) {
                return JSON.toJSONString(tuzi(path.substring("/tuzi/".length()), queryParams(query))).getBytes("UTF-8");
            }
            if (path.equals("/queryapp.php")) {
                String id = query == null ? "" : query.substring(query.lastIndexOf('=') + 1);
                Integer count = appDownloads.get(id);
                appDownloads.put(id, count == null ? 1 : count + 1);
                return String.valueOf(appDownloads.get(id)).getBytes("UTF-8");
            }
            if (path.equals("/skinshop/skinlist.txt")) {
                JSONObject list = new JSONObject();
                list.put("skinlist", new JSONArray(new ArrayList<Object>(skins)));
                return JSON.toJSONString(list).getBytes("UTF-8");
            }
            if (path.endsWith("/version.txt")) {
                // version 0 unless a test set a newer one
                return newestVersion.getBytes("UTF-8");
            }
            if (path.endsWith("/apk_url.txt")) {
                // the apk beside it (none until a test set one)
                return newestApk.length == 0 ? new byte[0]
                        : ("http://downloads.example" + path.replace("apk_url.txt", "icontrol.apk")).getBytes("UTF-8");
            }
            if (path.endsWith("/icontrol.apk")) {
                return newestApk.length == 0 ? null : newestApk;
            }
            if (path.equals("/icontrol/member.php")) {
                // the forum's registration: params holds {"app_version":..,"params":"<the user as JSON>"}
                String params = formField(new String(body, "ISO-8859-1"), "params");
                JSONObject user = params == null ? null : JSON.parseObject(JSON.parseObject(params).getString("params"));
                if (user == null || user.getString("email") == null || forumUsers.containsKey(user.getString("email"))) {
                    return "{\"result\":-1}".getBytes("UTF-8");
                }
                forumUsers.put(user.getString("email"), user);
                return "{\"result\":0}".getBytes("UTF-8");
            }
            return null;
        }
    }

    private static Map<String, String> queryParams(String query) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static int intParam(Map<String, String> params, String name, int otherwise) {
        String value = params.get(name);
        return value == null || value.length() == 0 ? otherwise : Integer.parseInt(value);
    }

    // ---------------------------------------------------------------- app store

    private static final int STORE_PAGE = 10;

    /** A page of the store's apps from start: of one category (code 0 or none: all) or whose name holds the keyword. */
    private static JSONArray queryApps(Map<String, String> params) {
        int category = intParam(params, "category", 0);
        String keyword = params.get("keyword");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject app : storeApps) {
            if ((category == 0 || app.getIntValue("category") == category)
                    && (keyword == null || app.getString("name").toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT)))) {
                found.add(app);
            }
        }
        int start = Math.min(intParam(params, "start", 0), found.size());
        return new JSONArray(new ArrayList<Object>(found.subList(start, Math.min(start + STORE_PAGE, found.size()))));
    }

    // ---------------------------------------------------------------- video catalogue

    /** The catalogue's answers: {"status":200,"data":...} in the shapes of the tuzi.entity beans; playurl answers tvid, source, num. */
    private static JSONObject tuzi(String name, Map<String, String> params) {
        JSONObject answer = new JSONObject();
        answer.put("status", 200);
        switch (name) {
            case "categories":
                answer.put("data", new JSONArray(new ArrayList<Object>(videoCategories)));
                return answer;
            case "list":
            case "search":
            case "suggest": {
                String category = params.get("category");
                String tag = params.get("tag");
                String keyword = params.get("keyword");
                List<JSONObject> found = new ArrayList<JSONObject>();
                for (JSONObject video : videos) {
                    if ((category == null || category.length() == 0 || category.equals(video.getString("category")))
                            && (tag == null || tag.length() == 0 || tag.equals(video.getString("tag")))
                            && (keyword == null || video.getString("name").toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT)))) {
                        JSONObject item = video.clone();
                        item.remove("episodes");
                        found.add(item);
                    }
                }
                answer.put("data", videoPage(found, intParam(params, "page", 1), intParam(params, "pagesize", 20)));
                return answer;
            }
            case "tvs": {
                List<JSONObject> episodes = new ArrayList<JSONObject>();
                JSONObject video = video(params.get("vid"));
                if (video != null && video.getJSONArray("episodes") != null) {
                    for (Object episode : video.getJSONArray("episodes")) {
                        episodes.add((JSONObject) episode);
                    }
                }
                answer.put("data", videoPage(episodes, 1, Math.max(1, episodes.size())));
                return answer;
            }
            case "playurl": {
                // the episode asked for (tvid), or the first one
                JSONObject video = video(params.get("vid"));
                JSONArray episodes = video == null ? null : video.getJSONArray("episodes");
                JSONObject play = new JSONObject();
                for (int i = 0; episodes != null && i < episodes.size(); i++) {
                    JSONObject episode = episodes.getJSONObject(i);
                    String tvid = params.get("tvid");
                    if (tvid == null || tvid.length() == 0 || tvid.equals(episode.getString("id"))) {
                        play.put("tvid", episode.getString("id"));
                        play.put("source", episode.getString("source"));
                        play.put("num", episode.getString("num"));
                        break;
                    }
                }
                return play;
            }
            default:
                answer.put("status", 404);
                return answer;
        }
    }

    private static JSONObject video(String vid) {
        for (JSONObject video : videos) {
            if (video.getString("vid").equals(vid)) {
                return video;
            }
        }
        return null;
    }

    private static JSONObject videoPage(List<JSONObject> found, int page, int pageSize) {
        int start = Math.min(Math.max(0, (page - 1) * pageSize), found.size());
        JSONObject data = new JSONObject();
        data.put("list", new JSONArray(new ArrayList<Object>(found.subList(start, Math.min(start + pageSize, found.size())))));
        data.put("page", String.valueOf(page));
        data.put("pageSize", String.valueOf(pageSize));
        data.put("total", String.valueOf(found.size()));
        data.put("pages", String.valueOf((found.size() + pageSize - 1) / pageSize));
        return data;
    }
}
