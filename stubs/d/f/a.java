// Stands in for androidx.collection.ArrayMap (obfuscated d.f.a).
package d.f;

import androidx.collection.ArrayMap;

public class a<K, V> extends ArrayMap<K, V> {
}
