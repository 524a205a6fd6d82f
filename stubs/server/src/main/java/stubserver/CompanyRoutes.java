package stubserver;

/** Routes of the stand-in server for one area of the app. */
class CompanyRoutes {

    static void register(StubServer server) {
    }
}
