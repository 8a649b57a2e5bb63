package lt.ahhledu.com;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import stubserver.StandInServer;

/** Base of the tests that run against the stand-in server: one per class, reseeded before each test. */
abstract class ServerTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(StandInServer.PORT);
    }

    @Before
    public void seedServer() throws Exception {
        server.reset();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }
}
