// Stand-in for the data binding library's DataBindingComponent (not served by any
// registry): the marker interface handed to generated bindings; no adapters are needed.
package android.databinding;

public interface DataBindingComponent {
}
