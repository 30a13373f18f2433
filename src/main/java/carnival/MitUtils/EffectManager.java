/*
 * Adapter of square text cells, one for each of settings.count effects. Each cell is itemSize
 * pixels, coloured with the textColorId resource and labelled with settings.label plus its number
 * counted from 1. A tap goes from the holder's onClick to select. select tells progressListener 1,
 * hands the position to effectListener, then tells progressListener 0.
 */
package carnival.MitUtils;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The effects list: one numbered square per effect. A tap hands the effect's position to the
 * EffectListener; the ProgressListener hears 1 while the effect is applied and 0 after.
 */
public class EffectManager extends RecyclerView.Adapter<EffectManager.EffectHolder> {
    public interface EffectListener {
        void onEffectSelected(int position);
    }

    public interface ProgressListener {
        void onProgressChanged(int progress);
    }

    public final EffectSettings settings;
    public final EffectListener effectListener;
    /**
     * Set through setProgressListener, not the constructor. select calls it with no null check, so
     * it must be set before the first tap.
     */
    public ProgressListener progressListener;
    public final int textColorId, itemSize;

    public EffectManager(EffectSettings settings, EffectListener effectListener, int textColorId,
                         int selectedColorId, int itemSize, boolean markSelected) {
        this.settings = settings;
        this.effectListener = effectListener;
        this.textColorId = textColorId;
        this.itemSize = itemSize;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @NonNull
    @Override
    public EffectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // Both sides are itemSize raw pixels, which makes the cells square.
        textView.setLayoutParams(new RecyclerView.LayoutParams(this.itemSize, this.itemSize));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ContextCompat.getColor(parent.getContext(), this.textColorId));
        return new EffectHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull EffectHolder holder, int position) {
        // With label FX, position 0 shows "FX 1" and position 33 shows "FX 34".
        holder.textView.setText(this.settings.label + " " + (position + 1));
    }

    private void select(int position) {
        // 1 is sent before and 0 after onEffectSelected returns, so any work that call does
        // directly falls between the two.
        this.progressListener.onProgressChanged(1);
        this.effectListener.onEffectSelected(position);
        this.progressListener.onProgressChanged(0);
    }

    @Override
    public int getItemCount() {
        return this.settings.count;
    }

    public class EffectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView textView;

        public EffectHolder(TextView textView) {
            super(textView);
            this.textView = textView;
            textView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time. It is -1 (RecyclerView.NO_POSITION) while the item
            // is being removed, and it is passed on unchanged.
            select(getAdapterPosition());
        }
    }
}
