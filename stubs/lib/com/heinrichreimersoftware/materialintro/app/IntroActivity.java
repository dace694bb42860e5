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
import java.util.List;

import pl.draroza.photoviewer.R;

public class IntroActivity extends Activity {

    private final List<Slide> slides = new ArrayList<>();
    private MiActivityIntroBinding binding;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.mi_activity_intro);
        binding.miButtonNext.setOnClickListener(v -> {
            if (position < slides.size() - 1) {
                show(position + 1);
            } else {
                setResult(RESULT_OK);
                finish();
            }
        });
        // Unlike material-intro, the slides can't be swiped; these two buttons are the only way
        // between them.
        binding.miButtonBack.setOnClickListener(v -> show(position - 1));
    }

    public void addSlide(Slide slide) {
        slides.add(slide);
        show(position);
    }

    private void show(int newPosition) {
        position = newPosition;
        Slide slide = slides.get(position);
        binding.miFrame.removeAllViews();
        binding.miFrame.addView(slide.createView(getLayoutInflater(), binding.miFrame));
        binding.getRoot().setBackgroundColor(getResources().getColor(slide.getBackground(), getTheme()));
        binding.miButtonBack.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        binding.miButtonNext.setText(position == slides.size() - 1 ? R.string.mi_label_button_done : R.string.mi_label_button_next);
        binding.miPagerIndicator.setText(getString(R.string.mi_label_page_indicator, position + 1, slides.size()));
    }
}
