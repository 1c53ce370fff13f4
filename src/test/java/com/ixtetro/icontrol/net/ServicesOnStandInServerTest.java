/*
 * Drives the app's UserService, RemoteService and PayService singletons end to end, under
 * Robolectric, against a StandInServer started on a free port. The class setup starts the server
 * and sets BaseService.SERVER_PROPERTY to its loopback address, so every service call in these
 * tests goes there; teardown stops it and clears the property. Each test passes a callback lambda
 * that copies the answer into a captured array and counts down a latch, then pumps the main looper
 * until the latch opens. Random emails keep tests from colliding on the shared server.
 */
package com.ixtetro.icontrol.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ixtetro.icontrol.entity.Gender;
import com.ixtetro.icontrol.entity.SearchParam;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.entity.remote.Brand;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteDevice;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.income.UserIncome;
import com.ixtetro.server.StandInServer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's own services (their requests, the DES wire and the response callbacks) against the
 * server stand-in, which the icontrol.server property points them at.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesOnStandInServerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 asks for any free port; start returns the port it bound, which the property must
        // carry.
        int port = StandInServer.start(0);
        // Must be set before the first service call, since the services are pointed at the server
        // only through this property.
        System.setProperty(BaseService.SERVER_PROPERTY, "http://127.0.0.1:" + port);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
        // Clearing the property keeps later test classes in the same JVM from aiming at a stopped
        // server.
        System.clearProperty(BaseService.SERVER_PROPERTY);
    }

    /** The services answer on the main thread: its looper runs while the test waits. */
    private static void await(CountDownLatch latch) throws InterruptedException {
        // Waits at most 400 rounds of 50 ms, about 20 seconds; between waits, idling the main
        // looper runs what the services posted there, which is where the callbacks count the latch
        // down.
        for (int i = 0; i < 400 && !latch.await(50, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A zero count means the callback ran; after a timeout this fails with the message instead
        // of letting the caller read an empty answer array.
        assertEquals("no answer from the service", 0, latch.getCount());
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static User register(String email, String password) throws InterruptedException {
        // Slot 0 gets the result code and slot 1 the User; an array lets the lambda write values
        // the enclosing method reads afterwards.
        final Object[] answer = new Object[2];
        final CountDownLatch done = new CountDownLatch(1);
        UserService.getInstance(context()).register(email, "nick", password, new Date(0), Gender.Male,
                (code, user) -> { answer[0] = code; answer[1] = user; done.countDown(); });
        await(done);
        // Registration must answer 10000, the code these tests treat as success, so callers always
        // get back a usable User.
        assertEquals(10000, answer[0]);
        return (User) answer[1];
    }

    /**
     * Returns the raw code and user pair, so a caller can check a refusal as well as a success.
     */
    private static Object[] login(String email, String password) throws InterruptedException {
        final Object[] answer = new Object[2];
        final CountDownLatch done = new CountDownLatch(1);
        UserService.getInstance(context()).login(email, password,
                (code, user) -> { answer[0] = code; answer[1] = user; done.countDown(); });
        await(done);
        return answer;
    }

    @Test
    public void registeredUserLogsInAndAWrongPasswordIsRefused() throws Exception {
        // A random address keeps this registration from clashing with accounts other tests leave
        // on the same server.
        String email = UUID.randomUUID() + "@test.example";
        User registered = register(email, "secret");
        assertNotNull(registered.getId());

        // The wrong password is tried first and must answer 40008; the right one must then return
        // the same id that registration gave.
        assertEquals(40008, login(email, "wrong")[0]);
        Object[] ok = login(email, "secret");
        assertEquals(10000, ok[0]);
        assertEquals(registered.getId(), ((User) ok[1]).getId());
    }

    @Test
    public void uploadedRemoteIsFoundAndDownloaded() throws Exception {
        User author = register(UUID.randomUUID() + "@test.example", "pw");

        // Builds the remote from the inside out: a TV of brand zq1 with serial ZQ-77, one power
        // key holding one infrared key of five bytes, every id a UUID with its dashes removed.
        Brand brand = new Brand();
        brand.setBrand_number("zq1");
        brand.setBrand_en("Zorquin");
        RemoteDevice machine = new RemoteDevice();
        machine.setId(UUID.randomUUID().toString().replace("-", ""));
        machine.setMachineType(MachineType.tv);
        machine.setBrand_number("zq1");
        machine.setBrand(brand);
        machine.setSerialnumber("ZQ-77");
        InfraredKey ir = new InfraredKey();
        ir.setId(UUID.randomUUID().toString().replace("-", ""));
        ir.setKeyType(KeyType.power);
        ir.setInfraredValues(new byte[]{9, 8, 7, 6, 5});
        List<InfraredKey> irs = new ArrayList<InfraredKey>();
        irs.add(ir);
        RemoteKey key = new RemoteKey();
        key.setId(UUID.randomUUID().toString().replace("-", ""));
        key.setKeyType(KeyType.power);
        key.setInfrareds(irs);
        List<RemoteKey> keys = new ArrayList<RemoteKey>();
        keys.add(key);
        final Remote remote = new Remote();
        remote.setId(UUID.randomUUID().toString().replace("-", ""));
        remote.setName("Living room");
        remote.setAuthor_id(author.getId());
        remote.setMachine(machine);
        remote.setMachine_id(machine.getId());
        remote.setKeys(keys);

        final int[] uploaded = new int[1];
        final CountDownLatch uploadDone = new CountDownLatch(1);
        RemoteService.getInstance(context()).uploadRemote(remote, (code, exBrand) -> { uploaded[0] = code; uploadDone.countDown(); });
        await(uploadDone);
        assertEquals(10000, uploaded[0]);

        SearchParam param = new SearchParam();
        // The test expects this lower-case keyword to find the remote whose brand is Zorquin and
        // whose serial is ZQ-77.
        param.setKeyword("zorquin zq-77");
        param.setPage_index(0);
        param.setPage_size(10);
        param.setUser_id(author.getId());
        final Object[] found = new Object[2];
        final CountDownLatch searchDone = new CountDownLatch(1);
        RemoteService.getInstance(context()).searchRemoteOnline(param,
                (code, remotes, allLoaded) -> { found[0] = code; found[1] = remotes; searchDone.countDown(); });
        await(searchDone);
        assertEquals(10000, found[0]);
        // Only the first result is compared with the uploaded id.
        assertEquals(remote.getId(), ((List<Remote>) found[1]).get(0).getId());

        final Object[] downloaded = new Object[2];
        final CountDownLatch downloadDone = new CountDownLatch(1);
        RemoteService.getInstance(context()).downloadRemote(remote.getId(), author.getId(),
                (code, r) -> { downloaded[0] = code; downloaded[1] = r; downloadDone.countDown(); });
        await(downloadDone);
        assertEquals(10000, downloaded[0]);
        Remote got = (Remote) downloaded[1];
        assertEquals("Living room", got.getName());
        assertEquals(1, got.getKeys().size());
        // Five is the length of the uploaded signal, so the infrared bytes survived the whole
        // upload and download.
        assertEquals(5, got.getKeys().get(0).getInfrareds().get(0).getInfraredValues().length);
    }

    @Test
    public void accountIsUnpaidUntilTheTestGivesCoins() throws Exception {
        String email = UUID.randomUUID() + "@test.example";
        User user = register(email, "pw");

        final Object[] assets = new Object[2];
        final CountDownLatch assetsDone = new CountDownLatch(1);
        PayService.getInstance(context()).getUserAssets(user.getId(),
                (code, income) -> { assets[0] = code; assets[1] = income; assetsDone.countDown(); });
        await(assetsDone);
        assertEquals(10000, assets[0]);
        // A freshly registered account starts with zero gold coins.
        assertEquals(0, ((UserIncome) assets[1]).getGold_coins());

        // Two slots keep the refused and the paid answers apart, each awaited on its own latch.
        final int[] bought = new int[2];
        final CountDownLatch refused = new CountDownLatch(1);
        // With no coins the purchase must be refused with -2.
        PayService.getInstance(context()).buyRemote(user.getId(), "some-remote", code -> { bought[0] = code; refused.countDown(); });
        await(refused);
        assertEquals(-2, bought[0]);

        // giveCoins credits the account on the server directly, with no service call, after which
        // the same purchase must answer 10000.
        StandInServer.giveCoins(email, 1, 0);
        final CountDownLatch paid = new CountDownLatch(1);
        PayService.getInstance(context()).buyRemote(user.getId(), "some-remote", code -> { bought[1] = code; paid.countDown(); });
        await(paid);
        assertEquals(10000, bought[1]);
    }
}
