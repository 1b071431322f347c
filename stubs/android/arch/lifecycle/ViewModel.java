// Stand-in for android.arch.lifecycle ViewModel (1.1.1 is not served): only what support 28 calls.
package android.arch.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
