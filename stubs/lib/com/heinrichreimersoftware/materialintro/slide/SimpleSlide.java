// Stand-in for material-intro's SimpleSlide (not served by any registry): a slide with an
// image, a title and a description, laid out by mi_fragment_simple_slide (or its scrollable
// variant) through data binding, and made with SimpleSlide.Builder.
package com.heinrichreimersoftware.materialintro.slide;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideBinding;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideScrollableBinding;

import pl.draroza.photoviewer.R;

public class SimpleSlide implements Slide {

    private final CharSequence title;
    private final int titleRes;
    private final CharSequence description;
    private final int descriptionRes;
    private final int imageRes;
    private final int background;
    private final int backgroundDark;
    private final boolean scrollable;

    private SimpleSlide(Builder builder) {
        title = builder.title;
        titleRes = builder.titleRes;
        description = builder.description;
        descriptionRes = builder.descriptionRes;
        imageRes = builder.imageRes;
        background = builder.background;
        backgroundDark = builder.backgroundDark;
        scrollable = builder.scrollable;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        if (scrollable) {
            MiFragmentSimpleSlideScrollableBinding binding =
                    DataBindingUtil.inflate(inflater, R.layout.mi_fragment_simple_slide_scrollable, container, false);
            fill(binding.miImage, binding.miTitle, binding.miDescription);
            return binding.getRoot();
        }
        MiFragmentSimpleSlideBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.mi_fragment_simple_slide, container, false);
        fill(binding.miImage, binding.miTitle, binding.miDescription);
        return binding.getRoot();
    }

    @Override
    public int getBackground() {
        return background;
    }

    @Override
    public int getBackgroundDark() {
        return backgroundDark;
    }

    private void fill(ImageView image, TextView titleView, TextView descriptionView) {
        setText(titleView, title, titleRes);
        setText(descriptionView, description, descriptionRes);
        if (imageRes != 0) {
            image.setImageResource(imageRes);
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }
    }

    private static void setText(TextView view, CharSequence text, int textRes) {
        if (text != null) {
            view.setText(text);
        } else if (textRes != 0) {
            view.setText(textRes);
        } else {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
    }

    public static class Builder {
        private CharSequence title;
        private int titleRes;
        private CharSequence description;
        private int descriptionRes;
        private int imageRes;
        private int background;
        private int backgroundDark;
        private boolean scrollable;

        public Builder title(CharSequence title) {
            this.title = title;
            this.titleRes = 0;
            return this;
        }

        public Builder title(int titleRes) {
            this.titleRes = titleRes;
            this.title = null;
            return this;
        }

        public Builder description(CharSequence description) {
            this.description = description;
            this.descriptionRes = 0;
            return this;
        }

        public Builder description(int descriptionRes) {
            this.descriptionRes = descriptionRes;
            this.description = null;
            return this;
        }

        public Builder image(int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        public Builder background(int backgroundRes) {
            this.background = backgroundRes;
            return this;
        }

        public Builder backgroundDark(int backgroundDarkRes) {
            this.backgroundDark = backgroundDarkRes;
            return this;
        }

        public Builder scrollable(boolean scrollable) {
            this.scrollable = scrollable;
            return this;
        }

        public SimpleSlide build() {
            return new SimpleSlide(this);
        }
    }
}
