// Stands in for androidx.versionedparcelable.VersionedParcel (obfuscated d.y.a): the base of d.y.b_2, with its caches and the methods it implements.
package d.y;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public abstract class a {

    /** Read method cache. */
    protected final ArrayMap<String, Method> a_4;

    /** Write method cache. */
    protected final ArrayMap<String, Method> b;

    /** Parcelizer class cache. */
    protected final ArrayMap<String, Class> c;

    public a(ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache,
             ArrayMap<String, Class> parcelizerCache) {
        a_4 = readCache;
        b = writeCache;
        c = parcelizerCache;
    }

    /** closeField() */
    protected abstract void a();

    /** createSubParcel() */
    protected abstract a b();

    /** readBoolean() */
    protected abstract boolean f();

    /** readByteArray() */
    protected abstract byte[] g();

    /** readCharSequence() */
    protected abstract CharSequence h();

    /** readField(fieldId) */
    protected abstract boolean i(int fieldId);

    /** readInt() */
    protected abstract int j();

    /** readParcelable() */
    protected abstract <T extends Parcelable> T l();

    /** readString() */
    protected abstract String n();

    /** setOutputField(fieldId) */
    protected abstract void p(int fieldId);

    /** writeBoolean(value) */
    protected abstract void q(boolean value);

    /** writeByteArray(bytes) */
    protected abstract void r(byte[] bytes);

    /** writeCharSequence(value) */
    protected abstract void s(CharSequence value);

    /** writeInt(value) */
    protected abstract void t(int value);

    /** writeParcelable(parcelable) */
    protected abstract void u(Parcelable parcelable);

    /** writeString(value) */
    protected abstract void v(String value);
}
