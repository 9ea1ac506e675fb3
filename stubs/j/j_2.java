// Stands in for kotlin.Unit (obfuscated j.j_2); a is its one value.
package j;

public final class j_2 {

    /** Unit.INSTANCE */
    public static final j_2 a = new j_2();

    private j_2() {
    }
}
