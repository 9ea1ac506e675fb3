package app.livedata;

import d.p.e0;

public final class EventViewModel extends e0 {

    public SingleLiveEvent<Boolean> event = new SingleLiveEvent<Boolean>();

    /**
     * Holds -1 until an index is stored.
     */
    public int selectedIndex  = -1;

    public boolean handled;

}
