/*
 * Shows either the locomotive list or the RBE list in one RecyclerView, picked by the "data"
 * intent extra: the exact value "Loco" selects locomotives, and any other value or none selects
 * RBE. onCreate makes the matching adapter with an empty list, fills it from Gson-parsed JSON kept
 * in the "AppData" shared preferences, then attaches it. The search box passes each query to that
 * same adapter's filter. The extra is read again at each of these steps rather than stored, so
 * every branch must use the same "Loco" test.
 */
package com.ralnovan.locostatus;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnovan.locostatus.adapters.LocoDataAdapter;
import com.ralnovan.locostatus.adapters.RbeDataAdapter;
import com.ralnovan.locostatus.datamodel.LocoData;
import com.ralnovan.locostatus.datamodel.RbeData;
import com.ralnovan.locostatus.utils.SpacingItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RecyclerActivity extends AppCompatActivity {

    /**
     * Only the adapter that matches the "data" extra is created, and the other stays null, so any
     * code touching one must first pass the same "Loco" check.
     */
    private LocoDataAdapter locoDataAdapter;
    private RbeDataAdapter rbeDataAdapter;

    /**
     * Both lists stay null unless stored JSON exists under both preference keys.
     */
    List<LocoData> locoDataList;
    List<RbeData> rbeDataList;
    private RecyclerView recyclerView;
    /**
     * The title rows are made visible only after their list has been loaded.
     */
    LinearLayout rbeTitle;
    LinearLayout locoTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_layout);
        setSupportActionBar(findViewById(R.id.toolbar));
        locoTitle = findViewById(R.id.locoTitleLayout);
        rbeTitle = findViewById(R.id.rbeTitleLayout);
        // Initialize RecyclerView
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Reads the spacing resource as whole pixels, which the item decoration then applies
        // between rows.
        int itemSpacing = getResources().getDimensionPixelSize(R.dimen.recycler_item_spacing);
        recyclerView.addItemDecoration(new SpacingItemDecoration(itemSpacing));

        // Get the data type from intent
        String data = getIntent().getStringExtra("data");
        String total = getIntent().getStringExtra("total");
        // The null check comes first, so a missing extra falls into the RBE branch instead of
        // throwing; a missing "total" shows up as the text "null" in the title.
        if (data != null && data.equals("Loco")) {
            // Set title for locoDataList
            Objects.requireNonNull(getSupportActionBar()).setTitle("Total Loco " + total + " Nos");

            // The adapter must exist before retrieveDataFromSharedPreferences runs, because that
            // method calls updateData on it.
            locoDataAdapter = new LocoDataAdapter(this, new ArrayList<>());

        }else{
            // Set title for rbeDataList
            Objects.requireNonNull(getSupportActionBar()).setTitle("Total RBE " + total + " Nos");

            rbeDataAdapter = new RbeDataAdapter(this, new ArrayList<>()); // Initialize with empty list
        }
        // Retrieve data from SharedPreferences
        retrieveDataFromSharedPreferences();
        // The adapter is attached only after it has been loaded, so the first layout already shows
        // the stored rows.
        if (data != null && data.equals("Loco")) {
            recyclerView.setAdapter(locoDataAdapter);
        }else{
            recyclerView.setAdapter(rbeDataAdapter);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        // Relies on the menu giving action_search a SearchView as its action view; the cast fails
        // otherwise.
        SearchView searchView = (SearchView) searchItem.getActionView();
        // Get the data type from intent
        String data = getIntent().getStringExtra("data");
        if (data != null && data.equals("Loco")) {
            searchView.setQueryHint("1216");
        } else {
            searchView.setQueryHint("3020");
        }
        // Filtering runs on every text change as well as on submit, so the list narrows as the
        // user types.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (data != null && data.equals("Loco")) {
                    locoDataAdapter.getFilter().filter(query);
                }else
                {
                    rbeDataAdapter.getFilter().filter(query);
                }
                // Returning false leaves the SearchView free to carry out its default submit
                // action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (data != null && data.equals("Loco")) {
                    locoDataAdapter.getFilter().filter(newText);
                }else
                {
                    rbeDataAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item is matched by its title text, not by its id, so changing the "About" title in
        // the menu stops this branch from running.
        if (item.getTitle().equals("About")) {
            String versionName;
            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                versionName = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // If the version can't be read, the dialog still opens and shows this placeholder.
                versionName = "N/A"; // Handle the case where the package name couldn't be found
            }

            showAboutDialog("About", "Application Name : " + getString(R.string.app_name) +
                    "\n\nApplication Version: " + versionName+"\n\nDeveloper Name : Sample Dev"+"\n\nDonate to KPay : 09000000000");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * A single OK button closes the dialog, and nothing else happens after it.
     */
    private void showAboutDialog(String title, String message) {
        new MaterialAlertDialogBuilder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .show();
    }
    /**
     * Parses only the list for the current mode, but both keys must be stored; if either is
     * missing, nothing loads and the list stays empty with its title row unchanged.
     */
    private void retrieveDataFromSharedPreferences(){
        // Retrieve data from SharedPreferences
        SharedPreferences sharedPreferences = getSharedPreferences("AppData", MODE_PRIVATE);
        Gson gson = new Gson();

        // Get the data type from intent
        String data = getIntent().getStringExtra("data");

        // Retrieve JSON strings
        String locoDataJson = sharedPreferences.getString("locoData", null);
        String rbeDataJson = sharedPreferences.getString("rbeData", null);

        // Check if both JSON strings are not null
        if (locoDataJson != null && rbeDataJson != null) {
            // TypeToken keeps the generic element type, which Gson needs so each item is built as
            // a LocoData or RbeData object.
            Type locoDataListType = new TypeToken<ArrayList<LocoData>>() {}.getType();
            Type rbeDataListType = new TypeToken<ArrayList<RbeData>>() {}.getType();
            // Check if the data type is "Loco"
            if (data != null && data.equals("Loco")) {
                // Deserialize JSON string to List<LocoData> and assign to locoDataList
                locoDataList = gson.fromJson(locoDataJson, locoDataListType);
                locoDataAdapter.updateData(locoDataList);
                locoTitle.setVisibility(View.VISIBLE);

            } else {

                // Deserialize JSON string to List<RbeData> and assign to rbeDataList
                rbeDataList = gson.fromJson(rbeDataJson, rbeDataListType);
                rbeDataAdapter.updateData(rbeDataList);
                rbeTitle.setVisibility(View.VISIBLE);
            }

        }

    }

}
