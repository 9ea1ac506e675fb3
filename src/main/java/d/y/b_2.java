package d.y;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Implementation of {@link a} on top of a {@link android.os.Parcel}. Every field is written
 * with its length and its id in front of it.
 */
public class b_2 extends a {

  /**
   * Every read and write goes through this parcel; streams made by b() share it, so their
   * positions move together.
   */
  public final Parcel e_4;

  /** Maps each written field id to the position of its length header. */
  public final SparseIntArray d = new SparseIntArray();

  public final int f;

  /**
   * Reads stop before this position: i() only reads headers while j is below it.
   */
  public final int g;

  public final String h;

  /** The id of the field currently being written, or -1. */
  public int i = -1;

  /** The current read position. Should always be equal to the position of a header field. */
  public int j = 0;

  /** The current read field id. */
  public int k = -1;

  /**
   * Creates a new stream over the whole remaining data of a {@link Parcel}.
   *
   * @param parcel the parcel used as streaming.
   */
  public b_2(Parcel parcel) {
    this(
            parcel,
            parcel.dataPosition(),
            parcel.dataSize(),
            "",
            new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
  }

  /**
   * Creates a stream over a part of a {@link Parcel}.
   * @param parcel the {@link Parcel} that holds the data.
   * @param startPosition set where to start reading.
   * @param endPosition set where to stop reading.
   * @param prefix for keeping the debug record prefix.
   * @param readCache method lookup cache handed to the base class.
   * @param writeCache method lookup cache handed to the base class.
   * @param classCache class lookup cache handed to the base class.
   */
  public b_2(
          Parcel parcel,
          int startPosition,
          int endPosition,
          String prefix,
          ArrayMap<String, Method> readCache,
          ArrayMap<String, Method> writeCache,
          ArrayMap<String, Class> classCache) {
          super(readCache, writeCache, classCache);
    this.e_4 = parcel;
    this.f = startPosition;
    this.g = endPosition;
    this.h = prefix;
    // Reading starts at the first header, which sits at the start position.
    j = startPosition;
  }

    /**
     * Starts a new field in the stream.
     * @param fileId the id of the field to start.
     */
  @Override
  public void p(int fileId) {
    // The previous field is closed first, so its length header is filled in before a new header is
    // written.
    a();
    i = fileId;
    // The header's position is kept so a() can come back and overwrite the placeholder length.
    d.put(fileId, e_4.dataPosition());
    // Write an empty int. Will fill in the real data length later.
    e_4.writeInt(0);
    e_4.writeInt(fileId);
  }

    /**
     * Fills in the length of the field currently being written.
     */
  @Override
  public void a() {
    // i stays -1 until the first field starts, so there is no header to patch yet.
    if (i >= 0) {
      int offset = d.get(i);
      int pos = e_4.dataPosition();
      e_4.setDataPosition(offset);
      // The length counts from the start of the header, so it includes both header ints. Example:
      // header at 100, position now 120, so 20 is written, and i() adds it to j to reach the next
      // header.
      e_4.writeInt(pos - offset);
      e_4.setDataPosition(pos);
    }
  }

  @Override
  public a b() {
    // The child starts at the current position. It ends at g if no header has been read yet (j ==
    // f); otherwise it ends at j, which already points past the current field.
    return new b_2(
            e_4,
            e_4.dataPosition(),
            j == f ? g : j,
            h + "  ",
            a_4,
            b,
            c);
  }

  @Override
  public boolean i(int wantedFieldId) {
    // Fields must be written in ascending string order of their ids: "10" sorts before "5", so
    // field 10 must come before field 5.
    while (j < g) {
      // Field ids are compared as strings; stop once the wanted one has been passed.
      if (k == wantedFieldId) {
        return true;
      } else if (String.valueOf(k).compareTo(String.valueOf(wantedFieldId)) > 0) {
        return false;
      }

      // After this, the parcel sits just after field k's header, so the next read returns that
      // field's value.
      e_4.setDataPosition(j);
      int fieldSize = e_4.readInt();
      k = e_4.readInt();

      j += fieldSize;
    }

    // The end was reached; this is true only if the last header read carries the wanted id.
    return k == wantedFieldId;
  }

  @Override
  public <T extends Parcelable> T l() {
    return e_4.readParcelable(b_2.class.getClassLoader());
  }

  @Override
  public String n() {
    return e_4.readString();
  }

  @Override
  public int j() {
    return e_4.readInt();
  }

  @Override
  public boolean f() {
    // Any nonzero int reads as true; q() writes 1 or 0.
    return e_4.readInt() != 0;
  }

  @Override
  public byte[] g() {
    byte[] bytes = null;
    int length = e_4.readInt();
    // A length of -1, written by r() for null, gives null. A length of 0 gives an empty array.
    if (length < 0) {
      // The byte data was empty, return null for bytes.
    } else {
      bytes = new byte[length];
      e_4.readByteArray(bytes);
    }
    return bytes;
  }

  @Override
  public CharSequence h() {
    return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(e_4);
  }

  @Override
  public void u(Parcelable parcelable) {
    e_4.writeParcelable(parcelable, 0);
  }

  @Override
  public void v(String value) {
    e_4.writeString(value);
  }

  @Override
  public void t(int value) {
    e_4.writeInt(value);
  }

  @Override
  public void q(boolean value) {
    e_4.writeInt(value ? 1 : 0);
  }

  @Override
  public void r(byte[] bytes) {
    if (bytes != null) {
      e_4.writeInt(bytes.length);
      e_4.writeByteArray(bytes);
    } else {
      // -1 lets g() tell a null array apart from an empty one.
      e_4.writeInt(-1);
    }
  }

  @Override
  public void s(CharSequence value) {
    TextUtils.writeToParcel(value, e_4, 0);
  }

}
