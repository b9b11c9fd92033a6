/*
 * Lists LocoData rows in a RecyclerView, lets a search narrow them, and opens a detail dialog when
 * a row is tapped. Two lists are kept: locoDataList is what the rows show, and locoDataListFull is
 * the unfiltered set that every filter pass reads from, so a wider search after a narrow one
 * brings rows back. updateData resets both lists to fresh copies, and the filter rebuilds the
 * shown list from the full one before asking the view to redraw. The engine-type column is hidden
 * when the adapter's Context is MainActivity.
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

import com.ralnovan.locostatus.MainActivity;
import com.ralnovan.locostatus.R;
import com.ralnovan.locostatus.datamodel.LocoData;

import java.util.ArrayList;
import java.util.List;

public class LocoDataAdapter extends RecyclerView.Adapter<LocoDataAdapter.LocoDataViewHolder> implements Filterable {
    /**
     * Rows currently shown. Until updateData runs, this is the caller's own list, and
     * publishResults clears and refills that list in place.
     */
    private List<LocoData> locoDataList;
    /**
     * Unfiltered set, taken at construction and at each updateData; filtering reads it and never
     * changes it.
     */
    private List<LocoData> locoDataListFull;
    /**
     * Decides engine-type visibility and is the parent of every detail dialog.
     */
    private Context context;


    public LocoDataAdapter(Context context, List<LocoData> locoDataList) {
        this.context = context;
        this.locoDataList = locoDataList;
        // A separate copy, so clearing the shown list leaves the full set intact. Example: with 10
        // locos and a search matching 2, the shown list shrinks to 2 while this copy keeps all 10.
        this.locoDataListFull = new ArrayList<>(locoDataList);
    }

    @NonNull
    @Override
    public LocoDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loco_data, parent, false);
        return new LocoDataViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull LocoDataViewHolder holder, int position) {


        LocoData locoData = locoDataList.get(position);
        // The row label is the letter prefix joined to the number, the same form the dialog's
        // first field uses.
        holder.locoNumberTextView.setText(locoData.getLocoLetter() + locoData.getLocoNumber());
        holder.couplerTextView.setText(locoData.getCouplerType());
        holder.engTypeTextView.setText(locoData.getEngineTypeOriginal());

        // Set visibility of the engine type view based on the activity
        if (context instanceof MainActivity) {
            holder.engTypeTextView.setVisibility(View.GONE);
        } else {
            holder.engTypeTextView.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on every bind and captures this position's LocoData, so a
        // recycled row opens the dialog for the item it now shows.
        holder.itemView.setOnClickListener(view -> { showCustomDialog(locoData); });
    }

    @Override
    public int getItemCount() {
        return locoDataList.size();
    }

    @SuppressLint("SetTextI18n")
    private void showCustomDialog(LocoData locoData) {
        // A new Dialog is built on each tap, and the close button dismisses it.
        Dialog customDialog = new Dialog(context);
        customDialog.setContentView(R.layout.dialog_loco_details);

        // Stretches the window to the full width while its height follows the content.
        customDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Init Text View
        TextView tvLocoNo = customDialog.findViewById(R.id.tvLocoNo);
        TextView tvCompany = customDialog.findViewById(R.id.tvCompany);
        TextView tvCountry = customDialog.findViewById(R.id.tvCountry);
        TextView tvPtsDate = customDialog.findViewById(R.id.tvPtsDate);
        TextView tvPcNumber = customDialog.findViewById(R.id.tvPcNumber);
        TextView tvPcDate = customDialog.findViewById(R.id.tvPcDate);
        TextView tvEtOriginal = customDialog.findViewById(R.id.tvEtOriginal);
        TextView tvTtOriginal = customDialog.findViewById(R.id.tvTtOriginal);
        TextView tvCoupType = customDialog.findViewById(R.id.tvCoupType);
        TextView tvMlDate = customDialog.findViewById(R.id.tvMlDate);
        TextView tvReOrRehab = customDialog.findViewById(R.id.tvReOrRehab);
        TextView tvEtRepower = customDialog.findViewById(R.id.tvEtRepower);
        TextView tvPrice = customDialog.findViewById(R.id.tvPrice);
        TextView tvPurYear = customDialog.findViewById(R.id.tvPurYear);
        TextView tvTareWeight = customDialog.findViewById(R.id.tvTareWeight);
        TextView tvLife = customDialog.findViewById(R.id.tvLife);
        ImageButton btnClose = customDialog.findViewById(R.id.btnClose);

        // Set text to the data text view
        tvLocoNo.setText(locoData.getLocoLetter() + locoData.getLocoNumber());
        tvCompany.setText(locoData.getCompany());
        tvCountry.setText(locoData.getCountry());
        tvPtsDate.setText(locoData.getPutIntoServiceDate());
        tvPcNumber.setText(locoData.getPurchasedContractNo());
        tvPcDate.setText(locoData.getPurchasedDate());
        tvEtOriginal.setText(locoData.getEngineTypeOriginal());
        tvTtOriginal.setText(locoData.getTransmissionTypeOriginal());
        tvCoupType.setText(locoData.getCouplerType());
        tvMlDate.setText(locoData.getMidLifeDate());
        tvReOrRehab.setText(locoData.getRepowerOrRehab());
        tvEtRepower.setText(locoData.getEngineTypeRepowered());
        tvPrice.setText(locoData.getPriceInThousand() + locoData.getPriceUnit());
        // String.valueOf turns the year into text before setText.
        tvPurYear.setText(String.valueOf(locoData.getPurchasedYear()));
        // Units are appended as plain text, e.g. a tare weight of 72 shows as "72 TON" and a life
        // of 35 as "35 Years".
        tvTareWeight.setText(locoData.getTareWeight() + " TON");
        tvLife.setText(locoData.getLife() + " Years");

        // Set up the close button click listener
        btnClose.setOnClickListener(v -> customDialog.dismiss());

        customDialog.show();
    }


    // Update Data
    public void updateData(List<LocoData> newLocoDataList) {
        // Both lists get their own copies, so filtering the shown list cannot touch the full set,
        // and neither shares the caller's list. Any earlier filter is dropped until the filter
        // runs again.
        this.locoDataList = new ArrayList<>(newLocoDataList);
        this.locoDataListFull = new ArrayList<>(newLocoDataList);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // The same Filter instance is returned on every call.
        return locoFilter;
    }


    private Filter locoFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<LocoData> filteredList = new ArrayList<>();

            // A null or empty constraint restores the whole full set.
            if (constraint == null || constraint.length() == 0) {
                // If no constraint is provided, show the entire full list
                filteredList.addAll(locoDataListFull);
            } else {
                // Matching is a case-insensitive substring test. A constraint of only spaces trims
                // to an empty pattern, which every item contains, so all rows stay. Letter and
                // coupler type must be non-null, or toLowerCase throws; a loco without a number
                // is matched on the other two.
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (LocoData item : locoDataListFull) {
                    // A match on any one of the three fields keeps the item, and each item is
                    // added at most once. Example: pattern "12" keeps a loco with letter "D" and
                    // number "1205" through its number.
                    if (item.getLocoLetter().toLowerCase().contains(filterPattern) ||
                            (item.getLocoNumber() != null && item.getLocoNumber().toLowerCase().contains(filterPattern)) ||
                            item.getCouplerType().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Clears and refills the existing list object, so the reference the adapter holds
            // stays the same and getItemCount reads the new size.
            locoDataList.clear();
            // Raw cast; values holds the List built in performFiltering.
            locoDataList.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    public static class LocoDataViewHolder extends RecyclerView.ViewHolder {
        TextView locoNumberTextView, couplerTextView, engTypeTextView;

        public LocoDataViewHolder(@NonNull View itemView) {
            super(itemView);
            // All three views are looked up once per holder and reused on every rebind.
            locoNumberTextView = itemView.findViewById(R.id.locoNoTextView);
            couplerTextView = itemView.findViewById(R.id.couplerTextView);

            // Engine Type
            engTypeTextView = itemView.findViewById(R.id.engTypeTextView);
        }
    }

}
