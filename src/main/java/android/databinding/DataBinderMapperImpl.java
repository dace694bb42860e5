/*
 * Maps layout resource ids and the tags stored on inflated root views to generated binding classes
 * for three intro-screen layouts. getDataBinder switches on the layout id, reads the root view's
 * tag, and compares it with fixed strings to pick the portrait or landscape binding. getLayoutId
 * does the reverse lookup from tag to layout id, with both orientation tags of a layout mapping to
 * the same id. convertBrIdToString indexes a one-entry table of binding variable names.
 */
package android.databinding;

import android.view.View;

import com.heinrichreimersoftware.materialintro.databinding.MiActivityIntroBinding;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideBindingImpl;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideBindingLandImpl;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideScrollableBindingImpl;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideScrollableBindingLandImpl;

import pl.draroza.photoviewer.R;

class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Each handled layout needs a tag on its root view: a null tag throws RuntimeException and an
    // unrecognised tag throws IllegalArgumentException naming the received tag.
    switch(layoutId) {
      case  R.layout.mi_activity_intro: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/mi_activity_intro_0".equals(tag)) {
          return new MiActivityIntroBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mi_activity_intro is invalid. Received: " + tag);
      }
      case  R.layout.mi_fragment_simple_slide: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/mi_fragment_simple_slide_0".equals(tag)) {
          return new MiFragmentSimpleSlideBindingImpl(component, view);
        }
        // The Land binding is chosen only for a tag with the layout-land prefix;
        // layout/mi_fragment_simple_slide_0 gives the plain Impl.
        if("layout-land/mi_fragment_simple_slide_0".equals(tag)) {
          return new MiFragmentSimpleSlideBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mi_fragment_simple_slide is invalid. Received: " + tag);
      }
      case  R.layout.mi_fragment_simple_slide_scrollable: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/mi_fragment_simple_slide_scrollable_0".equals(tag)) {
          return new MiFragmentSimpleSlideScrollableBindingImpl(component, view);
        }
        if("layout-land/mi_fragment_simple_slide_scrollable_0".equals(tag)) {
          return new MiFragmentSimpleSlideScrollableBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mi_fragment_simple_slide_scrollable is invalid. Received: " + tag);
      }
    }
    // Layout ids other than the three handled ones give null rather than an exception.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for every layout id and view array.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    switch(tag) {
      case "layout/mi_activity_intro_0": {
        return  R.layout.mi_activity_intro;
      }
      case "layout-land/mi_fragment_simple_slide_0": {
        return  R.layout.mi_fragment_simple_slide;
      }
      case "layout/mi_fragment_simple_slide_0": {
        return  R.layout.mi_fragment_simple_slide;
      }
      case "layout-land/mi_fragment_simple_slide_scrollable_0": {
        return  R.layout.mi_fragment_simple_slide_scrollable;
      }
      case "layout/mi_fragment_simple_slide_scrollable_0": {
        return  R.layout.mi_fragment_simple_slide_scrollable;
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // sKeys has one entry, so only id 0 (BR._all) returns "_all"; negative ids or ids of 1 and
    // above return null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
            "_all"
    };
  }
}
