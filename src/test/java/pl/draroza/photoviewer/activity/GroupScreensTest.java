package pl.draroza.photoviewer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.draroza.photoviewer.activity.Screens.app;
import static pl.draroza.photoviewer.activity.Screens.launch;
import static pl.draroza.photoviewer.activity.Screens.next;
import static pl.draroza.photoviewer.activity.Screens.texts;
import static pl.draroza.photoviewer.activity.Screens.waitFor;

import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.draroza.photoviewer.R;
import pl.draroza.photoviewer.data.ProviderFactory;
import stubs.ZenfolioServer;

@RunWith(RobolectricTestRunner.class)
public class GroupScreensTest {

    private ZenfolioServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.serve(new ZenfolioServer(), ProviderFactory.ProviderType.ZENFOLIO, "zenfolio", "");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void groupShowsItsElementsAndOpensASetAndASubGroup() throws Exception {
        GroupActivity group = launch(GroupActivity.class, GroupActivity.createIntent(app(), "anna", "10", "Anna Nowak", false));
        ListView list = (ListView) group.findViewById(R.id.list);
        waitFor(() -> list.getCount() == 2);
        assertTrue(texts(group).containsAll(java.util.Arrays.asList("Anna Nowak", "Travels", "Baltic sea")));

        shadowOf(list).performItemClick(1);
        PhotoSetActivity set = next(group, PhotoSetActivity.class);
        assertEquals("Baltic sea", set.getTitle().toString());

        shadowOf(list).performItemClick(0);
        GroupActivity subGroup = next(group, GroupActivity.class);
        ListView subList = (ListView) subGroup.findViewById(R.id.list);
        waitFor(() -> subList.getCount() == 1);
        assertTrue(texts(subGroup).contains("Tatra mountains"));
    }
}
