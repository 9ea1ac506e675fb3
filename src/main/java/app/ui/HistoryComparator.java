package app.ui;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Comparator that orders history items by their timestamp.
 */
public class HistoryComparator implements Comparator {

    public HistoryComparator(String key, String order) {}

    /**
     * Sorts history entries contained in the provided maps.
     *
     * @param firstObj  first map containing `"timestamp"` key
     * @param secondObj second map containing `"timestamp"` key
     * @return comparison result honoring descending order
     */
    @Override
    public int compare(Object firstObj, Object secondObj) {
        HashMap firstMap = (HashMap)firstObj;
        HashMap secondMap = (HashMap)secondObj;
        // Timestamps compare as strings, so order matches time only when all values share one
        // format and width. A missing key throws NullPointerException.
        String first = (String) firstMap.get("timestamp");
        String second = (String) secondMap.get("timestamp");
        
        if ("dsc".toLowerCase().contentEquals("asc")) {
            return first.compareTo(second);
        } 
        // Newest first: second is compared against first.
        return second.compareTo(first);
    }
}
