/*
 * Tests the logo path: the change-logo button opens SetLogo on the back stack, the gallery pick
 * and its result reach the driver, and the bytes sent match setLogo's packing of a small image. It
 * also checks that AsciiFragment's dialogBox offers the same pick. Native graphics mode gives real
 * bitmap pixels and PNG encoding and decoding, so the image survives the trip through the content
 * resolver.
 */
package com.renvevel.btprinttester;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetLogoTest extends PrinterTestBase {
    private Object shown() {
        // Idling runs the pending asynchronous fragment commit before the container is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void assertGalleryPick(IntentForResult pick) {
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // A fragment's request carries the fragment's index in the upper 16 bits, so only the low
        // 16 bits hold the requested code.
        assertEquals(99, pick.requestCode & 0xffff);
    }

    @Test
    public void changeLogoOpensSetLogoAndBackReturns() throws Exception {
        startAndChoosePrinter();
        click(R.id.btnChangeLogo);
        assertTrue(shown() instanceof SetLogo);
        activity.onBackPressed();
        assertTrue(shown() instanceof AsciiFragment);
    }

    @Test
    public void pickedImageIsStoredInThePrinterAsDots() throws Exception {
        // 10 x 3 pixels, white but for two dark ones: the printer gets 16 columns of one byte.
        Bitmap image = Bitmap.createBitmap(10, 3, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.WHITE);
        image.setPixel(0, 0, Color.BLACK);
        // DKGRAY has every colour channel at 0x44, which is 68, so its luma of 68 × 1000 is below
        // 128 × 1000 and it prints as a dot, just like black.
        image.setPixel(9, 2, Color.DKGRAY);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");

        startAndChoosePrinter();
        // The stream is registered on the activity's resolver, which is the one SetLogo opens the
        // URI through.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        click(R.id.btnChangeLogo);
        // This lets the replace commit, so that btnPickImage exists before it is clicked.
        shown();
        click(R.id.btnPickImage);
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertGalleryPick(pick);
        // The activity forwards the result by its request code to SetLogo, which writes
        // synchronously on this thread, so sent() needs no await.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));

        // The width is (10+7)/8 = 2 units and the height (3+7)/8 = 1 unit of 8 dots. So the header
        // is 0x1C 'q' 1 followed by xL 2, xH 0, yL 1, yH 0, and then 2 × 8 × 1 = 16 dot bytes.
        byte[] expected = new byte[7 + 16];
        System.arraycopy(new byte[]{0x1C, 'q', 1, 2, 0, 1, 0}, 0, expected, 0, 7);
        // The pixel at (0,0) lands in byte 0 × 1 + 0/8 = 0, as bit 0x80 >> 0 = 0x80.
        expected[7] = (byte) 0x80;
        // The pixel at (9,2) lands in byte 9 × 1 + 2/8 = 9, as bit 0x80 >> 2 = 0x20.
        expected[7 + 9] = 0x20;
        assertArrayEquals(expected, sent());
        awaitToast("Logo sent to the printer");
    }

    @Test
    public void dialogBoxOffersTheGalleryPick() throws Exception {
        start();
        AsciiFragment fragment = (AsciiFragment) shown();
        // dialogBox is called directly; no button is clicked.
        fragment.dialogBox();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Pick a storage", dialog.getTitle());
        assertEquals("Select from Gallery", dialog.getItems()[0]);
        // Item 0 starts the same gallery pick that SetLogo's button starts.
        dialog.clickOnItem(0);
        assertGalleryPick(shadowOf(activity).getNextStartedActivityForResult());
    }
}
