// A stand-in for the data binding runtime's DataBindingComponent, not the real library. The real
// one is generated per app with getters for its binding adapters; this app has none, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
