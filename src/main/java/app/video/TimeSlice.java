/*
 * Plain record of an index with a start and end time in milliseconds; none of the values are
 * checked.
 */
package app.video;

public class TimeSlice {
  public int index;
  public long startMs;
  public long endMs;

  public TimeSlice(int index, long startMs, long endMs) {
    this.index = index;
    this.startMs = startMs;
    this.endMs = endMs;
  }
}
