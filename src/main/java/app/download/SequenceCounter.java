/*
 * Has no fields or methods beyond its constructor, which stores nothing.
 */
package app.download;

import java.util.concurrent.atomic.AtomicInteger;

public class SequenceCounter {

  public SequenceCounter() {
    new AtomicInteger();
  }
}
