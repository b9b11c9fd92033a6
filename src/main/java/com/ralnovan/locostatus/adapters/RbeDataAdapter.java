/*
 * Lists RbeData rows in a RecyclerView, each showing number and type, filters them by a search
 * string and opens a detail dialog on tap. rbeDataList holds the rows on screen and
 * rbeDataListFull the unfiltered set; every filter pass starts again from the full set, so
 * clearing a search brings all rows back. updateData gives both lists fresh copies of the new
 * data, and publishResults refills the shown list in place before the view is redrawn. The dialog
 * is built anew on each tap from the tapped item's fields.
 */
package com.ralnovan.locostatus.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnovan.locostatus.R;
import com.ralnovan.locostatus.datamodel.RbeData;

import java.util.ArrayList;
import java.util.List;

public class RbeDataAdapter extends RecyclerView.Adapter<RbeDataAdapter.RbeDataViewHolder> implements Filterable {

    /**
     * Rows on screen. Before updateData runs, this is the list passed to the constructor, so
     * publishResults clears and refills that same list.
     */
    private List<RbeData> rbeDataList;
    /**
     * Unfiltered set read by every filter pass and never changed by it.
     */
    private List<RbeData> rbeDataListFull;
    /**
     * Parent context for each detail dialog.
     */
    private Context context;

    public RbeDataAdapter(Context context, List<RbeData> rbeDataList) {
        this.context = context;
        this.rbeDataList = rbeDataList;
        // Because it is a copy, shrinking the shown list to 3 of 20 entries still leaves all 20
        // here for the next search.
        this.rbeDataListFull = new ArrayList<>(rbeDataList); // Initialize the full list
    }

    @NonNull
    @Override
    public RbeDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate the item layout and create and return the holder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rbe_data, parent, false);
        return new RbeDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RbeDataViewHolder holder, int position) {
        RbeData rbeData = rbeDataList.get(position);
        // Only number and type appear in the row; the other fields are shown in the dialog.
        holder.rbeNumberTextView.setText(rbeData.getRbeNumber());
        holder.rbeTypeTextView.setText(rbeData.getRbeType());

        // Set click listener for the item view
        holder.itemView.setOnClickListener(v -> showCustomDialog(rbeData));
    }

    @Override
    public int getItemCount() {
        return rbeDataList.size();
    }

    @SuppressLint("SetTextI18n")
    private void showCustomDialog(RbeData rbeData) {
        // A fresh Dialog per tap, closed by its close button.
        Dialog customDialog = new Dialog(context);
        customDialog.setContentView(R.layout.dialog_rbe_details);

        // Full screen width, height sized to the content.
        customDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Init views
        TextView tvRbeNo = customDialog.findViewById(R.id.tvRbeNo);
        TextView tvRbeType = customDialog.findViewById(R.id.tvRbeType);
        TextView tvOriginalNo = customDialog.findViewById(R.id.tvOriginalNo);
        TextView tvCoName = customDialog.findViewById(R.id.tvCoName);
        TextView tvConNumber = customDialog.findViewById(R.id.tvConNumber);
        TextView tvRbePrice = customDialog.findViewById(R.id.tvRbePrice);
        TextView tvArrDate = customDialog.findViewById(R.id.tvArrDate);
        TextView tvEngType = customDialog.findViewById(R.id.tvEngType);
        TextView tvTransType = customDialog.findViewById(R.id.tvTransType);
        TextView tvBogType = customDialog.findViewById(R.id.tvBogType);
        TextView tvReOrReh = customDialog.findViewById(R.id.tvReOrReh);
        TextView tvEngRepower = customDialog.findViewById(R.id.tvEngRepower);
        TextView tvTransRep = customDialog.findViewById(R.id.tvTransRep);
        TextView tvLength = customDialog.findViewById(R.id.tvLength);
        TextView tvWidth = customDialog.findViewById(R.id.tvWidth);
        TextView tvHeight = customDialog.findViewById(R.id.tvHeight);
        TextView tvTarWeight = customDialog.findViewById(R.id.tvTarWeight);
        TextView tvSeat = customDialog.findViewById(R.id.tvSeat);
        TextView tvBench = customDialog.findViewById(R.id.tvBench);
        TextView tvToilet = customDialog.findViewById(R.id.tvToilet);
        TextView tvRemark = customDialog.findViewById(R.id.tvRemark);
        ImageButton btnClose = customDialog.findViewById(R.id.btnClose);

        // Set text
        tvRbeNo.setText(rbeData.getRbeNumber());
        tvRbeType.setText(rbeData.getRbeType());
        tvOriginalNo.setText(rbeData.getOriginalRbeNo());
        tvCoName.setText(rbeData.getCompanyName());
        tvConNumber.setText(rbeData.getContractNo());
        // Price and unit are joined with no space between them.
        tvRbePrice.setText(rbeData.getPrice() + rbeData.getPriceUnit());
        tvArrDate.setText(rbeData.getArrivalDate());
        tvEngType.setText(rbeData.getEngineTypeAndSerialNumber());
        tvTransType.setText(rbeData.getTransmissionTypeAndSerialNumber());
        tvBogType.setText(rbeData.getBogieTypeAndSerialNumber());
        tvReOrReh.setText(rbeData.getRepowerOrRehab());
        tvEngRepower.setText(rbeData.getEngineTypeRepowered());
        tvTransRep.setText(rbeData.getTransmissionTypeRepowered());
        // Dimensions pass through String.valueOf so that setText receives text.
        tvLength.setText(String.valueOf(rbeData.getLength()));
        tvWidth.setText(String.valueOf(rbeData.getWidth()));
        tvHeight.setText(String.valueOf(rbeData.getHeight()));
        // Appends the unit, e.g. a tare weight of 48 shows as "48 TON".
        tvTarWeight.setText(rbeData.getTareWeight() + " TON");
        tvSeat.setText(rbeData.getSeats());
        tvBench.setText(rbeData.getBench());
        tvToilet.setText(rbeData.getToilet());
        tvRemark.setText(rbeData.getRemarks());

        // Set up the close button click listener
        btnClose.setOnClickListener(v -> customDialog.dismiss());

        customDialog.show();
    }

    // Update the data in the adapter
    public void updateData(List<RbeData> newRbeDataList) {
        // Separate copies for shown and full lists keep filtering from altering the full set, and
        // any previous filter is dropped until the next pass.
        this.rbeDataList = new ArrayList<>(newRbeDataList);
        this.rbeDataListFull = new ArrayList<>(newRbeDataList);
        notifyDataSetChanged(); // Notify the adapter that the data set has changed
    }

    @Override
    public Filter getFilter() {
        // One filter instance, created with the adapter, serves every call.
        return rbeDataFilter;
    }

    // Filter logic to search data
    private final Filter rbeDataFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<RbeData> filteredList = new ArrayList<>();

            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(rbeDataListFull); // If no filter, show the full list
            } else {
                // Lower-casing both sides makes the match case-insensitive, and trimming strips
                // edge spaces, e.g. "  D12 " becomes "d12". A constraint of only spaces trims to
                // empty, and every string contains the empty string.
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (RbeData item : rbeDataListFull) {
                    // Number and type must both be non-null here. An item is kept when either
                    // contains the pattern, e.g. "dmu" keeps every row whose type contains "DMU"
                    // in any case.
                    if (item.getRbeNumber().toLowerCase().contains(filterPattern) || item.getRbeType().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item); // Add matching items to the filtered list
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Mutates the list the adapter already holds instead of replacing it.
            rbeDataList.clear();
            // Unchecked cast; values is the List built in performFiltering.
            rbeDataList.addAll((List<RbeData>) results.values); // Update the displayed list
            notifyDataSetChanged(); // Refresh the adapter
        }
    };

    public static class RbeDataViewHolder extends RecyclerView.ViewHolder {
        TextView rbeNumberTextView, rbeTypeTextView;

        public RbeDataViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both views are found once per holder, then reused on every rebind.
            rbeNumberTextView = itemView.findViewById(R.id.rbeNumberTextView);
            rbeTypeTextView = itemView.findViewById(R.id.rbeTypeTextView);
        }
    }
}
