/*
 * Checks the activity's start-up path against the one paired printer: the ASCII screen in the
 * container, the picker dialog, a connect that succeeds or fails, a printer answer reaching a
 * toast, and the same driver surviving recreation.
 */
package com.renvevel.btprinttester;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.renvevel.BluetoothPrinter;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class BluetoothPrinterMainTest extends PrinterTestBase {
    @Test
    public void startShowsAsciiScreenOffersPairedPrinterAndConnects() throws Exception {
        start();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AsciiFragment);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog lists bonded device names, and PrinterTestBase pairs exactly one device, so
        // it is item 0.
        assertEquals("Receipt Printer", shadowOf(dialog).getItems()[0]);
        shadowOf(dialog).clickOnItem(0);
        awaitToast("Connected to Receipt Printer");
        // 3 is BluetoothPrinter.STATE_CONNECTED.
        assertEquals(3, BluetoothPrinterMain.mBtp.getState());
    }

    @Test
    public void failedConnectSaysSo() throws Exception {
        // Closing the socket that the driver will be handed makes its connect throw, so the driver
        // reports failure and falls back to STATE_NONE, which is 0.
        socket.close();
        start();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        awaitToast("Could not connect to Receipt Printer");
        assertEquals(0, BluetoothPrinterMain.mBtp.getState());
    }

    @Test
    public void batteryAnswerReachesTheUser() throws Exception {
        startAndChoosePrinter();
        click(R.id.btnBatteryStatus);
        assertArrayEquals(new byte[]{0x1F, 'B'}, sent());
        // This puts one byte on the socket's input; the driver's reader thread reads it and
        // reports it as a percentage.
        shadowOf(socket).getInputStreamFeeder().write(85);
        awaitToast("Battery: 85%");
    }

    @Test
    public void recreatedScreenUsesTheOneDriver() throws Exception {
        startAndChoosePrinter();
        BluetoothPrinter driver = BluetoothPrinterMain.mBtp;
        // recreate rebuilds the activity, but onCreate finds mBtp set and keeps it, so the old
        // connection still delivers the line feed to the pipe.
        controller.recreate();
        activity = controller.get();
        assertSame(driver, BluetoothPrinterMain.mBtp);
        click(R.id.btnPrintLineFeed);
        assertArrayEquals(new byte[]{0x0A}, sent());
        // As after the process was killed: the restored fragment must get the new driver.
        BluetoothPrinterMain.mBtp = null;
        controller.recreate();
        activity = controller.get();
        // The driver built by this creation never connected, so the bill click gives the toast and
        // writes no bytes.
        click(R.id.btnTestBill);
        assertEquals("Printer is not connected", ShadowToast.getTextOfLatestToast());
    }
}
