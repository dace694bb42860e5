/*
 * Form for creating a group, gallery or photo set under a user and parent group id passed through
 * createIntent. The type spinner lists the group provider's create types. On Create, the title is
 * checked, the switch picks the matching GroupProvider call, and on success the activity finishes
 * with RESULT_OK for its caller.
 */
package pl.draroza.photoviewer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import pl.draroza.photoviewer.PhotoViewerApplication;
import pl.draroza.photoviewer.R;
import pl.draroza.photoviewer.data.GroupProvider;
import pl.draroza.photoviewer.data.Provider;
import pl.draroza.photoviewer.data.model.GroupElement;
import pl.draroza.photoviewer.utils.RxUtils;
import pl.draroza.photoviewer.utils.TextUtils;
import rx.Observable;

public class CreateActivity extends FragmentActivity {

    private static final String EXTRA_USER = "user";
    private static final String EXTRA_GROUP_ID = "group_id";

    @Inject
    Provider provider;

    public static Intent createIntent(Context context, String currentUsername, String groupId) {
        return new Intent(context, CreateActivity.class)
                .putExtra(EXTRA_USER, currentUsername)
                .putExtra(EXTRA_GROUP_ID, groupId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PhotoViewerApplication) getApplication()).getAppComponent().inject(this);
        setContentView(R.layout.activity_create);
        ((Spinner) findViewById(R.id.type)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                provider.getGroupProvider().getCreateTypeList()));
        findViewById(R.id.create).setOnClickListener(v -> create());
    }

    /**
     * Runs on the Create button and returns early with a toast when the title is missing.
     */
    private void create() {
        // The title is trimmed, so a title of only spaces counts as empty. The description below
        // is kept exactly as typed.
        String title = ((EditText) findViewById(R.id.title)).getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, R.string.title_required, Toast.LENGTH_SHORT).show();
            return;
        }
        String description = ((EditText) findViewById(R.id.description)).getText().toString();
        boolean isPrivate = ((CheckBox) findViewById(R.id.is_private)).isChecked();
        String user = getIntent().getStringExtra(EXTRA_USER);
        String groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        // This form offers no options, so every create call gets an empty list.
        List<String> options = Collections.emptyList();
        GroupProvider groupProvider = provider.getGroupProvider();
        Observable<?> created;
        // The cast needs the spinner items to be GroupElementType values, as supplied by
        // getCreateTypeList in onCreate.
        switch ((GroupElement.GroupElementType) ((Spinner) findViewById(R.id.type)).getSelectedItem()) {
            case GROUP:
                created = groupProvider.createGroup(user, groupId, title, null, description, options, isPrivate);
                break;
            case GALLERY:
                created = groupProvider.createGallery(user, groupId, title, null, description, options, isPrivate);
                break;
            // Any type other than GROUP or GALLERY creates a photo set.
            default:
                created = groupProvider.createPhotoSet(user, groupId, title, null, description, options, isPrivate);
        }
        // Only the success path is handled here, so the activity stays open until a result
        // arrives.
        RxUtils.subscribe(this, created, result -> {
            setResult(RESULT_OK);
            finish();
        });
    }
}
