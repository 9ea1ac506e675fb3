// Stands in for commons-io's file comparators (obfuscated m.a.a.a.c.b_2); o is LastModifiedFileComparator.LASTMODIFIED_REVERSE.
package m.a.a.a.c;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.util.Comparator;

public final class b_2 {

    /** Newest file first. */
    public static final Comparator<File> o = LastModifiedFileComparator.LASTMODIFIED_REVERSE;

    private b_2() {
    }
}
