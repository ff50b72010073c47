/*
 * Prepares each test with one bonded device whose socket output flows into a pipe, starts the
 * activity through Robolectric, and provides helpers to click views, drain what was written and
 * wait for toasts. The driver connects and reads on its own threads and reports through the main
 * looper, so tests wait with await rather than assume any order. Subclasses call start or
 * startAndChoosePrinter, then click, then sent.
 */
package com.renvevel.btprinttester;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/** One paired printer, played by Robolectric's Bluetooth shadows, and the app started as its launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public abstract class PrinterTestBase {
    protected BluetoothSocket socket;
    /** What the app wrote to the printer's socket. */
    private final PipedInputStream printed = new PipedInputStream(1 << 16);
    protected ActivityController<BluetoothPrinterMain> controller;
    protected BluetoothPrinterMain activity;

    @Before
    public void pairPrinter() throws IOException {
        // The static field outlives any activity, so onCreate must see null to build a fresh
        // driver.
        BluetoothPrinterMain.mBtp = null; // each test is a new start of the app's process
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:AA:BB:CC");
        shadowOf(printer).setName("Receipt Printer");
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        // choosePrinter lists exactly this set, so item 0 is this printer.
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singleton(printer)));
        // The shadow hands out one socket a test: this is the one the driver connects.
        socket = printer.createRfcommSocketToServiceRecord(UUID.randomUUID());
        // Every byte the app writes to the printer lands in printed.
        shadowOf(socket).setOutputStream(new PipedOutputStream(printed));
    }

    protected void start() {
        // setup() runs create, start and resume, so onCreate's printer dialog is already showing.
        controller = Robolectric.buildActivity(BluetoothPrinterMain.class).setup();
        activity = controller.get();
    }

    protected void startAndChoosePrinter() throws InterruptedException {
        start();
        // Clicking the item starts the driver's connect on its own thread; the toast shows that
        // the connect has finished.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        awaitToast("Connected to Receipt Printer");
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
    }

    protected byte[] sent() throws IOException {
        // This reads only what is already buffered, so it never waits. An empty pipe gives a
        // zero-length array, and each call drains the pipe, so the next call sees only later
        // writes.
        byte[] bytes = new byte[printed.available()];
        printed.read(bytes);
        return bytes;
    }

    protected static void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs the main looper until the driver's threads have done what the condition waits for. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // The loop makes up to 500 rounds of about 10 ms, roughly five seconds. Each idle()
        // delivers the messages that driver threads have posted to the main looper, which is how
        // their toasts appear. The final assert gives a late success one last chance before
        // failing with "timed out".
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
