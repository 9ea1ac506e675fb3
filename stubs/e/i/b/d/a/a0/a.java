package e.i.b.d.a.a0;

/**
 * Stand-in for Google Mobile Ads' AdapterStatus under its obfuscated name (not served):
 * I = getDescription, a = getLatency.
 */
public final class a {

    private final String description;

    private final int latency;

    public a(String description, int latency) {
        this.description = description;
        this.latency = latency;
    }

    public String I() {
        return description;
    }

    public int a() {
        return latency;
    }
}
