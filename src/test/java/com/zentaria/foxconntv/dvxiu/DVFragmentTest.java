/*
 * Opens the video tab of MainActivity and checks the DV fragment. Clicking a category layout must
 * move the single visible indicator under it, and clicking a gallery picture must start
 * PlayDVActivity with that picture's titleId. The three indicator views are fetched once and their
 * visibility is re-read after each click, so exactly one is expected visible at a time.
 */
package com.zentaria.foxconntv.dvxiu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;

import com.zentaria.foxconntv.AppTest;
import com.zentaria.foxconntv.MainActivity;
import com.zentaria.foxconntv.R;
import com.zentaria.foxconntv.dvxiu.play.PlayDVActivity;
import com.zentaria.foxconntv.stubs.Host;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DVFragmentTest extends AppTest {

    @Test
    public void aTappedCategoryMovesTheIndicatorAndAPictureOpensItsChannel() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.main_rb_video)).setChecked(true);
        Host.idle();
        View weekly = main.findViewById(R.id.fragment_dv_star_of_weekly_indicator);
        View movie = main.findViewById(R.id.fragment_dv_micro_movie_indicator);
        View live = main.findViewById(R.id.fragment_dv_show_of_live_indicator);
        // The weekly-star category is selected before any click.
        assertEquals(View.VISIBLE, weekly.getVisibility());

        main.findViewById(R.id.fragment_dv_show_of_live_layout).performClick();
        assertEquals(View.INVISIBLE, weekly.getVisibility());
        assertEquals(View.VISIBLE, live.getVisibility());
        main.findViewById(R.id.fragment_dv_micro_movie_layout).performClick();
        assertEquals(View.VISIBLE, movie.getVisibility());
        assertEquals(View.INVISIBLE, live.getVisibility());

        AdapterView<?> gallery = (AdapterView<?>) main.findViewById(R.id.fragment_dv_gallery);
        // Clicks position 4 with a null view and id 4. The intent started by that click must carry
        // titleId 51, and -1 is the default that would show the extra was missing.
        gallery.performItemClick(null, 4, 4);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayDVActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(51, open.getIntExtra("titleId", -1));
    }
}
