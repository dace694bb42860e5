// Stand-in for material-intro's SimpleSlide (not served by any registry): a slide with a title
// and a description, laid out by mi_fragment_simple_slide through data binding, and made with
// SimpleSlide.Builder.
package com.heinrichreimersoftware.materialintro.slide;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideBinding;

import pl.draroza.photoviewer.R;

/**
 * Keeps the title, description and background resource ids that a Builder collects, and createView
 * inflates the slide layout through data binding, sets the title and description text and always
 * hides the image.
 */
public class SimpleSlide implements Slide {

    private final int title;
    private final int description;
    private final int background;

    private SimpleSlide(Builder builder) {
        title = builder.title;
        description = builder.description;
        background = builder.background;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        MiFragmentSimpleSlideBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.mi_fragment_simple_slide, container, false);
        binding.miTitle.setText(title);
        binding.miDescription.setText(description);
        binding.miImage.setVisibility(View.GONE);
        return binding.getRoot();
    }

    @Override
    public int getBackground() {
        return background;
    }

    public static class Builder {
        private int title;
        private int description;
        private int background;

        public Builder title(int titleRes) {
            title = titleRes;
            return this;
        }

        public Builder description(int descriptionRes) {
            description = descriptionRes;
            return this;
        }

        public Builder background(int colorRes) {
            background = colorRes;
            return this;
        }

        public SimpleSlide build() {
            return new SimpleSlide(this);
        }
    }
}
