/*
 * Turns a list of image file paths into RecyclerView grid cells. onCreateViewHolder inflates
 * item_image for each cell, and onBindViewHolder has Glide load the path at that position into the
 * cell's ImageView. Each holder's click listener reads the adapter's listener field when the tap
 * happens, so a listener set after the cells exist still receives taps.
 */
package dev.max.background.juve;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Grid cells over the caller's path list, one item_image per path. A tap reports the cell's
 * position, which is also the path's index in the list.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private Context mContext;
    /**
     * The caller's list is kept by reference and read on every bind and count, so changes to it
     * are seen only after the caller notifies the adapter.
     */
    private List<String> mImagePaths;
    private ItemClickListener mClickListener;

    public ImageAdapter(Context context, List<String> imagePaths) {
        mContext = context;
        mImagePaths = imagePaths;
    }

    /**
     * May be called at any time because taps read the field when they happen; while it is null,
     * taps do nothing.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        mClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Glide decodes off the main thread and bound to mContext's lifecycle; binding a recycled
        // cell again replaces the earlier request on the same ImageView.
        Glide.with(mContext)
                .load(mImagePaths.get(position))
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return mImagePaths.size();
    }

    /**
     * Not static, so each holder reads mClickListener of the adapter that created it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        // getBindingAdapterPosition gives RecyclerView.NO_POSITION (-1) when the
                        // holder has no position at that moment, and that value is passed on
                        // unchanged.
                        mClickListener.onItemClick(getBindingAdapterPosition());
                    }
                }
            });
        }
    }
}
