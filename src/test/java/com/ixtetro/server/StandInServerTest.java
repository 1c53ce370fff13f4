/*
 * Exercises StandInServer over raw HTTP the way the app's services talk to it: each request is the
 * JSON object {"data": ...}, DES-encrypted and posted, and each response body is decrypted and
 * parsed back. The class setup starts the server on a free port and keeps its base URL in a static
 * field, from which call builds every request; call checks the outer envelope and hands back the
 * inner data object. The tests register and log in users, upload, search, match and download a
 * remote, and step through the pay paths, each with a fresh random email.
 */
package com.ixtetro.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The server stand-in on the wire, as the app's services use it (DES-wrapped JSON). */
public class StandInServerTest {

    /**
     * Set once by the class setup; call prefixes every path with it.
     */
    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        base = "http://127.0.0.1:" + StandInServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    private static byte[] des(int mode, byte[] input) throws Exception {
        // Plain "DES" takes the provider's default mode and padding, ECB with PKCS5 in the
        // standard JCE provider; the server has to use the same choice or the bytes will not
        // parse.
        Cipher cipher = Cipher.getInstance("DES");
        // One fixed key serves both directions; mode chooses between encrypting requests and
        // decrypting responses.
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec("changeme".getBytes())));
        return cipher.doFinal(input);
    }

    /** Posts {"data": data} to a service path and returns the response's data part. */
    private static JSONObject call(String path, Object data) throws Exception {
        JSONObject request = new JSONObject();
        request.put("data", data);
        HttpURLConnection conn = (HttpURLConnection) new URL(base + path).openConnection();
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        OutputStream out = conn.getOutputStream();
        // The whole JSON text is encrypted as one piece, so the body carries only cipher bytes.
        out.write(des(Cipher.ENCRYPT_MODE, JSON.toJSONString(request).getBytes("UTF-8")));
        out.close();
        InputStream in = conn.getInputStream();
        // readAllBytes needs Java 9 or later.
        byte[] body = in.readAllBytes();
        in.close();
        JSONObject response = JSON.parseObject(new String(des(Cipher.DECRYPT_MODE, body), "UTF-8"));
        // Every call asserts response_type 0 on the outer object; the outcome of the service
        // itself is read by the tests from result_type in the returned data.
        assertEquals(0, response.getIntValue("response_type"));
        return response.getJSONObject("data");
    }

    private static String register(String email, String password) throws Exception {
        JSONObject user = new JSONObject();
        user.put("email", email);
        user.put("password", password);
        user.put("nickName", "n");
        JSONObject data = call("/icontrol/services/users/register", user);
        assertEquals(0, data.getIntValue("result_type"));
        // The new user's id sits under concern_obj, and later calls pass it as the user id.
        return data.getJSONObject("concern_obj").getString("id");
    }

    @Test
    public void registeredUserLogsInAndAWrongPasswordIsRefused() throws Exception {
        String email = UUID.randomUUID() + "@test.example";
        String id = register(email, "secret");

        JSONObject again = new JSONObject();
        again.put("email", email);
        again.put("password", "other");
        // Registering the same email again and logging in with the wrong password both answer -1.
        assertEquals(-1, call("/icontrol/services/users/register", again).getIntValue("result_type"));
        assertEquals(-1, call("/icontrol/services/users/login", again).getIntValue("result_type"));

        again.put("password", "secret");
        JSONObject login = call("/icontrol/services/users/login", again);
        assertEquals(0, login.getIntValue("result_type"));
        assertEquals(id, login.getJSONObject("concern_obj").getString("id"));
    }

    @Test
    public void uploadedRemoteIsSearchedMatchedAndDownloaded() throws Exception {
        String author = register(UUID.randomUUID() + "@test.example", "pw");
        String remoteId = UUID.randomUUID().toString().replace("-", "");
        byte[] signal = {9, 8, 7, 6, 5};
        // infraredValues travel as Base64 text, the JSON form of the byte array; machineType and
        // keyType are sent as their raw numeric values.
        JSONObject remote = JSON.parseObject("{\"name\":\"Living room\",\"visibility\":1,"
                + "\"machine\":{\"id\":\"m\",\"machineType\":1,\"brand_number\":\"zq1\",\"serialnumber\":\"ZQ-77\","
                + "\"brand\":{\"brand_number\":\"zq1\",\"brand_en\":\"Zorquin\"}},"
                + "\"keys\":[{\"id\":\"k\",\"keyType\":800,\"infrareds\":[{\"id\":\"i\",\"infraredValues\":\""
                + java.util.Base64.getEncoder().encodeToString(signal) + "\"}]}]}");
        remote.put("id", remoteId);
        remote.put("author_id", author);
        assertEquals(0, call("/icontrol/services/remote/upload_remote", remote).getIntValue("result_type"));

        JSONObject search = new JSONObject();
        search.put("keyword", "zorquin zq-77");
        search.put("page_index", 0);
        search.put("page_size", 10);
        JSONObject found = call("/icontrol/services/remote/search_remote", search);
        assertEquals(1, found.getJSONArray("concern_obj").size());
        assertEquals(remoteId, found.getJSONArray("concern_obj").getJSONObject(0).getString("id"));
        // A keyword that fits nothing must give an empty array, not an error.
        search.put("keyword", "nothing-like-it");
        assertEquals(0, call("/icontrol/services/remote/search_remote", search).getJSONArray("concern_obj").size());

        // Physical matching keys on a CRC32 of the signal bytes; the mark is that checksum cast to
        // int and sent as a string, so a checksum of 3000000000 would be sent as -1294967296.
        CRC32 crc = new CRC32();
        crc.update(signal);
        JSONObject marks = JSON.parseObject("{\"machineType\":1,\"marks\":[{\"keyType\":800,\"mark\":\"" + (int) crc.getValue() + "\"}]}");
        // This endpoint sits under a different base path from the others; contains is used because
        // the result is a list that can hold other ids too.
        JSONArray ids = call("/icontrolofficial/services/remote/physical_remote_match", marks).getJSONArray("concern_obj");
        assertTrue(ids.contains(remoteId));

        JSONArray download = new JSONArray();
        download.add(remoteId);
        // Download takes a positional array: the remote id, an empty second field and the string
        // client.
        download.add("");
        download.add("client");
        JSONObject downloaded = call("/icontrol/services/remote/download_remote", download);
        assertEquals(0, downloaded.getIntValue("result_type"));
        assertEquals("Living room", downloaded.getJSONObject("concern_obj").getString("name"));
        assertNotNull(downloaded.getJSONObject("concern_obj").getJSONArray("keys"));
    }

    @Test
    public void accountIsUnpaidUntilTheTestGivesCoins() throws Exception {
        String email = UUID.randomUUID() + "@test.example";
        String id = register(email, "pw");
        JSONObject assets = call("/icontrol/services/pay/get_user_assets", id);
        // Fetching assets answers result_type 50 here, not 0, with zero gold coins.
        assertEquals(50, assets.getIntValue("result_type"));
        assertEquals(0, assets.getJSONObject("concern_obj").getIntValue("gold_coins"));

        JSONArray earn = new JSONArray();
        earn.add(id);
        earn.add(100);
        earn.add(100);
        // Only asserts that earning coins through the service does not answer 10.
        assertFalse(call("/icontrol/services/pay/buy_or_earn_coins", earn).getIntValue("result_type") == 10);

        JSONArray buy = new JSONArray();
        buy.add(id);
        buy.add("some-remote");
        buy.add(1);
        buy.add(0);
        // With zero coins the purchase answers 32.
        assertEquals(32, call("/icontrol/services/pay/buy_remote", buy).getIntValue("result_type"));

        // After two gold coins are given, the same request answers 30 and the balance drops from 2
        // to 1, so this purchase costs one coin.
        StandInServer.giveCoins(email, 2, 0);
        assertEquals(30, call("/icontrol/services/pay/buy_remote", buy).getIntValue("result_type"));
        assertEquals(1, call("/icontrol/services/pay/get_user_assets", id).getJSONObject("concern_obj").getIntValue("gold_coins"));
        // The bought remote id then appears in the user's paid list.
        assertTrue(call("/icontrol/services/pay/load_paid_remotes", id).getJSONArray("concern_obj").contains("some-remote"));
    }
}
