package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordadex.findn.R;
import com.tordadex.findn.data.entity.SpotDevice;
import com.tordadex.findn.ui.activity.ControlActivity;
import com.tordadex.findn.ui.activity.GoogleMapActivity;

import java.util.ArrayList;
import java.util.List;

import app.callback.BleManager;
import io.reactivex.rxjava3.core.Observer;

/**
 * The device list of the main screen: one row per tag (category icon, name, state). A tap opens the
 * tag's screen (GoogleMapActivity, extra "address" = identifier); the last row adds a tag.
 */
public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.Holder> {
    public final Context context;
    public List<SpotDevice> devices = new ArrayList<>();
    /** Set by the main screen; the list does not report to it. */
    public Observer<?> listener;

    public DeviceAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // getItemCount adds one row, so the position just past the devices is the add row; with no
        // devices, position 0 is that row.
        if (position == getItemCount() - 1) {
            // The last row adds a tag: it opens the main screen's scanning dialog.
            holder.name.setText(R.string.add_tag);
            holder.icon.setImageResource(android.R.drawable.ic_input_add);
            // Clears a state text that a recycled holder may still carry from a device row.
            holder.status.setText(null);
            // The tap casts the context to ControlActivity, so this adapter must be built with
            // one; any other context throws ClassCastException here.
            holder.itemView.setOnClickListener(view -> ((ControlActivity) context).showScanningDialog());
            return;
        }
        SpotDevice device = devices.get(position);
        holder.name.setText(device.getDeviceName());
        holder.icon.setImageResource(categoryIcon(device.getDeviceCategory()));
        // Lost outranks the link state: a lost tag shows as lost even while connected.
        if (device.isLost()) {
            holder.status.setText(R.string.mark_lost_status);
        } else if (BleManager.getInstance().isConnectedByName(device.getIdentifier())) {
            holder.status.setText(R.string.signal_nearby);
        } else {
            holder.status.setText(R.string.activityspotSetting00031);
        }
        // The listener is set on every bind because holders are reused; it captures this row's
        // device.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(context, GoogleMapActivity.class);
            intent.putExtra("address", device.getIdentifier());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // Plus one for the add row, which shows even when the list is null.
        return (devices == null ? 0 : devices.size()) + 1;
    }

    /**
     * A null or unknown category gets the generic tag icon.
     */
    private static int categoryIcon(String category) {
        if (category == null) {
            return R.drawable.ic_category_tag;
        }
        switch (category) {
            case "Keys": return R.drawable.ic_category_keys;
            case "Car Keys": return R.drawable.ic_category_car_key;
            case "Remote": return R.drawable.ic_category_remote;
            case "Backpack": return R.drawable.ic_category_backpack;
            case "Luggage": return R.drawable.ic_category_luggage;
            case "Bike": return R.drawable.ic_category_bike;
            case "Wallet": return R.drawable.ic_category_wallet;
            default: return R.drawable.ic_category_tag;
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView status;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_category_icon);
            name = itemView.findViewById(R.id.tv_name);
            status = itemView.findViewById(R.id.tv_status);
        }
    }
}
