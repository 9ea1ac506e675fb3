// Stands in for androidx.lifecycle.MutableLiveData (obfuscated d.p.v); the real one is its base.
package d.p;

public class v<T> extends t<T> {
}
