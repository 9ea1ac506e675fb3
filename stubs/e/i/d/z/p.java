package e.i.d.z;

/**
 * Stand-in for Firebase Remote Config's settings under their obfuscated name (not served). b_2 is
 * the builder: c sets the minimum fetch interval, b the fetch timeout (both in seconds), a builds.
 * The stand-in fetches from no server, so neither is kept.
 */
public final class p {

    private p() {
    }

    public static final class b_2 {

        public b_2 c(long seconds) {
            return this;
        }

        public b_2 b(long seconds) {
            return this;
        }

        public p a() {
            return new p();
        }
    }
}
