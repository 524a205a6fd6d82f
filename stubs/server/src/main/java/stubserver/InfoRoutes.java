package stubserver;

/** Routes of the stand-in server for one area of the app. */
class InfoRoutes {

    static void register(StubServer server) {
    }
}
