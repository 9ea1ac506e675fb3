// Stands in for androidx.lifecycle.LiveData (obfuscated d.p.t); extends the real MutableLiveData so that d.p.v can extend it, as in the original hierarchy.
package d.p;

import androidx.lifecycle.MutableLiveData;

public class t<T> extends MutableLiveData<T> {

    /** observe(owner, observer) */
    public void f(n owner, w<? super T> observer) {
        observe(owner, observer);
    }

    /** getValue() */
    public T d() {
        return getValue();
    }

    /** hasActiveObservers() */
    public boolean e() {
        return hasActiveObservers();
    }

    /** setValue(value) */
    public void k(T value) {
        super.setValue(value);
    }

    /** postValue(value) */
    public void l(T value) {
        postValue(value);
    }

    /** Every set, a posted one too, goes through k, so that an override of k runs. */
    @Override
    public void setValue(T value) {
        k(value);
    }
}
