/*
 * Runs the three NetworkThread APIs against an ApiServer on a free local port. Before each test
 * CommonData's base URLs are pointed at that server, and after it they are restored along with the
 * app mode. A Reply listener counts callbacks and keeps the last code and message. await polls
 * until a count is reached, and idleFor idles the main looper to show that nothing arrives. The
 * cases cover paging and filtering of the challenge listing, distinct clips per body type, a day
 * past the plan, and the envelope rules: PUT bodies, an unreachable server, stop() and the
 * held-back code 800.
 */
package co.kr.mivelia.gymdaytv.network;

import android.app.Activity;
import android.os.Looper;

import co.kr.mivelia.gymdaytv.commom.CommonData;
import co.kr.mivelia.gymdaytv.data.Challenge.ChallengeListItem;
import co.kr.mivelia.gymdaytv.data.GClip.GClipTypeListingModel;
import co.kr.mivelia.gymdaytv.network.api.ChallengeListingApi;
import co.kr.mivelia.gymdaytv.network.api.ChallengeTodayApi;
import co.kr.mivelia.gymdaytv.network.api.GClipTypeListingApi;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import co.kr.mivelia.gymdaytv.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** NetworkThread and its three APIs against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkThreadTest {

    /**
     * The original URLs are kept so that tearDown can restore the static fields the other tests
     * read.
     */
    private final String mComUrl = CommonData.COM_URL;
    private final String mNewApiUrl = CommonData.NEW_API_URL;
    private ApiServer mServer;

    /** Records the callbacks one API delivers. */
    private static class Reply implements NetworkResponseInterface {
        int mCalls;
        int mCode;
        String mMessage;

        @Override
        public void getNetworkData(String apiName, String message, int code) {
            mCalls++;
            mCode = code;
            mMessage = message;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port; getPort reports which one.
        mServer = ApiServer.start(0);
        pointAt(mServer.getPort());
    }

    @After
    public void tearDown() {
        mServer.stop();
        CommonData.COM_URL = mComUrl;
        CommonData.NEW_API_URL = mNewApiUrl;
        CommonData.appMode = CommonData.MODE.DEBUG;
    }

    private static void pointAt(int port) {
        CommonData.COM_URL = "http://127.0.0.1:" + port + "/";
        // Both base URLs point at the same server, so every API reaches it.
        CommonData.NEW_API_URL = CommonData.COM_URL;
    }

    private static Reply listen(NetworkThread api) {
        Reply reply = new Reply();
        api.setNetworkResponseInterface(reply);
        return reply;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        TestSupport.await(done);
    }

    /** Idles the main looper for a while, for checks that nothing arrives. */
    private static void idleFor(int millis) throws InterruptedException {
        // 500 ms becomes 50 rounds of a 10 ms sleep and a main-looper idle, so anything posted in
        // that time would be run.
        for (int i = 0; i < millis / 10; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listingPagesThroughTheFilteredChallenges() throws Exception {
        // A null Activity makes the callback arrive regardless of its code, as the code 800 case
        // below shows.
        ChallengeListingApi api = new ChallengeListingApi(null);
        Reply reply = listen(api);
        api.start("F", "D", "E");
        await(() -> reply.mCalls == 1);
        assertEquals(200, reply.mCode);
        assertNull(reply.mMessage);
        assertEquals(2, api.getPageMax());
        assertEquals(3, api.getChallengeListItems().size());

        api.setPage(2);
        api.start("F", "D", "E");
        await(() -> reply.mCalls == 2);
        assertEquals(200, reply.mCode);
        // Page 2 adds its items to page 1's three, giving five with no id repeated.
        assertEquals(5, api.getChallengeListItems().size());
        Set<Integer> ids = new HashSet<>();
        for (ChallengeListItem item : api.getChallengeListItems()) {
            assertTrue(ids.add(item.getId()));
            // Gender "A" also matches a request for "F".
            assertTrue(item.getGender().equals("F") || item.getGender().equals("A"));
            assertEquals("D", item.getGoalType());
            assertEquals("B", item.getLocation());
            assertEquals(1, item.getLevel());
            assertFalse(item.getTitle().isEmpty());
        }
    }

    @Test
    public void typeListingGivesEachBodyTypeItsOwnClips() throws Exception {
        Set<String> codes = new HashSet<>();
        for (String bodyType : new String[] {"8", "2"}) {
            GClipTypeListingApi api = new GClipTypeListingApi(null);
            Reply reply = listen(api);
            api.start("P", bodyType);
            await(() -> reply.mCalls == 1);
            assertEquals(200, reply.mCode);
            assertTrue(api.getArrayData().size() >= 2);
            for (GClipTypeListingModel clip : api.getArrayData()) {
                // The code set spans both body types, so the two lists share no clip.
                assertTrue(codes.add(clip.getYoutubeCode()));
                assertFalse(clip.getTitle().isEmpty());
            }
        }
    }

    @Test
    public void todayFetchesADayOfThePlanAndRefusesADayPastIt() throws Exception {
        ChallengeTodayApi api = new ChallengeTodayApi(null);
        Reply reply = listen(api);
        // Challenge 1 has a plan for day 3 but not for day 4.
        api.start(1, 3);
        await(() -> reply.mCalls == 1);
        assertEquals(200, reply.mCode);
        assertFalse(api.getTodayChallengeItems().isEmpty());
        int bpIdx = Integer.parseInt(api.getTodayChallengeItems().get(0).mBpIdx);
        assertTrue(bpIdx >= 1 && bpIdx <= 11);

        // A non-200 reply hands its msg to the callback, with its code.
        api.start(1, 4);
        await(() -> reply.mCalls == 2);
        assertEquals(404, reply.mCode);
        assertTrue(reply.mMessage, reply.mMessage.contains("day 4"));
        // The failed request leaves the item list empty instead of keeping day 3's items.
        assertTrue(api.getTodayChallengeItems().isEmpty());
    }

    @Test
    public void envelopeRules() throws Exception {
        // PUT sends its parameters as a form body, as POST does.
        CommonData.appMode = CommonData.MODE.RELEASE;
        GClipTypeListingApi put = new GClipTypeListingApi(null);
        Reply putReply = listen(put);
        put.setMethod(NetworkThread.METHOD.PUT);
        put.start("P", "8");
        await(() -> putReply.mCalls == 1);
        assertEquals(200, putReply.mCode);
        assertFalse(put.getArrayData().isEmpty());

        // An unreachable server still calls back, with no success code even after one, and in
        // debug mode with an error.
        mServer.stop();
        put.start("P", "8");
        await(() -> putReply.mCalls == 2);
        // The code after a failure is not left at the earlier 200.
        assertNotEquals(200, putReply.mCode);
        CommonData.appMode = CommonData.MODE.DEBUG;
        ChallengeListingApi unreachable = new ChallengeListingApi(null);
        Reply failed = listen(unreachable);
        unreachable.start("F", "D", "E");
        await(() -> failed.mCalls == 1);
        assertNotEquals(200, failed.mCode);
        // In debug mode the failure callback carries an error message.
        assertNotNull(failed.mMessage);
        assertTrue(unreachable.getChallengeListItems().isEmpty());

        // stop() cancels a started request: nothing is delivered.
        mServer = ApiServer.start(0);
        pointAt(mServer.getPort());
        ChallengeListingApi stopped = new ChallengeListingApi(null);
        Reply none = listen(stopped);
        stopped.start("F", "D", "E");
        // stop() runs right after start(), before any reply can arrive.
        stopped.stop();
        idleFor(500);
        assertEquals(0, none.mCalls);

        // Code 800 is held back while an Activity is set, and delivered without one.
        HttpServer server800 = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A bare server answers every path with an envelope whose code is 800.
        server800.createContext("/", exchange -> {
            byte[] body = ("{\"assocId\":\"a\",\"code\":800,\"msgType\":\"S\",\"timestamp\":1,"
                    + "\"version\":\"1\",\"msg\":\"held\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server800.start();
        try {
            pointAt(server800.getAddress().getPort());
            Activity activity = Robolectric.buildActivity(Activity.class).get();
            GClipTypeListingApi held = new GClipTypeListingApi(activity);
            Reply heldReply = listen(held);
            held.start("P", "8");
            // No callback comes while an Activity is set, so the test polls the API's own code
            // instead.
            await(() -> held.getCode() == 800);
            idleFor(300);
            assertEquals(0, heldReply.mCalls);

            GClipTypeListingApi delivered = new GClipTypeListingApi(null);
            Reply deliveredReply = listen(delivered);
            delivered.start("P", "8");
            await(() -> deliveredReply.mCalls == 1);
            assertEquals(800, deliveredReply.mCode);
            assertEquals("held", deliveredReply.mMessage);
            // The held request still has no callback after the second request was delivered.
            assertEquals(0, heldReply.mCalls);
        } finally {
            server800.stop(0);
        }
    }
}
