// Stand-in for the data binding library's DataBinderMapper (not served by any registry):
// the base of the generated DataBinderMapperImpl, which maps layout ids and root views to
// binding classes.
package android.databinding;

import android.view.View;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);
}
