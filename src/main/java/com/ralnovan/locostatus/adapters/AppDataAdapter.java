/*
 * Shows a list of AppData entries in a RecyclerView, one row per entry with its name and version.
 * Each holder inflates the row layout once and looks up its two text views, and each bind only
 * copies the entry's strings into them. The list given to the constructor is kept by reference,
 * while updateData swaps in its own copy and redraws every row.
 */
package com.ralnovan.locostatus.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnovan.locostatus.R;
import com.ralnovan.locostatus.datamodel.AppData;

import java.util.ArrayList;
import java.util.List;

public class AppDataAdapter extends RecyclerView.Adapter<AppDataAdapter.AppDataViewHolder> {

    private List<AppData> appDataList;

    public AppDataAdapter(List<AppData> appDataList) {
        this.appDataList = appDataList;
    }

    @NonNull
    @Override
    public AppDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_data, parent, false);
        return new AppDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AppDataViewHolder holder, int position) {
        AppData appData = appDataList.get(position);
        holder.appNameTextView.setText(appData.getAppName());
        holder.appVersionTextView.setText(appData.getAppVersion());
    }

    @Override
    public int getItemCount() {
        return appDataList.size();
    }

    // Update Data
    public void updateData(List<AppData> newAppDataList) {
        // Copying means later edits to the caller's list stay unseen until updateData is called
        // again.
        this.appDataList = new ArrayList<>(newAppDataList);
        notifyDataSetChanged();
    }

    public static class AppDataViewHolder extends RecyclerView.ViewHolder {
        TextView appNameTextView, appVersionTextView;

        public AppDataViewHolder(@NonNull View itemView) {
            super(itemView);
            // Lookups run once per holder, so rebinding a recycled row skips findViewById.
            appNameTextView = itemView.findViewById(R.id.appNameTextView);
            appVersionTextView = itemView.findViewById(R.id.appVersionTextView);
        }
    }
}
