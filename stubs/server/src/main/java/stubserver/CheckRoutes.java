package stubserver;

/** Routes of the stand-in server for one area of the app. */
class CheckRoutes {

    static void register(StubServer server) {
    }
}
