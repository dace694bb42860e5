// Stand-in for the data binding library's ViewDataBinding (not served by any registry):
// the base of binding classes, holding the root view of the bound layout.
package android.databinding;

import android.view.View;

public abstract class ViewDataBinding {

    private final View root;

    /**
     * localFieldCount and bindingComponent are ignored here, unlike the library's ViewDataBinding,
     * which keeps the component.
     */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        if (root == null) {
            throw new IllegalArgumentException("root view must not be null");
        }
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
