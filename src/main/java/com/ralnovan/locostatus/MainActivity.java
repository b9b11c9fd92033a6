/*
 * Shows a summary screen of counts for two sets of records, loco and rbe, which Volley fetches as
 * one JSON object and which are cached in SharedPreferences for offline use. onCreate binds the
 * views, hides the counters and calls fetchJsonData. With a response, fetchJsonData parses it into
 * the three list fields. With no connection or a request error, it reloads those lists from the
 * cache, and both routes then call setUpData. setUpData counts records by coupler, letter, the
 * leading digits of the number or a substring of the type, fills each TextView, reveals the
 * layouts and hands off to checkMessage, which sets the announcement badge. The two buttons open
 * RecyclerActivity with a label and the list size, and the image button shows the stored
 * announcement.
 */
package com.ralnovan.locostatus;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ralnovan.locostatus.adapters.AppDataAdapter;
import com.ralnovan.locostatus.adapters.LocoDataAdapter;
import com.ralnovan.locostatus.adapters.RbeDataAdapter;
import com.ralnovan.locostatus.datamodel.AppData;
import com.ralnovan.locostatus.datamodel.LocoData;
import com.ralnovan.locostatus.datamodel.RbeData;
import com.ralnovan.locostatus.utils.LocoDataDeserializer;
import com.ralnovan.locostatus.utils.RbeDataDeserializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    /**
     * GET endpoint. Its JSON object is read for the "loco", "rbe" and "app" arrays. The system
     * property "locostatus.url" points it elsewhere, such as the stand-in in stubs/.
     */
    private static final String URL = System.getProperty("locostatus.url",
            "https://script.google.com/macros/s/YOUR_DEPLOYMENT_ID/exec");

    /**
     * Visibility of these containers gates the screen: onCreate hides dataLayout and buttonLayout,
     * and setUpData reveals them together with titleLayout.
     */
    private LinearLayout dataLayout, buttonLayout, titleLayout;
    private Button btnLoco, btnRbe;
    private RecyclerView locoRecyclerView, rbeRecyclerView;
    private LocoDataAdapter locoDataAdapter;
    private RbeDataAdapter rbeDataAdapter;
    private AppDataAdapter appDataAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created lazily on the first online fetch and reused by later refreshes; it stays null while
     * every fetch so far has taken the offline route, which onDestroy checks.
     */
    private RequestQueue requestQueue;
    /**
     * Announcement marker next to the image button; checkMessage shows or hides it and viewMessage
     * hides it.
     */
    TextView badge;

    /**
     * One counter per category; setUpData skips any of these that findViewById left null, so a
     * layout without one of the ids still works.
     */
    private TextView tvTitle, tvLocoCount, tvAbcCount, tvAarCount, tvAarHCount, tvDbCount, tvDcCount, tvDdCount, tvDfCount, tvDtdCount,
            tv300Count, tv500Count, tv900Count, tv1100Count, tv1200Count, tv1300Count, tv1500Count, tv1600Count, tv2000Count,
            tv2200Count, tvRbeCount, tvLe20Count, tvLe30Count, tvLe200Count, tvIse1Count, tvIse2Count, tvNt100Count, tvNt120Count,
            tvCr70Count, tvMr100Count, tvMr120Count, tvIrtCount, tvKiha11Count, tvKiha38Count, tvKiha40Count, tvKiha47Count,
            tvKiha48Count, tvKiha52Count, tvKiha58Count, tvKiha141Count, tvKiha142Count, tvKiha180Count, tvKiha181Count,
            tvKiha182Count, tvKiha183Count, tvKiha184Count;

    /**
     * Set together by the network callback or the cache reader and read by setUpData, checkMessage
     * and the button listeners; they are null until the first load finishes.
     */
    List<LocoData> locoDataList;
    List<RbeData> rbeDataList;
    List<AppData> appDataList;

    /**
     * Default text written under the "msg" preference when nothing is stored there yet, so on a
     * first run the badge shows and the announcement dialog displays this text.
     */
    String appMessage = "Thanks You for using this application.";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Set up the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull does not fail here because setSupportActionBar has just installed the
        // toolbar as the action bar.
        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.app_name);

        tvTitle = findViewById(R.id.tvTitle);

        // Initialize your views here
        tvLocoCount = findViewById(R.id.tvLocoCount);
        // Every view must be looked up before fetchJsonData runs, because without a connection it
        // reads the cache and calls setUpData synchronously, and setUpData touches every counter
        // and layout.
        tvAbcCount = findViewById(R.id.tvAbcCount);
        tvAarCount = findViewById(R.id.tvAarCount);
        tvAarHCount = findViewById(R.id.tvAarhCount);
        tvDbCount = findViewById(R.id.tvDbCount);
        tvDcCount = findViewById(R.id.tvDcCount);
        tvDdCount = findViewById(R.id.tvDdCount);
        tvDfCount = findViewById(R.id.tvDfCount);
        tvDtdCount = findViewById(R.id.tvDtdCount);
        tv300Count = findViewById(R.id.tv300Count);
        tv500Count = findViewById(R.id.tv500Count);
        tv900Count = findViewById(R.id.tv900Count);
        tv1100Count = findViewById(R.id.tv1100Count);
        tv1200Count = findViewById(R.id.tv1200Count);
        tv1300Count = findViewById(R.id.tv1300Count);
        tv1500Count = findViewById(R.id.tv1500Count);
        tv1600Count = findViewById(R.id.tv1600Count);
        tv2000Count = findViewById(R.id.tv2000Count);
        tv2200Count = findViewById(R.id.tv2200Count);
        tvRbeCount = findViewById(R.id.tvRbeCount);
        tvLe20Count = findViewById(R.id.tvLe20Count);
        tvLe30Count = findViewById(R.id.tvLe30Count);
        tvLe200Count = findViewById(R.id.tvLe200Count);
        tvIse1Count = findViewById(R.id.tvIse1Count);
        tvIse2Count = findViewById(R.id.tvIse2Count);
        tvNt100Count = findViewById(R.id.tvNt100Count);
        tvNt120Count = findViewById(R.id.tvNt120Count);
        tvCr70Count = findViewById(R.id.tvCr70Count);
        tvMr100Count = findViewById(R.id.tvMr100Count);
        tvMr120Count = findViewById(R.id.tvMr120Count);
        tvIrtCount = findViewById(R.id.tvIrtCount);
        tvKiha11Count = findViewById(R.id.tvKiha11Count);
        tvKiha38Count = findViewById(R.id.tvKiha38Count);
        tvKiha40Count = findViewById(R.id.tvKiha40Count);
        tvKiha47Count = findViewById(R.id.tvKiha47Count);
        tvKiha48Count = findViewById(R.id.tvKiha48Count);
        tvKiha52Count = findViewById(R.id.tvKiha52Count);
        tvKiha58Count = findViewById(R.id.tvKiha58Count);
        tvKiha141Count = findViewById(R.id.tvKiha141Count);
        tvKiha142Count = findViewById(R.id.tvKiha142Count);
        tvKiha180Count = findViewById(R.id.tvKiha180Count);
        tvKiha181Count = findViewById(R.id.tvKiha181Count);
        tvKiha182Count = findViewById(R.id.tvKiha182Count);
        tvKiha183Count = findViewById(R.id.tvKiha183Count);
        tvKiha184Count = findViewById(R.id.tvKiha184Count);

        dataLayout = findViewById(R.id.linearCount);
        buttonLayout = findViewById(R.id.buttonLayout);
        titleLayout = findViewById(R.id.titleLayout);

        btnLoco = findViewById(R.id.btnLoco);
        btnRbe = findViewById(R.id.btnRbe);

        locoRecyclerView = findViewById(R.id.locoRecyclerView);
        rbeRecyclerView = findViewById(R.id.rbeRecyclerView);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        ImageButton fab = findViewById(R.id.fab);
        badge = findViewById(R.id.badge);

        // Set a LinearLayoutManager for each RecyclerView (for vertical scrolling)
        locoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        rbeRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Initialize each adapter (with an empty list for now)
        locoDataAdapter = new LocoDataAdapter(this, new ArrayList<>());
        rbeDataAdapter = new RbeDataAdapter(this, new ArrayList<>());
        appDataAdapter = new AppDataAdapter(new ArrayList<>());

        // Set each adapter to its RecyclerView
        locoRecyclerView.setAdapter(locoDataAdapter);
        rbeRecyclerView.setAdapter(rbeDataAdapter);

        // Set up the Swipe-to-Refresh functionality
        swipeRefreshLayout.setOnRefreshListener(this::fetchJsonData);

        // Hide the layout initially
        dataLayout.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
        badge.setVisibility(View.GONE);

        // Show the refresh indicator
        swipeRefreshLayout.setRefreshing(true);

        // Called only after the spinner is switched on, so the offline path cannot be undone by a
        // later setRefreshing(true). That path finishes and stops the spinner before this call
        // returns.
        fetchJsonData();

        // Set up the button click listeners
        btnLoco.setOnClickListener(view -> nextActivity("Loco", String.valueOf(locoDataList.size())));
        // Both listeners pass the current list size as text; the buttons become visible only in
        // setUpData, after both lists have been assigned, so the sizes are not read from null
        // lists.
        btnRbe.setOnClickListener(view -> nextActivity("RBE", String.valueOf(rbeDataList.size())));
        // Set up the floating action button click listener
        fab.setOnClickListener(view -> {
            // Clears the badge and shows the stored announcement, if any.
            viewMessage();
        });
    }

    @Override
    protected void onDestroy() {
        // Stopping halts the queue's dispatchers so no further responses are delivered to this
        // destroyed activity.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item gets no id, so onOptionsItemSelected recognises it by this title text.
        menu.add("About");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Matched by the same literal title added in onCreateOptionsMenu; any other item goes to
        // the superclass.
        if(item.getTitle().equals("About")){
            String versionName = "N/A";
            try {
                // Looks up this app's own package; if that lookup throws, the dialog keeps "N/A"
                // as the version.
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                versionName = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            showAboutDialog("About",
                    "Application Name : " + getString(R.string.app_name) +
                            "\n\nApplication Version: " + versionName +
                            "\n\nDeveloper Name : Sample Developer" +
                            "\n\nDonate to KPay : 09000000000");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showAboutDialog(String title, String message) {
        // Shared by the About box, the offline prompt and the announcement; the OK button only
        // dismisses.
        new MaterialAlertDialogBuilder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .show();
    }

    public void nextActivity(String data,String total){
        // RecyclerActivity receives two string extras: "data" is the label ("Loco" or "RBE" from
        // the buttons) and "total" is the list size as text.
        Intent intent = new Intent(this, RecyclerActivity.class);
        intent.putExtra("data",data);
        intent.putExtra("total",total);
        startActivity(intent);
    }

    /**
     * Refreshes from the network when a connection is reported. Otherwise, or on a Volley error,
     * it reloads the cached lists. Every path ends with the refresh indicator stopped. The first
     * call builds the RequestQueue, later ones reuse it, and onDestroy stops it.
     */
    private void fetchJsonData() {

        // The choice between network and cache is made once per call; a connection that drops
        // after this check shows up as a Volley error and also ends on the cache route.
        if (isNetworkAvailable()) {
            // Internet is available, fetch data from the API

            // Create the RequestQueue once
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(MainActivity.this);
            }

            // Create a new JsonObjectRequest
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URL, null, new Response.Listener<JSONObject>() {
                // Volley delivers this callback on the main thread, so the adapters and views can
                // be updated directly here.
                @Override
                public void onResponse(JSONObject response) {
                    // parseAppData throws when "app" is missing. In that case the catch below
                    // skips updating the lists, the adapters, caching and setUpData, and the screen
                    // keeps its previous data.
                    try {
                        // Parse the JSON arrays in the response to lists of data objects
                        appDataList = parseAppData(response);
                        locoDataList = parseLocoData(response);
                        rbeDataList = parseRbeData(response);

                        // Update the data in the adapter
                        locoDataAdapter.updateData(locoDataList);
                        rbeDataAdapter.updateData(rbeDataList);
                        appDataAdapter.updateData(appDataList);

                        // Caching runs only after all three parses succeed, so the three cached
                        // lists come from the same response.
                        storeDataInSharedPreferences(locoDataList, rbeDataList, appDataList);

                        setUpData();

                    } catch (JSONException e) {
                        // Handle JSON parsing errors
                        e.printStackTrace();
                        Log.e("Volley", "JSON Parsing error: " + e.getMessage());
                        // Hide the refresh indicator
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Handle any errors by falling back to the cached data
                    Log.e("Volley", "Error: " + error.getMessage());
                    retrieveDataFromSharedPreferences();
                }
            });

            // Add the request to the RequestQueue
            requestQueue.add(jsonObjectRequest);
        } else {
            // No internet connection, fall back to the cached data
            retrieveDataFromSharedPreferences();
        }

    }

    /**
     * Parses the optional "loco" array, with LocoDataDeserializer registered for each element; a
     * missing or non-array "loco" value yields an empty list rather than an exception.
     */
    private List<LocoData> parseLocoData(JSONObject jsonObject) throws JSONException {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(LocoData.class, new LocoDataDeserializer());
        Gson gson = gsonBuilder.create();

        // The anonymous TypeToken subclass keeps the generic element type, which Gson needs in
        // order to build LocoData elements instead of plain maps.
        Type listType = new TypeToken<ArrayList<LocoData>>(){}.getType();

        // Extract only the "loco" array from the JSONObject
        JSONArray locoArray = jsonObject.optJSONArray("loco");
        if (locoArray == null) {
            return new ArrayList<>();
        }
        Log.d("LocoData", "Loco JSON Array: " + locoArray.toString());

        // Convert the JSON array to a list of LocoData objects
        List<LocoData> locoDataList = gson.fromJson(locoArray.toString(), listType);
        Log.d("LocoData", "Parsed LocoData List: " + locoDataList.toString());
        return locoDataList;
    }

    /**
     * Same steps as parseLocoData for the "rbe" array, with RbeDataDeserializer; a missing array
     * likewise gives an empty list.
     */
    private List<RbeData> parseRbeData(JSONObject jsonObject) throws JSONException {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(RbeData.class, new RbeDataDeserializer());
        Gson gson = gsonBuilder.create();

        Type listType = new TypeToken<ArrayList<RbeData>>(){}.getType();

        // Extract only the "rbe" array from the JSONObject
        JSONArray rbeArray = jsonObject.optJSONArray("rbe");
        if (rbeArray == null) {
            return new ArrayList<>();
        }
        Log.d("RbeData", "RBE JSON Array: " + rbeArray.toString());

        // Convert the JSON array to a list of RbeData objects
        List<RbeData> rbeDataList = gson.fromJson(rbeArray.toString(), listType);
        Log.d("RbeData", "Parsed RbeData List: " + rbeDataList.toString());
        return rbeDataList;
    }

    /**
     * Unlike the other two parsers, this one uses getJSONArray, so a missing or non-array "app"
     * value throws JSONException; it also uses plain Gson with no custom deserializer.
     */
    private List<AppData> parseAppData(JSONObject jsonObject) throws JSONException {
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<AppData>>(){}.getType();
        JSONArray appArray = jsonObject.getJSONArray("app");
        return gson.fromJson(appArray.toString(), listType);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Only a connected active network counts; getActiveNetworkInfo returns null when there is
        // no default network.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void storeDataInSharedPreferences(List<LocoData> locoDataList, List<RbeData> rbeDataList, List<AppData> appDataList) {
        // The "AppData" file also holds the "msg" key used by checkMessage and viewMessage; this
        // method writes only the three list keys.
        SharedPreferences sharedPreferences = getSharedPreferences("AppData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        // Stores Gson's own serialization of the parsed objects, not the raw server JSON, and
        // retrieveDataFromSharedPreferences reads it back with plain Gson rather than the custom
        // deserializers.
        editor.putString("locoData", gson.toJson(locoDataList));
        editor.putString("rbeData", gson.toJson(rbeDataList));
        editor.putString("appData", gson.toJson(appDataList));
        // apply writes to disk asynchronously, but getString sees the new values in memory at
        // once.
        editor.apply();
    }

    private void retrieveDataFromSharedPreferences() {
        SharedPreferences sharedPreferences = getSharedPreferences("AppData", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String locoDataJson = sharedPreferences.getString("locoData", null);
        String rbeDataJson = sharedPreferences.getString("rbeData", null);
        String appDataJson = sharedPreferences.getString("appData", null);

        // All three keys are written in one edit, so they appear together after the first
        // successful online load; before that, the missing keys lead to the prompt below.
        if (locoDataJson != null && rbeDataJson != null && appDataJson != null) {
            Type locoDataListType = new TypeToken<ArrayList<LocoData>>() {}.getType();
            Type rbeDataListType = new TypeToken<ArrayList<RbeData>>() {}.getType();
            Type appDataListType = new TypeToken<ArrayList<AppData>>() {}.getType();

            locoDataList = gson.fromJson(locoDataJson, locoDataListType);
            rbeDataList = gson.fromJson(rbeDataJson, rbeDataListType);
            appDataList = gson.fromJson(appDataJson, appDataListType);

            locoDataAdapter.updateData(locoDataList);
            rbeDataAdapter.updateData(rbeDataList);
            appDataAdapter.updateData(appDataList);

            setUpData();
        } else {
            // No cached data available, ask the user to connect
            showAboutDialog("No Internet!",
                    "Please turn on mobile data or wifi.\nThis app need internet for first time use or data update.");
            // Hide the refresh indicator
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Counts records that match one rule chosen by key. "Coupler" and "LocoLetter" test the field
     * for equality with search. "HP" compares the loco number's first digit and "HP1" its first
     * two digits, and numbers shorter than two digits never match either digit rule. An unknown
     * key counts nothing. Example: loco number 1305 matches "1" under HP and "13" under HP1.
     */
    private int countLocoData(List<LocoData> locoDataList, String search, String key) {

        int count = 0;
        for (LocoData locoData : locoDataList) {
            // search is always a non-null literal from setUpData, so a null coupler type or letter
            // simply fails to match.
            if(key.equals("Coupler") && search.equals(locoData.getCouplerType())){
                count++;
            } else if (key.equals("LocoLetter") && search.equals(locoData.getLocoLetter())) {
                count++;
            } else if (key.equals("HP")) {
                // For example, 512 becomes "512", whose first character "5" matches the 500 HP
                // search; 9 becomes "9", which is shorter than two characters and is never
                // counted.
                String singleCheckHP = String.valueOf(locoData.getLocoNumber());
                if(singleCheckHP.length() >= 2 && singleCheckHP.substring(0,1).equals(search)){
                    count++;
                }
            } else if (key.equals("HP1")) {
                String singleCheckHP = String.valueOf(locoData.getLocoNumber());
                if(singleCheckHP.length() >= 2 && singleCheckHP.substring(0,2).equals(search)){
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Counts records whose type contains rbeType anywhere, so each search must be specific enough
     * not to hit longer names; a record can count under several searches if its type contains
     * several of them.
     */
    private int countRbeData(List<RbeData> rbeDataList, String rbeType) {

        int count = 0;
        for (RbeData rbeData : rbeDataList) {
            if(rbeData.getRbeType().contains(rbeType)){
                count++;
            }
        }
        return count;
    }

    public void setUpData(){
        // Requires appDataList to hold at least one element; with an empty list, get(0) throws
        // here and in checkMessage.
        int dataStatusYear = appDataList.get(0).getDataStatusYear();
        tvTitle.setText("Status " + dataStatusYear);

        // Each counter is null-checked because findViewById returns null for an id that is absent
        // from the inflated layout.
        if(tvLocoCount != null) tvLocoCount.setText(String.valueOf(locoDataList.size()));
        if(tvRbeCount != null) tvRbeCount.setText(String.valueOf(rbeDataList.size()));

        if(tvAbcCount != null){
            int count = countLocoData(locoDataList,"ABC","Coupler");
            tvAbcCount.setText("ABC : " + count);
        }
        if(tvAarCount != null){
            int count = countLocoData(locoDataList,"AAR","Coupler");
            tvAarCount.setText("AAR : " + count);
        }
        if(tvAarHCount != null){
            int count = countLocoData(locoDataList,"AAR(Height)","Coupler");
            tvAarHCount.setText("AAR(Height) : " + count);
        }

        if(tvDbCount != null){
            int count = countLocoData(locoDataList,"DB","LocoLetter");
            tvDbCount.setText("DB : " + count);
        }
        if(tvDcCount != null){
            int count = countLocoData(locoDataList,"DC","LocoLetter");
            tvDcCount.setText("DC : " + count);
        }
        if(tvDdCount != null){
            int count = countLocoData(locoDataList,"DD","LocoLetter");
            tvDdCount.setText("DD : " + count);
        }
        if(tvDfCount != null){
            int count = countLocoData(locoDataList,"DF","LocoLetter");
            tvDfCount.setText("DF : " + count);
        }
        // Declared outside the tvDtdCount check because the 2000 and 2200 HP lines reuse it; if
        // that view is absent it stays 0, so no D2D locos are subtracted and 2200 HP shows 0.
        int d2dLocoCount = 0;
        if(tvDtdCount != null){
            d2dLocoCount = countLocoData(locoDataList,"D2D","LocoLetter");
            tvDtdCount.setText("D2D : " + d2dLocoCount);
        }

        // Three-digit buckets match on the number's first digit: 305 counts toward 300 HP and 918
        // toward 900 HP.
        if(tv300Count != null){
            int count = countLocoData(locoDataList,"3","HP");
            tv300Count.setText("300 HP : " + count);
        }
        if(tv500Count != null){
            int count = countLocoData(locoDataList,"5","HP");
            tv500Count.setText("500 HP : " + count);
        }
        if(tv900Count != null){
            int count = countLocoData(locoDataList,"9","HP");
            tv900Count.setText("900 HP : " + count);
        }

        // Four-digit buckets need the two leading digits, so 1105 goes to 1100 HP and 1290 to 1200
        // HP.
        if(tv1100Count != null){
            int count = countLocoData(locoDataList,"11","HP1");
            tv1100Count.setText("1100 HP : " + count);
        }
        if(tv1200Count != null){
            int count = countLocoData(locoDataList,"12","HP1");
            tv1200Count.setText("1200 HP : " + count);
        }
        if(tv1300Count != null){
            int count = countLocoData(locoDataList,"13","HP1");
            tv1300Count.setText("1300 HP : " + count);
        }
        if(tv1500Count != null){
            int count = countLocoData(locoDataList,"15","HP1");
            tv1500Count.setText("1500 HP : " + count);
        }
        if(tv1600Count != null){
            int count = countLocoData(locoDataList,"16","HP1");
            tv1600Count.setText("1600 HP : " + count);
        }

        // D2D locos are counted as 2200 HP, so they are left out of the 2000 HP count
        if(tv2000Count != null){
            // For example, 10 locos whose numbers start with 2, 3 of them D2D, show "2000 HP : 7"
            // and "2200 HP : 3".
            int count = countLocoData(locoDataList,"2","HP");
            tv2000Count.setText("2000 HP : " + (count - d2dLocoCount));
        }
        if(tv2200Count != null){
            tv2200Count.setText("2200 HP : " + d2dLocoCount);
        }

        if(tvLe20Count != null){
            // The trailing " (" keeps LE-200 types out: a type containing "LE-200 (" contains
            // "LE-20" but not "LE-20 (".
            int count = countRbeData(rbeDataList,"LE-20 (");
            tvLe20Count.setText("LE-20 : " + count);
        }
        if(tvLe30Count != null){
            int count = countRbeData(rbeDataList,"LE-30");
            tvLe30Count.setText("LE-30 : " + count);
        }
        if(tvLe200Count != null){
            int count = countRbeData(rbeDataList,"LE-200");
            tvLe200Count.setText("LE-200 : " + count);
        }
        if(tvIse1Count != null){
            // Searching "ISE-I (" instead of "ISE-I" stops types containing "ISE-II" from also
            // being counted here, since "ISE-II" contains "ISE-I".
            int count = countRbeData(rbeDataList,"ISE-I (");
            tvIse1Count.setText("ISE-I : " + count);
        }
        if(tvIse2Count != null){
            int count = countRbeData(rbeDataList,"ISE-II");
            tvIse2Count.setText("ISE-II : " + count);
        }
        if(tvNt100Count != null){
            int count = countRbeData(rbeDataList,"NT-100");
            tvNt100Count.setText("NT-100 : " + count);
        }
        if(tvNt120Count != null){
            int count = countRbeData(rbeDataList,"NT-120");
            tvNt120Count.setText("NT-120 : " + count);
        }
        if(tvCr70Count != null){
            int count = countRbeData(rbeDataList,"CR-70");
            tvCr70Count.setText("CR-70 : " + count);
        }
        if(tvMr100Count != null){
            int count = countRbeData(rbeDataList,"MR-100");
            tvMr100Count.setText("MR-100 : " + count);
        }
        if(tvMr120Count != null){
            int count = countRbeData(rbeDataList,"MR-120");
            tvMr120Count.setText("MR-120 : " + count);
        }
        if(tvIrtCount != null){
            int count = countRbeData(rbeDataList,"IRT-355");
            tvIrtCount.setText("IRT-355 : " + count);
        }

        if(tvKiha11Count != null){
            int count = countRbeData(rbeDataList,"KIHA-11");
            tvKiha11Count.setText("KIHA-11 : " + count);
        }
        if(tvKiha38Count != null){
            int count = countRbeData(rbeDataList,"KIHA-38");
            tvKiha38Count.setText("KIHA-38 : " + count);
        }
        if(tvKiha40Count != null){
            int count = countRbeData(rbeDataList,"KIHA-40");
            tvKiha40Count.setText("KIHA-40 : " + count);
        }
        if(tvKiha47Count != null){
            int count = countRbeData(rbeDataList,"KIHA-47");
            tvKiha47Count.setText("KIHA-47 : " + count);
        }
        if(tvKiha48Count != null){
            int count = countRbeData(rbeDataList,"KIHA-48");
            tvKiha48Count.setText("KIHA-48 : " + count);
        }
        if(tvKiha52Count != null){
            int count = countRbeData(rbeDataList,"KIHA-52");
            tvKiha52Count.setText("KIHA-52 : " + count);
        }
        if(tvKiha58Count != null){
            int count = countRbeData(rbeDataList,"KIHA-58");
            tvKiha58Count.setText("KIHA-58 : " + count);
        }

        // KIHA-141 and KIHA-142 differ only in the last digit, so neither search matches a type
        // containing the other.
        if(tvKiha141Count != null){
            int count = countRbeData(rbeDataList,"KIHA-141");
            tvKiha141Count.setText("KIHA-141 : " + count);
        }
        if(tvKiha142Count != null){
            int count = countRbeData(rbeDataList,"KIHA-142");
            tvKiha142Count.setText("KIHA-142 : " + count);
        }

        if(tvKiha180Count != null){
            int count = countRbeData(rbeDataList,"KIHA-180");
            tvKiha180Count.setText("KIHA-180 : " + count);
        }
        if(tvKiha181Count != null){
            int count = countRbeData(rbeDataList,"KIHA-181");
            tvKiha181Count.setText("KIHA-181 : " + count);
        }
        if(tvKiha182Count != null){
            int count = countRbeData(rbeDataList,"KIHA-182");
            tvKiha182Count.setText("KIHA-182 : " + count);
        }
        if(tvKiha183Count != null){
            int count = countRbeData(rbeDataList,"KIHA-183");
            tvKiha183Count.setText("KIHA-183 : " + count);
        }
        if(tvKiha184Count != null){
            int count = countRbeData(rbeDataList,"KIHA-184");
            tvKiha184Count.setText("KIHA-184 : " + count);
        }

        // Show the layout
        dataLayout.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.VISIBLE);
        titleLayout.setVisibility(View.VISIBLE);
        locoRecyclerView.setVisibility(View.VISIBLE);
        rbeRecyclerView.setVisibility(View.VISIBLE);
        // Hide the refresh indicator
        swipeRefreshLayout.setRefreshing(false);

        // Runs after the counters are filled so the badge reflects the message in the app list
        // that was just loaded.
        checkMessage();
    }

    /**
     * Decides the badge from the first app record's message and the "msg" preference. With no
     * stored text, it stores appMessage and shows the badge; stored text equal to the server
     * message hides it; different text is replaced by the server message and the badge shows.
     * Example: the first launch stores the default and shows the badge, the next load with server
     * text X stores X and shows it, and later loads with X hide it.
     */
    private void checkMessage(){
        // The badge text is fixed at 1; only its visibility changes.
        badge.setText("1");
        String notiMessage = appDataList.get(0).getMessage();
        Log.d("Message","Noti Message : " + notiMessage);
        SharedPreferences sharedPreferences = getSharedPreferences("AppData", Context.MODE_PRIVATE);
        String storeMessage = sharedPreferences.getString("msg", null);
        Log.d("StoreMessage","Store Message : " + storeMessage);
        if (storeMessage != null && !storeMessage.isEmpty()) {
            // Compare the notification message with the stored message
            if (storeMessage.equals(notiMessage)) {
                // If they match, hide the badge
                badge.setVisibility(View.GONE);
            } else {
                // If they don't match, update the stored message and show the badge
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("msg", notiMessage);
                editor.apply();
                badge.setVisibility(View.VISIBLE);
            }
        } else {
            // No message for now, store a new message and show the badge
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("msg", appMessage);
            editor.apply();
            badge.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Hides the badge before anything else, so a tap clears it even when nothing is stored; the
     * dialog shows whatever checkMessage last stored, which may still be appMessage rather than
     * the server message.
     */
    private void viewMessage(){
        badge.setVisibility(View.GONE);
        SharedPreferences sharedPreferences = getSharedPreferences("AppData", Context.MODE_PRIVATE);
        String storeMessage = sharedPreferences.getString("msg", null);
        if (storeMessage != null && !storeMessage.isEmpty()) {
            showAboutDialog("Announcement", storeMessage);
        }
    }
}
