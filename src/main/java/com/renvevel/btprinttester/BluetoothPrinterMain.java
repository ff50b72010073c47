/*
 * Hosts the tester's screens: a single activity that owns one static printer driver, puts the
 * ASCII fragment in the container on a fresh start, and asks the user to choose a paired device
 * whenever the driver is idle. Fragments such as SetLogo copy the static driver when they are
 * constructed, so onCreate must set it before super.onCreate restores them. changeFragment swaps
 * screens through the activity stored in sActivity. The driver's reports arrive as Handler
 * messages and are shown as toasts on the main thread.
 */
package com.renvevel.btprinttester;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.renvevel.BluetoothPrinter;

public class BluetoothPrinterMain extends FragmentActivity {
    /** The one driver object: made before any fragment reads it, and never replaced. */
    public static BluetoothPrinter mBtp;
    /** The activity whose fragment manager changeFragment uses. */
    private static BluetoothPrinterMain sActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The driver is built only when none exists yet, so a recreated activity keeps the
        // existing driver and its open connection instead of starting over.
        if (mBtp == null) {
            // The handler holds only the application context, so the driver can outlive this
            // activity without keeping it alive.
            mBtp = new BluetoothPrinter(toastHandler(getApplicationContext()));
        }
        // Restored fragments are constructed here, after mBtp exists.
        super.onCreate(savedInstanceState);
        // This must be set before changeFragment runs below, because changeFragment reads
        // sActivity and would throw a NullPointerException on first start.
        sActivity = this;
        setContentView(R.layout.activity_main);
        // On a restore, the fragment manager has already recreated the earlier fragment, so adding
        // a new AsciiFragment would replace the user's screen.
        if (savedInstanceState == null) {
            changeFragment(R.id.container, new AsciiFragment(), false);
        }
        // The dialog shows only while the driver is idle: a connect in progress or finished skips
        // it, while a failed connect returns to STATE_NONE and asks again on the next creation.
        if (mBtp.getState() == BluetoothPrinter.STATE_NONE) {
            choosePrinter();
        }
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only while it still points here, so an activity that has already
        // registered itself keeps its entry.
        if (sActivity == this) {
            sActivity = null;
        }
        super.onDestroy();
    }

    /** Shows what the driver reports; it holds the application, not an activity that may go. */
    private static Handler toastHandler(final Context context) {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The driver's reports are plain text in msg.obj; the toast runs on the main
                // looper whichever thread sent the message.
                Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * Precondition: a live activity must have been created, because sActivity is null otherwise.
     * replace removes whatever fragment the container holds, and the back-stack entry lets Back
     * undo the swap. commit runs asynchronously, after the current main-looper work.
     */
    public static void changeFragment(int containerId, Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = sActivity.getSupportFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /** Offers the paired devices by name and connects the driver to the one chosen. */
    private void choosePrinter() {
        // The names are built in the array's own order, so the clicked index picks the matching
        // device whatever order the set gives.
        final BluetoothDevice[] devices = BluetoothAdapter.getDefaultAdapter().getBondedDevices()
                .toArray(new BluetoothDevice[0]);
        CharSequence[] names = new CharSequence[devices.length];
        for (int i = 0; i < devices.length; i++) {
            names[i] = devices[i].getName();
        }
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle("Pick a printer");
        b.setItems(names, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // connect returns at once; success or failure arrives later as a toast.
                mBtp.connect(devices[item]);
            }
        });
        b.show();
    }
}
