package e.i.b.d.a;

/**
 * Stand-in for Google Mobile Ads' FullScreenContentCallback under its obfuscated name (not
 * served): a onAdDismissedFullScreenContent, b onAdFailedToShowFullScreenContent,
 * c onAdShowedFullScreenContent.
 */
public abstract class m_2 {

    public void a() {
    }

    public void b(a error) {
    }

    public void c() {
    }
}
