// Stand-in for material-intro's IntroActivity (not served by any registry; the real one is
// an AppCompatActivity): shows the slides that subclasses add with addSlide(), one at a
// time in mi_activity_intro's mi_frame, with back / next buttons; next on the last slide
// finishes with RESULT_OK.
package com.heinrichreimersoftware.materialintro.app;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.heinrichreimersoftware.materialintro.databinding.MiActivityIntroBinding;
import com.heinrichreimersoftware.materialintro.slide.Slide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.draroza.photoviewer.R;

public class IntroActivity extends Activity {

    private static final String STATE_POSITION = "mi_current_slide_position";

    private final List<Slide> slides = new ArrayList<>();
    private MiActivityIntroBinding binding;
    private Slide shownSlide;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt(STATE_POSITION, 0);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.mi_activity_intro);
        binding.miButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextSlide();
            }
        });
        binding.miButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previousSlide();
            }
        });
        updateViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION, position);
    }

    public boolean addSlide(Slide slide) {
        if (slide == null) {
            return false;
        }
        slides.add(slide);
        updateViews();
        return true;
    }

    public List<Slide> getSlides() {
        return Collections.unmodifiableList(slides);
    }

    public int getCount() {
        return slides.size();
    }

    public int getCurrentSlidePosition() {
        return position;
    }

    /** Goes to the next slide; on the last one finishes the intro with RESULT_OK. */
    public void nextSlide() {
        if (position < slides.size() - 1) {
            position++;
            updateViews();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    /** Goes to the previous slide; on the first one stays. */
    public void previousSlide() {
        if (position > 0) {
            position--;
            updateViews();
        }
    }

    private void updateViews() {
        if (binding == null) {
            return;
        }
        int count = slides.size();
        Slide slide = position < count ? slides.get(position) : null;
        if (slide != shownSlide) {
            shownSlide = slide;
            binding.miFrame.removeAllViews();
            if (slide != null) {
                binding.miFrame.addView(slide.createView(getLayoutInflater(), binding.miFrame));
                if (slide.getBackground() != 0) {
                    binding.getRoot().setBackgroundColor(getResources().getColor(slide.getBackground(), getTheme()));
                }
                if (slide.getBackgroundDark() != 0) {
                    getWindow().setStatusBarColor(getResources().getColor(slide.getBackgroundDark(), getTheme()));
                }
            }
        }
        binding.miButtonBack.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        binding.miButtonNext.setText(position >= count - 1 ? R.string.mi_label_button_done : R.string.mi_label_button_next);
        binding.miPagerIndicator.setText(count == 0 ? "" : getString(R.string.mi_label_page_indicator, position + 1, count));
    }
}
