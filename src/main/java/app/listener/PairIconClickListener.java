/*
 * Turns a tap on one of the icon choices on the pairing screen into a move to the naming screen.
 * Mode 0 goes back. Every other mode starts NamingActivity with an "icon" number and the pairing
 * screen's "address" as extras. No flags are set and the pairing screen is not finished, so it
 * stays on the stack and back from naming returns to it.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.tordadex.findn.ui.activity.NamingActivity;
import com.tordadex.findn.ui.activity.PairActivity;

public final class PairIconClickListener implements View.OnClickListener
{
    /**
     * mode is fixed at construction and sets both the branch and the icon number sent on; host
     * supplies the address each time a tap happens.
     */
    public final int mode; public final PairActivity host;

    public PairIconClickListener( PairActivity activity, int i) {
        mode = i; host = activity;
    }
    @Override
    public final void onClick(View view)
    {
        PairActivity pairActivity = host;
        switch ( mode)
        {
            case 0: {
                int i = PairActivity.DEFAULT_CODE;
                pairActivity.onBackPressed();
                break;
            }
            case 1: {
                int i = PairActivity.DEFAULT_CODE;
                pairActivity.getClass();
                Intent intent = new Intent(pairActivity, NamingActivity.class);
                intent.putExtra("icon", 1);
                // The address is read at tap time, so a change to the activity's address after the
                // listener is built is picked up.
                intent.putExtra("address", pairActivity.address);
                pairActivity.startActivity(intent);
                break;
            }
            case 2: {
                int i = PairActivity.DEFAULT_CODE;
                pairActivity.getClass();
                Intent intent = new Intent(pairActivity, NamingActivity.class);
                intent.putExtra("icon", 2);
                intent.putExtra("address", pairActivity.address);
                pairActivity.startActivity(intent);
                break;
            }
            case 3: {
                int i = PairActivity.DEFAULT_CODE;
                pairActivity.getClass();
                Intent intent = new Intent(pairActivity, NamingActivity.class);
                intent.putExtra("icon", 3);
                intent.putExtra("address", pairActivity.address);
                pairActivity.startActivity(intent);
                break;
            }
            case 4: {
                int i = PairActivity.DEFAULT_CODE;
                pairActivity.getClass();
                Intent intent = new Intent(pairActivity, NamingActivity.class);
                intent.putExtra("icon", 4);
                intent.putExtra("address", pairActivity.address);
                pairActivity.startActivity(intent);
                break;
            }
            case 5: {
                int i = PairActivity.DEFAULT_CODE;
                pairActivity.getClass();
                Intent intent = new Intent(pairActivity, NamingActivity.class);
                intent.putExtra("icon", 5);
                intent.putExtra("address", pairActivity.address);
                pairActivity.startActivity(intent);
                break;
            }
            case 6: {
                int i = PairActivity.DEFAULT_CODE;
                pairActivity.getClass();
                Intent intent = new Intent(pairActivity, NamingActivity.class);
                intent.putExtra("icon", 6);
                intent.putExtra("address", pairActivity.address);
                pairActivity.startActivity(intent);
                break;
            }
            case 7: {
                int i = PairActivity.DEFAULT_CODE;
                pairActivity.getClass();
                Intent intent = new Intent(pairActivity, NamingActivity.class);
                intent.putExtra("icon", 7);
                intent.putExtra("address", pairActivity.address);
                pairActivity.startActivity(intent);
                break;
            }
            default: {
                int i = PairActivity.DEFAULT_CODE;
                pairActivity.getClass();
                Intent intent = new Intent(pairActivity, NamingActivity.class);
                // This is the fallback: mode 8, and any mode outside 0 to 7 such as -1 or 12,
                // lands here and opens naming with icon 8.
                intent.putExtra("icon", 8);
                intent.putExtra("address", pairActivity.address);
                pairActivity.startActivity(intent);
                break; } }
    }
}
