/*
 * Intro screen built on the material-intro IntroActivity. It has three simple slides, about
 * browsing, photos and the account, all on the same background color.
 */
package pl.draroza.photoviewer.activity;

import android.os.Bundle;

import com.heinrichreimersoftware.materialintro.app.IntroActivity;
import com.heinrichreimersoftware.materialintro.slide.SimpleSlide;

import pl.draroza.photoviewer.R;

public class MainIntroActivity extends IntroActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Slides appear in the order they are added here, so reordering these calls reorders the
        // intro.
        addSlide(new SimpleSlide.Builder()
                .title(R.string.intro_browse_title)
                .description(R.string.intro_browse_description)
                .background(R.color.intro_background)
                .build());
        addSlide(new SimpleSlide.Builder()
                .title(R.string.intro_photo_title)
                .description(R.string.intro_photo_description)
                .background(R.color.intro_background)
                .build());
        addSlide(new SimpleSlide.Builder()
                .title(R.string.intro_account_title)
                .description(R.string.intro_account_description)
                .background(R.color.intro_background)
                .build());
    }
}
