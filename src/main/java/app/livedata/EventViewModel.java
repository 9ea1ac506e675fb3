/*
 * ViewModel holding a one-shot Boolean event, a selected index that starts at -1 and a handled
 * flag.
 */
package app.livedata;

import androidx.lifecycle.ViewModel;

public final class EventViewModel extends ViewModel {

    public SingleLiveEvent<Boolean> event = new SingleLiveEvent<Boolean>();

    public int selectedIndex  = -1;

    public boolean handled;

}
