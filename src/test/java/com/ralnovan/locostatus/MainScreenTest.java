package com.ralnovan.locostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void serve() throws Exception {
        Fleet.serve();
    }

    @Test
    public void fetchFillsTitleCountsListsAndCache() throws Exception {
        MainActivity activity = Fleet.launch();

        assertEquals("Status 2024", Fleet.text(activity, R.id.tvTitle));
        assertEquals("8", Fleet.text(activity, R.id.tvLocoCount));
        assertEquals("5", Fleet.text(activity, R.id.tvRbeCount));
        assertEquals("ABC : 3", Fleet.text(activity, R.id.tvAbcCount));
        assertEquals("AAR(Height) : 2", Fleet.text(activity, R.id.tvAarhCount));
        assertEquals("DF : 4", Fleet.text(activity, R.id.tvDfCount));
        assertEquals("D2D : 1", Fleet.text(activity, R.id.tvDtdCount));
        // "7" is too short for any bucket.
        assertEquals("300 HP : 1", Fleet.text(activity, R.id.tv300Count));
        assertEquals("1200 HP : 1", Fleet.text(activity, R.id.tv1200Count));
        // D2D 2201 moves from 2000 HP to 2200 HP.
        assertEquals("2000 HP : 1", Fleet.text(activity, R.id.tv2000Count));
        assertEquals("2200 HP : 1", Fleet.text(activity, R.id.tv2200Count));
        // "LE-20 (" and "ISE-I (" keep LE-200 and ISE-II out.
        assertEquals("LE-20 : 1", Fleet.text(activity, R.id.tvLe20Count));
        assertEquals("LE-200 : 1", Fleet.text(activity, R.id.tvLe200Count));
        assertEquals("ISE-I : 1", Fleet.text(activity, R.id.tvIse1Count));
        assertEquals("ISE-II : 1", Fleet.text(activity, R.id.tvIse2Count));
        assertEquals("KIHA-40 : 1", Fleet.text(activity, R.id.tvKiha40Count));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearCount).getVisibility());
        assertEquals(8, ((RecyclerView) activity.findViewById(R.id.locoRecyclerView)).getAdapter().getItemCount());
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.rbeRecyclerView)).getAdapter().getItemCount());
        assertNotNull(activity.getSharedPreferences("AppData", Context.MODE_PRIVATE).getString("appData", null));

        // A loco without a number is counted, but in no power bucket.
        Files.writeString(Fleet.SHEETS.resolve("loco.tsv"), "id\tlocoLetter\tcouplerType\n9\tDF\tAAR\n");
        activity = Fleet.launch();
        assertEquals("DF : 1", Fleet.text(activity, R.id.tvDfCount));
        assertEquals("1100 HP : 0", Fleet.text(activity, R.id.tv1100Count));
    }

    @Test
    public void offlineShowsTheCacheOrAsksForInternet() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Fleet.launch();
        assertEquals("No Internet!", Fleet.title(ShadowDialog.getLatestDialog()));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        Fleet.launch();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = Fleet.launch();

        assertEquals("Status 2024", Fleet.text(activity, R.id.tvTitle));
        assertEquals("ABC : 3", Fleet.text(activity, R.id.tvAbcCount));
    }

    @Test
    public void failedRequestFallsBackToTheCache() throws Exception {
        Fleet.launch();
        // The stand-in fails on a sheet without a header row.
        Files.writeString(Fleet.SHEETS.resolve("app.tsv"), "");

        MainActivity activity = Fleet.launch();

        assertEquals("Status 2024", Fleet.text(activity, R.id.tvTitle));
        assertEquals("8", Fleet.text(activity, R.id.tvLocoCount));
    }

    @Test
    public void responseWithoutAppKeepsTheScreen() throws Exception {
        MainActivity activity = Fleet.launch();
        Files.delete(Fleet.SHEETS.resolve("app.tsv"));
        Fleet.rows("loco", "1\tDB\t305\tABC");

        pull(activity);
        Fleet.awaitLoaded(activity);

        assertEquals("Status 2024", Fleet.text(activity, R.id.tvTitle));
        assertEquals("8", Fleet.text(activity, R.id.tvLocoCount));
        assertEquals(8, ((RecyclerView) activity.findViewById(R.id.locoRecyclerView)).getAdapter().getItemCount());
        // The Loco button's total still matches the cached list that it opens.
        activity.findViewById(R.id.btnLoco).performClick();
        assertEquals("8", shadowOf(activity).getNextStartedActivity().getStringExtra("total"));
    }

    @Test
    public void pullToRefreshFetchesAgain() throws Exception {
        MainActivity activity = Fleet.launch();
        Fleet.rows("loco", "1\tDB\t305\tABC");

        pull(activity);

        Fleet.await(() -> Fleet.text(activity, R.id.tvLocoCount).equals("1"));
        assertEquals("ABC : 1", Fleet.text(activity, R.id.tvAbcCount));
    }

    @Test
    public void tappingALocoRowShowsItsDetailsUntilClosed() {
        MainActivity activity = Fleet.launch();
        RecyclerView list = activity.findViewById(R.id.locoRecyclerView);
        Fleet.await(() -> list.findViewHolderForAdapterPosition(4) != null);

        list.findViewHolderForAdapterPosition(4).itemView.performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("DF1216", Fleet.text(dialog, R.id.tvLocoNo));
        assertEquals("East Loco", Fleet.text(dialog, R.id.tvCompany));
        assertEquals("Japan", Fleet.text(dialog, R.id.tvCountry));
        assertEquals("Cummins 12", Fleet.text(dialog, R.id.tvEtOriginal));
        assertEquals("AAR(Height)", Fleet.text(dialog, R.id.tvCoupType));
        assertEquals("98000JPY", Fleet.text(dialog, R.id.tvPrice));
        assertEquals("2000", Fleet.text(dialog, R.id.tvPurYear));
        assertEquals("74 TON", Fleet.text(dialog, R.id.tvTareWeight));
        assertEquals("35 Years", Fleet.text(dialog, R.id.tvLife));
        dialog.findViewById(R.id.btnClose).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void badgeShowsForANewMessageAndTheButtonShowsTheStoredOne() throws Exception {
        // The first load stores the app's own message, the second the server's, the third matches.
        assertEquals(View.VISIBLE, Fleet.launch().findViewById(R.id.badge).getVisibility());
        assertEquals(View.VISIBLE, Fleet.launch().findViewById(R.id.badge).getVisibility());
        MainActivity activity = Fleet.launch();
        View badge = activity.findViewById(R.id.badge);
        assertEquals(View.GONE, badge.getVisibility());

        Fleet.rows("app", "2024\tTrack works ahead\tLocoStatus\t1.0");
        pull(activity);
        Fleet.await(() -> badge.getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.fab).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Announcement", Fleet.title(dialog));
        assertEquals("Track works ahead", Fleet.text(dialog, android.R.id.message));
        assertEquals(View.GONE, badge.getVisibility());
    }

    /**
     * Calls the listener that MainActivity registered, as a pull does; under Robolectric the
     * spinner's animation, which calls it on a real device, never runs.
     */
    private static void pull(MainActivity activity) throws ReflectiveOperationException {
        SwipeRefreshLayout layout = activity.findViewById(R.id.swipeRefreshLayout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
