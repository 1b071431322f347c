// Stand-in for android.arch.lifecycle MutableLiveData (1.1.1 is not served).
package android.arch.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
