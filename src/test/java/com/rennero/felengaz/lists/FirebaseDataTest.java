/*
 * Checks the app's Firestore queries and Remote Config reads against data the tests write first.
 * The ads query combines equality filters, an array-contains filter and an ascending priority
 * order. The update document is read before and after it is stored, and config values are read
 * through typed getters, some of them for keys that are absent. Results are taken with getResult()
 * right after get(), so the Firestore used here must complete its tasks at once.
 */
package com.rennero.felengaz.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

/** The app's Firestore queries and Remote Config reads, on what the local files hold. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseDataTest {

    /**
     * Only the title, show flag, priority, fixed flag and single country differ between the test's
     * ads; the text list, link prefix, empty list and button text are the same for all of them.
     */
    private static Ads ad(String title, boolean show, int priority, boolean fixed, String country) {
        return new Ads(title, new ArrayList<>(List.of("text")), "https://ads/" + title, new ArrayList<>(),
                new ArrayList<>(List.of(country)), show, priority, fixed, "Go");
    }

    @Test
    public void adsQueryKeepsShownFixedAdsOfTheCountryByPriority() {
        // the path and filters of the user tab's ads query
        CollectionReference allAds = FirebaseFirestore.getInstance().collection("admin")
                .document("ads").collection("english").document("manyAds").collection("allAds");
        // Each ad other than a and c fails one filter: b is hidden, d is in france and e is not
        // fixed.
        allAds.document("a").set(ad("second", true, 5, true, "egypt"));
        allAds.document("b").set(ad("hidden", false, 1, true, "egypt"));
        allAds.document("c").set(ad("first", true, 2, true, "egypt"));
        allAds.document("d").set(ad("elsewhere", true, 1, true, "france"));
        allAds.document("e").set(ad("unfixed", true, 0, false, "egypt"));

        // Filtering leaves c and a, and ascending priority puts c (2) before a (5), giving first
        // then second.
        Query query = allAds.whereEqualTo("showAds", Boolean.TRUE)
                .orderBy("priority", Query.Direction.ASCENDING)
                .whereEqualTo("isFixed", true)
                .whereArrayContains("country", "egypt");
        List<String> titles = new ArrayList<>();
        for (DocumentSnapshot doc : query.get().getResult().getDocuments()) {
            titles.add(doc.toObject(Ads.class).getTitle());
        }
        assertEquals(List.of("first", "second"), titles);
    }

    @Test
    public void updateDocumentIsReadOnceStored() {
        DocumentReference update = FirebaseFirestore.getInstance().collection("admin").document("update");
        // Before anything is stored, the snapshot maps to null.
        assertNull(update.get().getResult().toObject(UpdateApp.class));

        update.set(new UpdateApp("https://store/app"));
        assertEquals("https://store/app", update.get().getResult().toObject(UpdateApp.class).getAppLink());
    }

    @Test
    public void remoteConfigReadsItsFileAndDefaultsMissingKeys() throws Exception {
        // The file is written before FirebaseRemoteConfig.getInstance() is called, so the instance
        // can read it.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "remote_config.json");
        try (FileWriter out = new FileWriter(file)) {
            out.write("{\"showUpdate\": true, \"time_change_ad\": 5000, \"video_link\": \"https://video\"}");
        }
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        assertEquals(true, config.getBoolean("showUpdate"));
        assertEquals(5000, config.getLong("time_change_ad"));
        assertEquals("https://video", config.getString("video_link"));
        // Keys missing from the file fall back to their type's default: false, 0 and the empty
        // string.
        assertFalse(config.getBoolean("show_country"));
        assertEquals(0, config.getLong("time_change_text"));
        assertEquals("", config.getString("telegram_link"));
    }
}
