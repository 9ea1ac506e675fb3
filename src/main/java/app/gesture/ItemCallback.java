/*
 * Callback contract that reports an item string together with its favourite flag.
 */
package app.gesture;

public interface ItemCallback {


    public void notifyItem(String item, boolean is_fav);

}
