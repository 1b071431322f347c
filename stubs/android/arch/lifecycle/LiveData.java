// Stand-in for android.arch.lifecycle LiveData (1.1.1 is not served): only what support 28's loaders
// call. Observers get each new value while their owner is at least STARTED.
package android.arch.lifecycle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class LiveData<T> {
    private final Map<Observer<? super T>, LifecycleOwner> mObservers = new HashMap<>();
    private T mData;
    private boolean mSet;

    /**
     * Unlike LiveData, this stub never watches the owner's lifecycle: an owner that starts later
     * gets no pending value, and a destroyed owner's observer is never removed.
     */
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        boolean wasActive = hasActiveObservers();
        mObservers.put(observer, owner);
        if (!wasActive) {
            onActive();
        }
        if (mSet && isActive(owner)) {
            observer.onChanged(mData);
        }
    }

    public void removeObserver(Observer<? super T> observer) {
        if (mObservers.remove(observer) != null && mObservers.isEmpty()) {
            onInactive();
        }
    }

    protected void setValue(T value) {
        mData = value;
        mSet = true;
        for (Map.Entry<Observer<? super T>, LifecycleOwner> entry : new ArrayList<>(mObservers.entrySet())) {
            if (isActive(entry.getValue())) {
                entry.getKey().onChanged(value);
            }
        }
    }

    public T getValue() {
        return mData;
    }

    public boolean hasActiveObservers() {
        return !mObservers.isEmpty();
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }

    private static boolean isActive(LifecycleOwner owner) {
        return owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }
}
