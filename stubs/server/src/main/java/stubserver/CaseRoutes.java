package stubserver;

/** Routes of the stand-in server for one area of the app. */
class CaseRoutes {

    static void register(StubServer server) {
    }
}
