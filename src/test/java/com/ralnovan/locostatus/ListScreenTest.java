package com.ralnovan.locostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ListScreenTest {

    @Before
    public void serve() throws Exception {
        Fleet.serve();
    }

    @Test
    public void locoButtonListsEveryLoco() {
        RecyclerActivity list = open(R.id.btnLoco);

        assertEquals("Total Loco 8 Nos", list.getSupportActionBar().getTitle());
        RecyclerView.ViewHolder row = row(list, 0);
        assertEquals(8, rows(list).getAdapter().getItemCount());
        assertEquals("DB305", Fleet.text(row.itemView, R.id.locoNoTextView));
        assertEquals("ABC", Fleet.text(row.itemView, R.id.couplerTextView));
        assertEquals("MTU 6V", Fleet.text(row.itemView, R.id.engTypeTextView));
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.engTypeTextView).getVisibility());
    }

    @Test
    public void rbeButtonListsEveryRailBus() {
        RecyclerActivity list = open(R.id.btnRbe);

        assertEquals("Total RBE 5 Nos", list.getSupportActionBar().getTitle());
        RecyclerView.ViewHolder row = row(list, 0);
        assertEquals(5, rows(list).getAdapter().getItemCount());
        assertEquals("3020", Fleet.text(row.itemView, R.id.rbeNumberTextView));
        assertEquals("LE-20 (Single)", Fleet.text(row.itemView, R.id.rbeTypeTextView));
    }

    @Test
    public void searchFiltersEachListAndAnEmptyQueryBringsAllBack() throws Exception {
        RecyclerActivity locos = open(R.id.btnLoco);
        search(locos, "aar");
        Fleet.await(() -> rows(locos).getAdapter().getItemCount() == 5);
        search(locos, "");
        Fleet.await(() -> rows(locos).getAdapter().getItemCount() == 8);

        RecyclerActivity rbes = open(R.id.btnRbe);
        search(rbes, "le-20");
        Fleet.await(() -> rows(rbes).getAdapter().getItemCount() == 2);
        search(rbes, "3106");
        Fleet.await(() -> rows(rbes).getAdapter().getItemCount() == 1);

        // A loco without a number is still found by its coupler.
        Files.writeString(Fleet.SHEETS.resolve("loco.tsv"), "id\tlocoLetter\tcouplerType\n9\tDF\tAAR\n10\tDB\tABC\n");
        RecyclerActivity unnumbered = open(R.id.btnLoco);
        search(unnumbered, "aar");
        Fleet.await(() -> rows(unnumbered).getAdapter().getItemCount() == 1);
    }

    @Test
    public void tappingAnRbeRowShowsItsDetailsUntilClosed() {
        RecyclerActivity list = open(R.id.btnRbe);

        row(list, 4).itemView.performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("4040", Fleet.text(dialog, R.id.tvRbeNo));
        assertEquals("KIHA-40 (2000)", Fleet.text(dialog, R.id.tvRbeType));
        assertEquals("Old Line Works", Fleet.text(dialog, R.id.tvCoName));
        assertEquals("60K", Fleet.text(dialog, R.id.tvRbePrice));
        assertEquals("21", Fleet.text(dialog, R.id.tvLength));
        assertEquals("36.5 TON", Fleet.text(dialog, R.id.tvTarWeight));
        assertEquals("66", Fleet.text(dialog, R.id.tvSeat));
        dialog.findViewById(R.id.btnClose).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aboutOnEachScreenShowsNameAndVersion() {
        MainActivity main = Fleet.launch();
        for (AppCompatActivity screen : new AppCompatActivity[] {main, open(R.id.btnLoco)}) {
            Menu menu = menu(screen);
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).getTitle().toString().equals("About")) {
                    screen.onOptionsItemSelected(menu.getItem(i));
                }
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("About", Fleet.title(dialog));
            String message = Fleet.text(dialog, android.R.id.message);
            assertTrue(message, message.contains("Application Name : LocoStatus\n\nApplication Version: 1.0"));
            dialog.dismiss();
        }
    }

    /** Taps a button of the main screen and opens the screen it starts. */
    private static RecyclerActivity open(int button) {
        MainActivity main = Fleet.launch();
        main.findViewById(button).performClick();
        return Robolectric.buildActivity(RecyclerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static RecyclerView rows(Activity list) {
        return list.findViewById(R.id.recyclerView);
    }

    private static RecyclerView.ViewHolder row(Activity list, int position) {
        Fleet.await(() -> rows(list).findViewHolderForAdapterPosition(position) != null);
        return rows(list).findViewHolderForAdapterPosition(position);
    }

    private static Menu menu(Activity screen) {
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        Fleet.await(() -> toolbar.getMenu().size() > 0);
        return toolbar.getMenu();
    }

    private static void search(Activity list, String query) {
        ((SearchView) menu(list).findItem(R.id.action_search).getActionView()).setQuery(query, false);
    }
}
