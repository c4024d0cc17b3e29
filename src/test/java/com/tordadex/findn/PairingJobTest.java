/*
 * Walks adding a tag end to end. It starts from a TagStandIn advertising "FINDNTAG" with a key
 * LocalServer gives for the account, then goes through ControlActivity's add row and the scan
 * dialog naming the product from the server. It continues through PairActivity's keys icon and
 * NamingActivity's name, ending at the TutorialActivity started last. The checks then look at the
 * tag's bound state, AppConfig's device map, the Room row and the server's device listing, all
 * keyed by the tag's identifier.
 */
package com.tordadex.findn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.AppDatabase;
import com.tordadex.findn.ui.activity.ControlActivity;
import com.tordadex.findn.ui.activity.NamingActivity;
import com.tordadex.findn.ui.activity.PairActivity;
import com.tordadex.findn.ui.activity.TutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import adapters.DeviceAdapter;
import app.callback.BleManager;
import tag.TagStandIn;

@RunWith(RobolectricTestRunner.class)
public class PairingJobTest {
    /** The add row, scan, the product from the server, connect, icon, name, bind frame, device/add, the tutorial. */
    @Test
    public void scanPairAndNameTagAddsItToAccount() throws Exception {
        String token = LocalServer.signedInWithBluetooth("pair@example.com");
        TagStandIn tag = new TagStandIn("C0:FF:EE:00:12:01", "FINDNTAG".getBytes(StandardCharsets.US_ASCII),
                LocalServer.tagKey(token));
        tag.advertise();
        ControlActivity main = Robolectric.buildActivity(ControlActivity.class).setup().get();

        // Zero lets the scan start at once instead of waiting out the refresh throttle.
        BleManager.getInstance().lastRefreshTime = 0; // the user opens the dialog after the throttle
        DeviceAdapter list = main.deviceAdapter;
        // The add row is the list's last item; a holder is made and bound there by hand so its
        // click listener is set.
        DeviceAdapter.Holder addRow = list.createViewHolder(main.binding.recyclerView, 0);
        list.bindViewHolder(addRow, list.getItemCount() - 1);
        addRow.itemView.performClick();
        // The dialog appears only once the scan and the product lookup have answered, so this
        // polls.
        LocalServer.await(() -> main.resultDialog != null && main.resultDialog.isShowing());
        TextView product = main.resultDialog.findViewById(R.id.result_content);
        assertEquals("FindN Tag", product.getText().toString());

        main.resultDialog.findViewById(R.id.dialog_button).performClick();
        PairActivity pair = LocalServer.next(main, PairActivity.class);
        pair.binding.keysIcon.performClick();
        NamingActivity naming = LocalServer.next(pair, NamingActivity.class);
        ((EditText) naming.binding.name).setText("House keys");
        naming.binding.buttonConfirm.performClick();

        // Naming finishes asynchronously; peek waits without taking the intent that the next line
        // reads.
        LocalServer.await(() -> shadowOf(naming).peekNextStartedActivity() != null);
        Intent back = shadowOf(naming).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(tag.isBound());
        String id = tag.identifier();
        assertEquals(id, back.getStringExtra("address"));
        assertEquals("House keys", AppConfig.getInstance().getDeviceMap().get(id).getDeviceName());
        // Choosing the keys icon on the pair screen is what stores the category "Keys".
        assertEquals("Keys", AppDatabase.getInstance().deviceDao().queryDevice(id).getDeviceCategory());
        assertTrue(LocalServer.post("findnapp/api/v2/device/self", null, token).contains("House keys"));
    }
}
