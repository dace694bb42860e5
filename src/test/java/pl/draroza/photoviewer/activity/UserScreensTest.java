/*
 * Tests the user detail, followers and follow screens against a The500pxServer started before each
 * test and made the current provider. detail launches UserDetailActivity and waits until the
 * collapsing toolbar's title becomes the user's display name, which marks the user as loaded.
 * followers opens the followers list from a detail screen and returns that list's visible texts.
 * One test signs in midway and launches a new detail screen, so the follow button and the follower
 * lists are checked from the signed-in user's side.
 */
package pl.draroza.photoviewer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.draroza.photoviewer.activity.Screens.app;
import static pl.draroza.photoviewer.activity.Screens.launch;
import static pl.draroza.photoviewer.activity.Screens.next;
import static pl.draroza.photoviewer.activity.Screens.texts;
import static pl.draroza.photoviewer.activity.Screens.waitFor;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.draroza.photoviewer.R;
import pl.draroza.photoviewer.data.Provider;
import pl.draroza.photoviewer.data.ProviderFactory;
import stubs.The500pxServer;

@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {

    /**
     * Assigned in setUp and stopped in tearDown, so every test gets a fresh server instance.
     */
    private The500pxServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.serve(new The500pxServer(), ProviderFactory.ProviderType.THE500PX, "500px", "");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String title(UserDetailActivity detail) {
        // String.valueOf turns a null title into "null", so the waits in detail can compare it
        // without a null check.
        return String.valueOf(((CollapsingToolbarLayout) detail.findViewById(R.id.toolbar_layout)).getTitle());
    }

    private static UserDetailActivity detail(String id, String name, String displayName) throws InterruptedException {
        UserDetailActivity detail = launch(UserDetailActivity.class, UserDetailActivity.createIntent(app(), id, name));
        // Until the user loads, the toolbar title is something other than the display name.
        waitFor(() -> displayName.equals(title(detail)));
        return detail;
    }

    @Test
    public void userDetailShowsTheUsersFieldsAndTabs() throws Exception {
        UserDetailActivity detail = detail("2", "ben", "Ben Hall");
        // The username, a field and three counts; which count each number belongs to is not
        // asserted.
        assertTrue(texts(detail).containsAll(Arrays.asList("ben", "Landscapes", "2", "3", "0")));
        assertFalse(detail.findViewById(R.id.location_layout).isShown());
        assertFalse(detail.findViewById(R.id.num_views_layout).isShown());
        assertTrue(detail.findViewById(R.id.social_twitter).isShown());
        // Of the social icons, only Twitter is shown for ben.
        for (int icon : new int[] {R.id.social_web, R.id.social_facebook, R.id.social_instagram, R.id.social_mail, R.id.social_pinterest}) {
            assertFalse(detail.findViewById(icon).isShown());
        }
        TabLayout tabs = (TabLayout) detail.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Popular photos", tabs.getTabAt(0).getText().toString());
        assertEquals("Sets", tabs.getTabAt(1).getText().toString());
        // ben's two photos of the five
        waitFor(() -> detail.findViewById(R.id.grid) != null && ((GridView) detail.findViewById(R.id.grid)).getCount() == 2);
    }

    private static List<String> followers(UserDetailActivity detail) throws InterruptedException {
        // Clicking the followers count row starts the followers list.
        detail.findViewById(R.id.num_followers_layout).performClick();
        UsersActivity users = next(detail, UsersActivity.class);
        // Waits for at least one row, then collects the texts of the list alone.
        waitFor(() -> ((ListView) users.findViewById(R.id.list)).getCount() > 0);
        return texts(users.findViewById(R.id.list));
    }

    @Test
    public void reopenedUserShowsMyFollowAfterSignInAndItsFollowersAfterUnfollowThenFollow() throws Exception {
        // dan, whom anna follows, and his followers, first seen signed out
        UserDetailActivity signedOut = detail("4", "dan", "Dan Ode");
        // Signed out, there is no follow button.
        assertFalse(signedOut.findViewById(R.id.follow).isShown());
        assertEquals(Arrays.asList("Anna Nowak", "Cleo Marsh"), followers(signedOut));

        Provider provider = Screens.provider(ProviderFactory.ProviderType.THE500PX);
        provider.getAuthProvider().handleRedirectUri(Screens.signInRedirect(provider)).toBlocking().single();
        // My user is loaded before the relaunch, so the new detail screen has it available.
        provider.getUsersProvider().getMyUser(true).toBlocking().single();
        // A new detail screen is launched because the first was opened signed out.
        UserDetailActivity detail = detail("4", "dan", "Dan Ode");
        Button follow = (Button) detail.findViewById(R.id.follow);
        assertTrue(follow.isShown());
        // The button reads Unfollow because anna already follows dan.
        assertEquals(app().getString(R.string.unfollow), follow.getText().toString());

        follow.performClick();
        waitFor(() -> app().getString(R.string.follow).equals(follow.getText().toString()));
        // After unfollowing, Anna Nowak is gone from dan's followers.
        assertEquals(Arrays.asList("Cleo Marsh"), followers(detail));
        follow.performClick();
        waitFor(() -> app().getString(R.string.unfollow).equals(follow.getText().toString()));
        // Following again brings Anna Nowak back, now listed after Cleo Marsh.
        assertEquals(Arrays.asList("Cleo Marsh", "Anna Nowak"), followers(detail));
    }

    @Test
    public void followersListLoadsItsSecondPageAndOpensAUser() throws Exception {
        UserDetailActivity detail = detail("2", "ben", "Ben Hall");
        detail.findViewById(R.id.num_followers_layout).performClick();
        UsersActivity users = next(detail, UsersActivity.class);
        ListView list = (ListView) users.findViewById(R.id.list);
        // the stand-in gives 2 a page: the third comes with the second page, loaded at the list's end
        waitFor(() -> list.getCount() == 3);
        assertTrue(texts(users).containsAll(Arrays.asList("Anna Nowak", "Cleo Marsh", "Dan Ode")));

        // Position 2 is Dan Ode, who came with the second page.
        shadowOf(list).performItemClick(2);
        UserDetailActivity dan = next(users, UserDetailActivity.class);
        waitFor(() -> "Dan Ode".equals(title(dan)));
    }
}
