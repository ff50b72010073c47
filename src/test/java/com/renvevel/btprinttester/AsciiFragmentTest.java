package com.renvevel.btprinttester;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Each button of the ASCII screen, clicked with the printer connected, against the bytes the printer gets. */
public class AsciiFragmentTest extends PrinterTestBase {
    private static final byte[] KANNADA_STYLE = {0x1B, 'E', 0, 0x1F, 'K', 1};

    private void assertSent(int button, byte... expected) throws Exception {
        click(button);
        assertArrayEquals(expected, sent());
    }

    private String sentText() throws Exception {
        return new String(sent(), StandardCharsets.ISO_8859_1);
    }

    private static byte[] concat(byte[] head, String text) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.writeBytes(head);
        bytes.writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
        return bytes.toByteArray();
    }

    @Test
    public void printLogoAndLineFeed() throws Exception {
        startAndChoosePrinter();
        assertSent(R.id.btnPrintLogo, (byte) 0x1C, (byte) 'p', (byte) 1, (byte) 0);
        assertSent(R.id.btnPrintLineFeed, (byte) 0x0A);
    }

    @Test
    public void printTextSendsTheTextAsTyped() throws Exception {
        startAndChoosePrinter();
        ((EditText) activity.findViewById(R.id.txt)).setText("  Hello printer ");
        click(R.id.btnPrintText);
        assertEquals("  Hello printer ", sentText());
    }

    @Test
    public void blankTextAndTestBillPrintTheEnglishBill() throws Exception {
        startAndChoosePrinter();
        ((EditText) activity.findViewById(R.id.txt)).setText(" \n ");
        click(R.id.btnPrintText);
        String bill = sentText();
        assertTrue(bill, bill.startsWith("\u001Cp\u0001\u0000\u001Ba\u0001CASH BILL\n\u001Ba\u0000Date: 31-05-2017"));
        assertTrue(bill, bill.endsWith("Net Amt: 70.00\nPayment Mode: CASH\n\n\n"));
        click(R.id.btnTestBill);
        assertEquals(bill, sentText());
    }

    @Test
    public void testBillWhileNotConnectedSendsNothing() throws Exception {
        start();
        click(R.id.btnTestBill);
        assertEquals("Printer is not connected", ShadowToast.getTextOfLatestToast());
        assertEquals(0, sent().length);
    }

    @Test
    public void printAsciiTextSwitchesToKannadaAndSendsEightBitCodes() throws Exception {
        startAndChoosePrinter();
        ((EditText) activity.findViewById(R.id.txt)).setText("P\u00C0 \u00A5\u00C9");
        click(R.id.btnPrintAsciiText);
        assertArrayEquals(new byte[]{0x1B, 'E', 0, 0x1F, 'K', 1, 'P', (byte) 0xC0, ' ', (byte) 0xA5, (byte) 0xC9}, sent());
    }

    @Test
    public void aksharamaleFillsTheEditBoxAndPrintsTheSameText() throws Exception {
        startAndChoosePrinter();
        click(R.id.btnPrintKnAksharamale);
        String shown = ((EditText) activity.findViewById(R.id.txt)).getText().toString();
        assertTrue(shown.startsWith("C D E F G H I\u00C4 J"));
        assertArrayEquals(concat(KANNADA_STYLE, shown), sent());
    }

    @Test
    public void fontStyleIsOneOfThree() throws Exception {
        startAndChoosePrinter();
        assertSent(R.id.btnSetFontkannada, KANNADA_STYLE);
        assertSent(R.id.btnSetFontBold, (byte) 0x1B, (byte) 'E', (byte) 1, (byte) 0x1F, (byte) 'K', (byte) 0);
        assertSent(R.id.btnSetFontRegular, (byte) 0x1B, (byte) 'E', (byte) 0, (byte) 0x1F, (byte) 'K', (byte) 0);
    }

    @Test
    public void fontSizes() throws Exception {
        startAndChoosePrinter();
        assertSent(R.id.btnSetFontNormal, (byte) 0x1D, (byte) '!', (byte) 0x00);
        assertSent(R.id.btnSetFontDoubleWidth, (byte) 0x1D, (byte) '!', (byte) 0x10);
        assertSent(R.id.btnSetFontDoubleHeight, (byte) 0x1D, (byte) '!', (byte) 0x01);
        assertSent(R.id.btnSetFontDoubleWidthAndHeight, (byte) 0x1D, (byte) '!', (byte) 0x11);
    }

    @Test
    public void alignment() throws Exception {
        startAndChoosePrinter();
        assertSent(R.id.btnCenterAlign, (byte) 0x1B, (byte) 'a', (byte) 1);
        assertSent(R.id.btnLeftAlign, (byte) 0x1B, (byte) 'a', (byte) 0);
    }

    @Test
    public void numberArtPrintsTheFigureLineByLine() throws Exception {
        startAndChoosePrinter();
        click(R.id.btnNumber);
        String figure = sentText();
        assertEquals("          #   \n         ##   \n        # #   \n", figure.substring(0, 45));
        assertEquals(7 * 15, figure.length());
        click(R.id.btnNumber1);
        String second = sentText();
        assertEquals(8 * 16 + 1, second.length());
        assertTrue(second.endsWith("      (_)(_)(_)\n\n"));
    }

    @Test
    public void aboutDriverNamesTheConnectedPrinter() throws Exception {
        startAndChoosePrinter();
        click(R.id.btnAbtDriver);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Receipt Printer"));
    }

    @Test
    public void paperStatusAsksThePrinterAndReportsItsAnswer() throws Exception {
        startAndChoosePrinter();
        assertSent(R.id.btnPaperStatus, (byte) 0x10, (byte) 0x04, (byte) 4);
        shadowOf(socket).getInputStreamFeeder().write(0x12 | 0x0C);
        awaitToast("Paper near its end");
    }

    @Test
    public void autoSwitchOffSendsTheChosenMinutes() throws Exception {
        startAndChoosePrinter();
        SeekBar seekBar = activity.findViewById(R.id.seekBar1);
        seekBar.setProgress(300);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals("Auto switch off idle Minutes: 300", ((TextView) activity.findViewById(R.id.tvSeekBar)).getText().toString());
        ((CheckBox) activity.findViewById(R.id.checkBox1)).setChecked(true);
        assertSent(R.id.btnEnableAutoSwitchOff, (byte) 0x1F, (byte) 'A', (byte) 1, (byte) 44, (byte) 1);
        assertSent(R.id.btnDisableAutoSwitchOff, (byte) 0x1F, (byte) 'D');
    }
}
