/*
 * Shows a list of Result records as rows with the name, the value formatted as currency and a
 * circle-cropped image loaded through the app's Picasso instance. Rows are inflated from
 * view_player_item, and each row's position label is always hidden. A tap on a row is passed to
 * the optional ItemClickListener, together with the row's adapter position.
 */
package com.torrifen.app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrifen.app.AppController;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.helpermodels.Result;
import com.torrifen.app.misc.CircleTransformation;

import java.util.List;

public class KingCandidatesAdapter extends RecyclerView.Adapter<KingCandidatesAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so a caller that edits this list must notify the adapter
     * before the rows change.
     */
    private List<Result> mData;
    private LayoutInflater mInflater;
    /**
     * Stays null until something assigns it, and onClick checks for null first, so with no
     * listener a tap on a row does nothing.
     */
    private ItemClickListener mClickListener;
    private Context ctx;

    // data is passed into the constructor
    public KingCandidatesAdapter(Context context, List<Result> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.ctx = context;

    }

    /**
     * Crops the image at result.getUrl() to a circle, sizes it to the ImageView, and shows the
     * person placeholder if loading fails.
     */
    private void loadImages(@NonNull Result result, ImageView userIcon) {
        AppController.getInstance().picasso().load(result.getUrl()).transform(new CircleTransformation())
                .fit().error(R.drawable.ic_placeholder_person).into(userIcon);
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_player_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Result record = mData.get(position);
        holder.nameView.setText(record.getName());

        holder.amountView.setText(Utilities.getCurrencyString(record.getValue()));
        // Hidden on every bind, so rows reused from another list never show a stale position.
        holder.positionView.setVisibility(View.GONE);
        loadImages(record, holder.iconView);
        // Bold is set on each bind rather than once in the holder; this keeps recycled rows
        // consistent, and every row ends up bold.
        holder.nameView.setTypeface(Typeface.DEFAULT_BOLD);
        holder.amountView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameView;
        TextView amountView;
        TextView positionView;
        ImageView iconView;


        ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.user_name);
            iconView = (ImageView) itemView.findViewById(R.id.user_icon);
            amountView = (TextView) itemView.findViewById(R.id.user_amount);
            positionView = (TextView) itemView.findViewById(R.id.user_position);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) if the row was removed
            // before the tap was handled, and that value is passed on unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // receives click events on the rows
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
