// Stands in for the build's outlined StringBuilder helpers (obfuscated e.c.c.a.a).
package e.c.c.a;

public final class a {

    private a() {
    }

    /** new StringBuilder().append(text) */
    public static StringBuilder x(String text) {
        return new StringBuilder().append(text);
    }
}
