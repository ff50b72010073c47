/*
 * Builds a printer-test screen whose buttons each call into one shared BluetoothPrinter instance,
 * mBtp. Setter buttons only change font style, font size, alignment or the auto switch-off on that
 * object; print buttons send text, a logo, line feeds or fixed sample layouts, and
 * printEnglishBill and printsamplebill interleave setter and print calls themselves. onCreateView
 * inflates the layout and calls initControls once per view, which finds every widget and wires its
 * listener before any tap can reach it. The seek bar writes the shared minutes field and the
 * switch-off button later reads it together with the checkbox. Print failures are caught and only
 * logged with printStackTrace, so nothing about them reaches the user.
 */
package com.renvevel.btprinttester;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.renvevel.BluetoothPrinter;
import com.renvevel.BtpCommands;

/**
 * Holds no printer state of its own apart from the seek-bar minutes; every action goes through
 * mBtp, so the printer connection and its settings live outside this class and are shared with
 * anything else holding the same object.
 */
public class AsciiFragment extends Fragment {
    /**
     * Copied from the static BluetoothPrinterMain.mBtp when the fragment instance is constructed,
     * so if that static is assigned a new object later, this fragment keeps calling the old one.
     */
    private BluetoothPrinter mBtp = BluetoothPrinterMain.mBtp;
    /**
     * Request code passed to startActivityForResult in dialogBox; the picked image comes back
     * through the fragment's activity-result callback tagged with this value.
     */
    static final int RESULT_LOAD_IMAGE = 99;
    private EditText mEdit;
    /**
     * The 1440 start value never reaches a printer call through the code shown, because
     * initControls overwrites it with the seek bar's current progress before any button can read
     * it.
     */
    private int minutes = 1440;
    private CheckBox cbVolatile;
    private TextView tvSeekBar;

    public AsciiFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; inflating into it here as well would try to add it twice.
        View view = inflater.inflate(R.layout.ascii_layout, container, false);
        // All widget lookups and listeners are set up here, before the view is returned, so every
        // handler below can assume mEdit, cbVolatile and tvSeekBar are already assigned.
        initControls(view);
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Each find and listener below needs its id to exist in ascii_layout; a missing id makes
     * findViewById return null and the following setOnClickListener throws, failing onCreateView.
     */
    private void initControls(View view) {
        // Shared text box: the print-text and ASCII buttons read it on each click, and the
        // aksharamale button overwrites it.
        mEdit = (EditText) view.findViewById(R.id.txt);

        Button btnPrintLogo = (Button) view.findViewById(R.id.btnPrintLogo);
        btnPrintLogo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mBtp.printLogo();
            }
        });

        Button btnPrintLineFeed = (Button) view.findViewById(R.id.btnPrintLineFeed);
        btnPrintLineFeed.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mBtp.printLineFeed();
            }
        });

        // Prints whatever is typed; if the box holds only whitespace it prints the built-in
        // English bill instead.
        Button btnPrintText = (Button) view.findViewById(R.id.btnPrintText);
        btnPrintText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String str = mEdit.getText().toString();
                try {
                    // trim() is used only for the test, while the untrimmed string is what gets
                    // printed, so typed leading and trailing spaces still reach the printer; for
                    // example "   " trims to length 0 and falls to the bill.
                    if (str.trim().length() > 0) {
                        mBtp.printText(str);
                    }else{
                        // printEnglishBill checks the connection itself and shows a toast when
                        // disconnected, so this branch needs no connection check of its own.
                        printEnglishBill();
                    }
                } catch (Exception ex) {
                    // Errors are only written to the log; the user gets no message when the text
                    // fails to print.
                    ex.printStackTrace();
                }
            }
        });

        // Sends the box contents through printAsciiText after switching to the FONT_KANNADA style,
        // so the bytes are read against that font. Unlike the plain text button, an empty box is
        // not replaced by a sample.
        Button btnPrintAsciiText = (Button) view.findViewById(R.id.btnPrintAsciiText);
        btnPrintAsciiText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String str = mEdit.getText().toString();
                // The style is set before printing and nothing in this handler restores it, so a
                // later plain print call made through mBtp runs after this setter unless another
                // style button is pressed first.
                mBtp.setPrintFontStyle(BtpCommands.FONT_KANNADA);
                try {
                    mBtp.printAsciiText(str);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // Fills the edit box with a long fixed literal, then sets the FONT_KANNADA style and
        // prints a literal through printAsciiText.
        Button btnPrintKnAksharamale = (Button) view.findViewById(R.id.btnPrintKnAksharamale);
        btnPrintKnAksharamale.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Shown in the box so the content can be seen and reprinted with the ASCII button;
                // the text is a literal in the source and is not read from any resource.
                mEdit.setText("C D E F G H I\u00C4 J K L M N O CA CB\n\n" +
                        "P\u00C0 R U\u00C0 W\u00C0 k \n" +
                        "Z\u00C0 b\u00C0 d g\u00C0h\u00C4 Y \n" +
                        "l o\u00C0 q\u00C0 qs\u00C0 u\u00C1 t \n" +
                        "v\u00C0 x\u00C0 z\u00C0 zs\u00C0 \u00A3\u00C0 \n" +
                        "\u00A5\u00C0 \u00A5s\u00C0 \u00A8\u00C1 \u00A8s\u00C0 \u00AA\u00C0\u00C4 \n" +
                        "Ai\u00C0\u00C4 \u00AE \u00AA\u00C0 \u00B1\u00C0 \u00B5\u00C0 \u00B8\u00C0 \u00BA\u00C0 \u00BC\u00C0 \n\n" +
                        "P\u00EF P\u00C0 P\u00C1 Q Q\u00C3 P\u00C0\u00C4 P\u00C0\u00C8 P\u00C9 P\u00C9\u00C3 P\u00C9\u00CA P\u00C9\u00C6 " +
                        "P\u00C9\u00C6\u00C3 P\u00CB P\u00C0A P\u00C0B \n" +
                        "S\u00EF R S\u00C1 T T\u00C3 R\u00C4 R\u00C6 R\u00C8 S\u00C9 S\u00C9\u00C3 S\u00C9\u00CA S\u00C9\u00C6 S\u00C9\u00C6\u00C3 S\u00CB RA RB\n" +
                        "U\u00EF U\u00C0 U\u00C1 V V\u00C3 U\u00C0\u00C4 U\u00C0\u00C6 U\u00C0\u00C8 U\u00C9 U\u00C9\u00C3 U\u00C9\u00CA U\u00C9\u00C6 U\u00C9\u00C6\u00C3 U\u00CB U\u00C0A U\u00C0B\n" +
                        "W\u00EF W\u00C0 W\u00C1 X X\u00C3 W\u00C0\u00C4 W\u00C0\u00C6 W\u00C0\u00C8 W\u00C9 W\u00C9\u00C3 W\u00C9\u00CA W\u00C9\u00C6 W\u00C9\u00C6\u00C3 W\u00CB W\u00C0A W\u00C0B\n\n" +
                        "Z\u00EF Z\u00C0 Z\u00C1 a a\u00C3 Z\u00C0\u00C4 Z\u00C0\u00C6 Z\u00C0\u00C8 Z\u00C9 Z\u00C9\u00C3 Z\u00C9\u00CA Z\u00C9\u00C6 Z\u00C9\u00C6\u00C3 Z\u00CB Z\u00C0A Z\u00C0B\n" +
                        "b\u00EF b\u00C0 b\u00C1 c c\u00C3 b\u00C0\u00C4 b\u00C0\u00C6 b\u00C0\u00C8 b\u00C9 b\u00C9\u00C3 b\u00C9\u00CA b\u00C9\u00C6 b\u00C9\u00C6\u00C3 b\u00CB b\u00C0A b\u00C0B\n" +
                        "e\u00EF d e\u00C1 f f\u00C3 d\u00C4 d\u00C6 d\u00C8 e\u00C9 e\u00C9\u00C3 e\u00C9\u00CA e\u00C9\u00C6 e\u00C9\u00C6\u00C3 e\u00CB dA dB\n" +
                        "g\u00C0hi\u00EF g\u00C0h\u00C4 g\u00C0hi\u00C1 jh\u00C4 jh\u00C4\u00C3 g\u00C0h\u00C4\u00C4 g\u00C0h\u00C4\u00C6 g\u00C0h\u00C4\u00C8 g\u00C9h\u00C4 g\u00C9h\u00C4\u00C3 g\u00C9h\u00C4\u00CA " +
                        "g\u00C9h\u00C6 g\u00C9h\u00C6\u00C3 g\u00C0hi\u00CB g\u00C0h\u00C4A g\u00C0h\u00C4B\n\n" +
                        "m\u00EF l m\u00C1 n n\u00C3 l\u00C4 l\u00C6 l\u00C8 m\u00C9 m\u00C9\u00C3 m\u00C9\u00CA m\u00C9\u00C6 m\u00C9\u00C6\u00C3 " +
                        "m\u00CB lA lB\n" +
                        "o\u00EF o\u00C0 o\u00C1 p p\u00C3 o\u00C0\u00C4 o\u00C0\u00C6 o\u00C0\u00C8 o\u00C9 o\u00C9\u00C3 o\u00C9\u00CA o\u00C9\u00C6 o\u00C9\u00C6\u00C3 o\u00CB o\u00C0A o\u00C0B \n" +
                        "q\u00EF q\u00C0 q\u00C1 r r\u00C3 q\u00C0\u00C4 q\u00C0\u00C6 q\u00C0\u00C8 q\u00C9 q\u00C9\u00C3 q\u00C9\u00CA q\u00C9\u00C6 q\u00C9\u00C6\u00C3 q\u00CB q\u00C0A q\u00C0B \n" +
                        "qs\u00EF qs\u00C0 qs\u00C1 r\u00FC r\u00FC\u00C3 qs\u00C0\u00C4 qs\u00C0\u00C6 qs\u00C0\u00C8 qs\u00C9 qs\u00C9\u00C3 qs\u00C9\u00CA qs\u00C9\u00C6 qs\u00C9\u00C6\u00C3 qs\u00CB qs\u00C0A qs\u00C0B\n" +
                        "u\u00EF t u\u00C1 t\u00C2 t\u00C2\u00C3 t\u00C4 t\u00C6 t\u00C8 u\u00C9 u\u00C9\u00C3 u\u00C9\u00CA u\u00C9\u00C6 u\u00C9\u00C6\u00C3 u\u00CB tA tB \n\n" +
                        "v\u00EF v\u00C0 v\u00C1 w w\u00C3 v\u00C0\u00C4 v\u00C0\u00C6 v\u00C0\u00C8 v\u00C9 v\u00C9\u00C3 v\u00C9\u00CA v\u00C9\u00C6 v\u00C9\u00C6\u00C3 v\u00CB v\u00C0A v\u00C0B\n" +
                        "x\u00EF x\u00C0 x\u00C1 y y\u00C3 x\u00C0\u00C4 x\u00C0\u00C6 x\u00C0\u00C8 x\u00C9 x\u00C9\u00C3 x\u00C9\u00CA x\u00C9\u00C6 x\u00C9\u00C6\u00C3 x\u00CB x\u00C0A x\u00C0B\n" +
                        "z\u00EF z\u00C0 z\u00C1 \u00A2 \u00A2\u00C3 z\u00C0\u00C4 z\u00C0\u00C6 z\u00C0\u00C8 z\u00C9 z\u00C9\u00C3 z\u00C9\u00CA z\u00C9\u00C6 z\u00C9\u00C6\u00C3 z\u00CB z\u00C0A z\u00C0B\n" +
                        "zs\u00EF zs\u00C0 zs\u00C1 \u00A2\u00FC \u00A2\u00FC\u00C3 zs\u00C0\u00C4 zs\u00C0\u00C6 zs\u00C0\u00C8 zs\u00C9 zs\u00C9\u00C3 zs\u00C9\u00CA " +
                        "zs\u00C9\u00C6 zs\u00C9\u00C6\u00C3 zs\u00CB zs\u00C0A zs\u00C0B\n" +
                        "\u00A3\u00EF \u00A3\u00C0 \u00A3\u00C1 \u00A4 \u00A4\u00C3 \u00A3\u00C0\u00C4 \u00A3\u00C0\u00C6 \u00A3\u00C0\u00C8 \u00A3\u00C9 \u00A3\u00C9\u00C3 \u00A3\u00C9\u00CA \u00A3\u00C9\u00C6 \u00A3\u00C9\u00C6\u00C3 " +
                        "\u00A3\u00CB \u00A3\u00C0A \u00A3\u00C0B\n\n" +
                        "\u00A5\u00EF \u00A5\u00C0 \u00A5\u00C1 \u00A6 \u00A6\u00C3 \u00A5\u00C0\u00C4 \u00A5\u00C0\u00C6 \u00A5\u00C0\u00C8 \u00A5\u00C9 \u00A5\u00C9\u00C3 \u00A5\u00C9\u00CA \u00A5\u00C9\u00C6 \u00A5\u00C9\u00C6\u00C3 " +
                        "\u00A5\u00CB \u00A5\u00C0A \u00A5\u00C0B\n" +
                        "\u00A5s\u00EF \u00A5s\u00C0 \u00A5s\u00C1 \u00A6\u00FC \u00A6\u00FC\u00C3 \u00A5s\u00C0\u00C4 \u00A5s\u00C0\u00C6 \u00A5s\u00C0\u00C8 \u00A5s\u00C9 \u00A5s\u00C9\u00C3 \u00A5s\u00C9\u00CA " +
                        "\u00A5s\u00C9\u00C6 \u00A5s\u00C9\u00C6\u00C3 \u00A5s\u00CB \u00A5s\u00C0A \u00A5s\u00C0B\n" +
                        "\u00A8\u00EF \u00A7 \u00A8\u00C1 \u00A9 \u00A9\u00C3 \u00A7\u00C4 \u00A7\u00C6 \u00A7\u00C8 \u00A8\u00C9 \u00A8\u00C9\u00C3 \u00A8\u00C9\u00CA \u00A8\u00C9\u00C6 \u00A8\u00C9\u00C6\u00C3 \u00A8\u00CB \u00A7A \u00A7B \n" +
                        "\u00A8s\u00EF \u00A8s\u00C0 \u00A8s\u00C1 \u00A9\u00FC \u00A9\u00C3 \u00A8s\u00C0\u00C4 \u00A8s\u00C0\u00C6 \u00A8s\u00C0\u00C8 \u00A8s\u00C9 \u00A8s\u00C9\u00C3 \u00A8s\u00C9\u00CA \u00A8s\u00C9\u00C6 \u00A8s\u00C9\u00C6\u00C3 " +
                        "\u00A8s\u00CB \u00A8s\u00C0A \u00A8s\u00C0B\n" +
                        "\u00AA\u00C0i\u00EF \u00AA\u00C0\u00C4 \u00AA\u00C0i\u00C1 \u00AB\u00C4 \u00AB\u00C4\u00C3 \u00AA\u00C0\u00C4\u00C4 \u00AA\u00C0\u00C4\u00C6 \u00AA\u00C0\u00C4\u00C8 \u00AA\u00C9\u00C4 \u00AA\u00C9\u00C4\u00C3 \u00AA\u00C9\u00C4\u00CA " +
                        "\u00AA\u00C9\u00C6 \u00AA\u00C9\u00C6\u00C3 \u00AA\u00C0i\u00CB \u00AA\u00C0\u00C4A \u00AA\u00C0\u00C4B \n\n" +
                        "Ai\u00C0i\u00EF Ai\u00C0\u00C4 Ai\u00C0i\u00C1 \u00AC\u00C4 \u00AC\u00C4\u00C3 Ai\u00C0\u00C4\u00C4 Ai\u00C0\u00C4\u00C6 Ai\u00C0\u00C4\u00C8 " +
                        "Ai\u00C9\u00C4 Ai\u00C9\u00C4\u00C3 Ai\u00C9\u00C4\u00CA Ai\u00C9\u00C6 Ai\u00C9\u00C6\u00C3 Ai\u00C0i\u00CB Ai\u00C0\u00C4A Ai\u00C0\u00C4B\n" +
                        "g\u00EF g\u00C0 g\u00C1 j j\u00C3 g\u00C0\u00C4 g\u00C0\u00C6 g\u00C0\u00C8 g\u00C9 g\u00C9\u00C3 g\u00C9\u00CA g\u00C9\u00C6 g\u00C9\u00C6\u00C3 g\u00CB g\u00C0A g\u00C0B \n" +
                        "\u00AF\u00EF \u00AE \u00AF\u00C1 \u00B0 \u00B0\u00C3 \u00AE\u00C4 \u00AE\u00C6 \u00AE\u00C8 \u00AF\u00C9 \u00AF\u00C9\u00C3 \u00AF\u00C9\u00CA \u00AF\u00C9\u00C6 \u00AF\u00C9\u00C6\u00C3 \u00AF\u00CB \u00AEA \u00AEB\n" +
                        "\u00AA\u00EF \u00AA\u00C0 \u00AA\u00C1 \u00AB \u00AB\u00C3 \u00AA\u00C0\u00C5 \u00AA\u00C0\u00C7 \u00AA\u00C0\u00C8 \u00AA\u00C9 \u00AA\u00C9\u00C3 \u00AA\u00C9\u00CA \u00AA\u00C9\u00C7 \u00AA\u00C9\u00C7\u00C3 \u00AA\u00CB \u00AA\u00C0A " +
                        "\u00AA\u00C0B\n" +
                        "\u00B1\u00EF \u00B1\u00C0 \u00B1\u00C1 \u00B2 \u00B2\u00C3 \u00B1\u00C0\u00C4 \u00B1\u00C0\u00C6 \u00B1\u00C0\u00C8 \u00B1\u00C9 \u00B1\u00C9\u00C3 \u00B1\u00C9\u00CA " +
                        "\u00B1\u00C9\u00C6 \u00B1\u00C9\u00C6\u00C3 \u00B1\u00CB \u00B1\u00C0A \u00B1\u00C0B\n" +
                        "\u00B5\u00EF \u00B5\u00C0 \u00B5\u00C1 \u00B6 \u00B6\u00C3 \u00B5\u00C0\u00C4 \u00B5\u00C0\u00C6 \u00B5\u00C0\u00C8 \u00B5\u00C9 \u00B5\u00C9\u00C3 \u00B5\u00C9\u00CA \u00B5\u00C9\u00C6 \u00B5\u00C9\u00C6\u00C3 " +
                        "\u00B5\u00CB \u00B5\u00C0A \u00B5\u00C0B\n" +
                        "\u00B8\u00EF \u00B8\u00C0 \u00B8\u00C1 \u00B9 \u00B9\u00C3 \u00B8\u00C0\u00C4 \u00B8\u00C0\u00C6 \u00B8\u00C0\u00C8 \u00B8\u00C9 \u00B8\u00C9\u00C3 \u00B8\u00C9\u00CA \u00B8\u00C9\u00C6 \u00B8\u00C9\u00C6\u00C3 " +
                        "\u00B8\u00CB \u00B8\u00C0A \u00B8\u00C0B\n" +
                        "\u00BA\u00EF \u00BA\u00C0 \u00BA\u00C1 \u00BB \u00BB\u00C3 \u00BA\u00C0\u00C4 \u00BA\u00C0\u00C6 \u00BA\u00C0\u00C8 \u00BA\u00C9 \u00BA\u00C9\u00C3 \u00BA\u00C9\u00CA \u00BA\u00C9\u00C6 " +
                        "\u00BA\u00C9\u00C6\u00C3 \u00BA\u00CB \u00BA\u00C0A \u00BA\u00C0B\n" +
                        "\u00BC\u00EF \u00BC\u00C0 \u00BC\u00C1 \u00BD \u00BD\u00C3 \u00BC\u00C0\u00C4 \u00BC\u00C0\u00C6 \u00BC\u00C0\u00C8 \u00BC\u00C9 \u00BC\u00C9\u00C3 \u00BC\u00C9\u00CA \u00BC\u00C9\u00C6 \u00BC\u00C9\u00C6\u00C3 \u00BC\u00CB " +
                        "\u00BC\u00C0A \u00BC\u00C0B \n\n");

                // Set before the print call so the literal is sent under the FONT_KANNADA style,
                // the same order the ASCII text button uses.
                mBtp.setPrintFontStyle(BtpCommands.FONT_KANNADA);
                try {
                    // The printed literal is written out separately rather than read back from
                    // mEdit, so editing one copy does not change the other; both must be updated
                    // together to keep the screen and the printout matching.
                    mBtp.printAsciiText("C D E F G H I\u00C4 J K L M N O CA CB\n\n" +
                            "P\u00C0 R U\u00C0 W\u00C0 k \n" +
                            "Z\u00C0 b\u00C0 d g\u00C0h\u00C4 Y \n" +
                            "l o\u00C0 q\u00C0 qs\u00C0 u\u00C1 t \n" +
                            "v\u00C0 x\u00C0 z\u00C0 zs\u00C0 \u00A3\u00C0 \n" +
                            "\u00A5\u00C0 \u00A5s\u00C0 \u00A8\u00C1 \u00A8s\u00C0 \u00AA\u00C0\u00C4 \n" +
                            "Ai\u00C0\u00C4 \u00AE \u00AA\u00C0 \u00B1\u00C0 \u00B5\u00C0 \u00B8\u00C0 \u00BA\u00C0 \u00BC\u00C0 \n\n" +
                            "P\u00EF P\u00C0 P\u00C1 Q Q\u00C3 P\u00C0\u00C4 P\u00C0\u00C8 P\u00C9 P\u00C9\u00C3 P\u00C9\u00CA P\u00C9\u00C6 " +
                            "P\u00C9\u00C6\u00C3 P\u00CB P\u00C0A P\u00C0B \n" +
                            "S\u00EF R S\u00C1 T T\u00C3 R\u00C4 R\u00C6 R\u00C8 S\u00C9 S\u00C9\u00C3 S\u00C9\u00CA S\u00C9\u00C6 S\u00C9\u00C6\u00C3 S\u00CB RA RB\n" +
                            "U\u00EF U\u00C0 U\u00C1 V V\u00C3 U\u00C0\u00C4 U\u00C0\u00C6 U\u00C0\u00C8 U\u00C9 U\u00C9\u00C3 U\u00C9\u00CA U\u00C9\u00C6 U\u00C9\u00C6\u00C3 U\u00CB U\u00C0A U\u00C0B\n" +
                            "W\u00EF W\u00C0 W\u00C1 X X\u00C3 W\u00C0\u00C4 W\u00C0\u00C6 W\u00C0\u00C8 W\u00C9 W\u00C9\u00C3 W\u00C9\u00CA W\u00C9\u00C6 W\u00C9\u00C6\u00C3 W\u00CB W\u00C0A W\u00C0B\n\n" +
                            "Z\u00EF Z\u00C0 Z\u00C1 a a\u00C3 Z\u00C0\u00C4 Z\u00C0\u00C6 Z\u00C0\u00C8 Z\u00C9 Z\u00C9\u00C3 Z\u00C9\u00CA Z\u00C9\u00C6 Z\u00C9\u00C6\u00C3 Z\u00CB Z\u00C0A Z\u00C0B\n" +
                            "b\u00EF b\u00C0 b\u00C1 c c\u00C3 b\u00C0\u00C4 b\u00C0\u00C6 b\u00C0\u00C8 b\u00C9 b\u00C9\u00C3 b\u00C9\u00CA b\u00C9\u00C6 b\u00C9\u00C6\u00C3 b\u00CB b\u00C0A b\u00C0B\n" +
                            "e\u00EF d e\u00C1 f f\u00C3 d\u00C4 d\u00C6 d\u00C8 e\u00C9 e\u00C9\u00C3 e\u00C9\u00CA e\u00C9\u00C6 e\u00C9\u00C6\u00C3 e\u00CB dA dB\n" +
                            "g\u00C0hi\u00EF g\u00C0h\u00C4 g\u00C0hi\u00C1 jh\u00C4 jh\u00C4\u00C3 g\u00C0h\u00C4\u00C4 g\u00C0h\u00C4\u00C6 g\u00C0h\u00C4\u00C8 g\u00C9h\u00C4 g\u00C9h\u00C4\u00C3 g\u00C9h\u00C4\u00CA " +
                            "g\u00C9h\u00C6 g\u00C9h\u00C6\u00C3 g\u00C0hi\u00CB g\u00C0h\u00C4A g\u00C0h\u00C4B\n\n" +
                            "m\u00EF l m\u00C1 n n\u00C3 l\u00C4 l\u00C6 l\u00C8 m\u00C9 m\u00C9\u00C3 m\u00C9\u00CA m\u00C9\u00C6 m\u00C9\u00C6\u00C3 " +
                            "m\u00CB lA lB\n" +
                            "o\u00EF o\u00C0 o\u00C1 p p\u00C3 o\u00C0\u00C4 o\u00C0\u00C6 o\u00C0\u00C8 o\u00C9 o\u00C9\u00C3 o\u00C9\u00CA o\u00C9\u00C6 o\u00C9\u00C6\u00C3 o\u00CB o\u00C0A o\u00C0B \n" +
                            "q\u00EF q\u00C0 q\u00C1 r r\u00C3 q\u00C0\u00C4 q\u00C0\u00C6 q\u00C0\u00C8 q\u00C9 q\u00C9\u00C3 q\u00C9\u00CA q\u00C9\u00C6 q\u00C9\u00C6\u00C3 q\u00CB q\u00C0A q\u00C0B \n" +
                            "qs\u00EF qs\u00C0 qs\u00C1 r\u00FC r\u00FC\u00C3 qs\u00C0\u00C4 qs\u00C0\u00C6 qs\u00C0\u00C8 qs\u00C9 qs\u00C9\u00C3 qs\u00C9\u00CA qs\u00C9\u00C6 qs\u00C9\u00C6\u00C3 qs\u00CB qs\u00C0A qs\u00C0B\n" +
                            "u\u00EF t u\u00C1 t\u00C2 t\u00C2\u00C3 t\u00C4 t\u00C6 t\u00C8 u\u00C9 u\u00C9\u00C3 u\u00C9\u00CA u\u00C9\u00C6 u\u00C9\u00C6\u00C3 u\u00CB tA tB \n\n" +
                            "v\u00EF v\u00C0 v\u00C1 w w\u00C3 v\u00C0\u00C4 v\u00C0\u00C6 v\u00C0\u00C8 v\u00C9 v\u00C9\u00C3 v\u00C9\u00CA v\u00C9\u00C6 v\u00C9\u00C6\u00C3 v\u00CB v\u00C0A v\u00C0B\n" +
                            "x\u00EF x\u00C0 x\u00C1 y y\u00C3 x\u00C0\u00C4 x\u00C0\u00C6 x\u00C0\u00C8 x\u00C9 x\u00C9\u00C3 x\u00C9\u00CA x\u00C9\u00C6 x\u00C9\u00C6\u00C3 x\u00CB x\u00C0A x\u00C0B\n" +
                            "z\u00EF z\u00C0 z\u00C1 \u00A2 \u00A2\u00C3 z\u00C0\u00C4 z\u00C0\u00C6 z\u00C0\u00C8 z\u00C9 z\u00C9\u00C3 z\u00C9\u00CA z\u00C9\u00C6 z\u00C9\u00C6\u00C3 z\u00CB z\u00C0A z\u00C0B\n" +
                            "zs\u00EF zs\u00C0 zs\u00C1 \u00A2\u00FC \u00A2\u00FC\u00C3 zs\u00C0\u00C4 zs\u00C0\u00C6 zs\u00C0\u00C8 zs\u00C9 zs\u00C9\u00C3 zs\u00C9\u00CA " +
                            "zs\u00C9\u00C6 zs\u00C9\u00C6\u00C3 zs\u00CB zs\u00C0A zs\u00C0B\n" +
                            "\u00A3\u00EF \u00A3\u00C0 \u00A3\u00C1 \u00A4 \u00A4\u00C3 \u00A3\u00C0\u00C4 \u00A3\u00C0\u00C6 \u00A3\u00C0\u00C8 \u00A3\u00C9 \u00A3\u00C9\u00C3 \u00A3\u00C9\u00CA \u00A3\u00C9\u00C6 \u00A3\u00C9\u00C6\u00C3 " +
                            "\u00A3\u00CB \u00A3\u00C0A \u00A3\u00C0B\n\n" +
                            "\u00A5\u00EF \u00A5\u00C0 \u00A5\u00C1 \u00A6 \u00A6\u00C3 \u00A5\u00C0\u00C4 \u00A5\u00C0\u00C6 \u00A5\u00C0\u00C8 \u00A5\u00C9 \u00A5\u00C9\u00C3 \u00A5\u00C9\u00CA \u00A5\u00C9\u00C6 \u00A5\u00C9\u00C6\u00C3 " +
                            "\u00A5\u00CB \u00A5\u00C0A \u00A5\u00C0B\n" +
                            "\u00A5s\u00EF \u00A5s\u00C0 \u00A5s\u00C1 \u00A6\u00FC \u00A6\u00FC\u00C3 \u00A5s\u00C0\u00C4 \u00A5s\u00C0\u00C6 \u00A5s\u00C0\u00C8 \u00A5s\u00C9 \u00A5s\u00C9\u00C3 \u00A5s\u00C9\u00CA " +
                            "\u00A5s\u00C9\u00C6 \u00A5s\u00C9\u00C6\u00C3 \u00A5s\u00CB \u00A5s\u00C0A \u00A5s\u00C0B\n" +
                            "\u00A8\u00EF \u00A7 \u00A8\u00C1 \u00A9 \u00A9\u00C3 \u00A7\u00C4 \u00A7\u00C6 \u00A7\u00C8 \u00A8\u00C9 \u00A8\u00C9\u00C3 \u00A8\u00C9\u00CA \u00A8\u00C9\u00C6 \u00A8\u00C9\u00C6\u00C3 \u00A8\u00CB \u00A7A \u00A7B \n" +
                            "\u00A8s\u00EF \u00A8s\u00C0 \u00A8s\u00C1 \u00A9\u00FC \u00A9\u00C3 \u00A8s\u00C0\u00C4 \u00A8s\u00C0\u00C6 \u00A8s\u00C0\u00C8 \u00A8s\u00C9 \u00A8s\u00C9\u00C3 \u00A8s\u00C9\u00CA \u00A8s\u00C9\u00C6 \u00A8s\u00C9\u00C6\u00C3 " +
                            "\u00A8s\u00CB \u00A8s\u00C0A \u00A8s\u00C0B\n" +
                            "\u00AA\u00C0i\u00EF \u00AA\u00C0\u00C4 \u00AA\u00C0i\u00C1 \u00AB\u00C4 \u00AB\u00C4\u00C3 \u00AA\u00C0\u00C4\u00C4 \u00AA\u00C0\u00C4\u00C6 \u00AA\u00C0\u00C4\u00C8 \u00AA\u00C9\u00C4 \u00AA\u00C9\u00C4\u00C3 \u00AA\u00C9\u00C4\u00CA " +
                            "\u00AA\u00C9\u00C6 \u00AA\u00C9\u00C6\u00C3 \u00AA\u00C0i\u00CB \u00AA\u00C0\u00C4A \u00AA\u00C0\u00C4B \n\n" +
                            "Ai\u00C0i\u00EF Ai\u00C0\u00C4 Ai\u00C0i\u00C1 \u00AC\u00C4 \u00AC\u00C4\u00C3 Ai\u00C0\u00C4\u00C4 Ai\u00C0\u00C4\u00C6 Ai\u00C0\u00C4\u00C8 " +
                            "Ai\u00C9\u00C4 Ai\u00C9\u00C4\u00C3 Ai\u00C9\u00C4\u00CA Ai\u00C9\u00C6 Ai\u00C9\u00C6\u00C3 Ai\u00C0i\u00CB Ai\u00C0\u00C4A Ai\u00C0\u00C4B\n" +
                            "g\u00EF g\u00C0 g\u00C1 j j\u00C3 g\u00C0\u00C4 g\u00C0\u00C6 g\u00C0\u00C8 g\u00C9 g\u00C9\u00C3 g\u00C9\u00CA g\u00C9\u00C6 g\u00C9\u00C6\u00C3 g\u00CB g\u00C0A g\u00C0B \n" +
                            "\u00AF\u00EF \u00AE \u00AF\u00C1 \u00B0 \u00B0\u00C3 \u00AE\u00C4 \u00AE\u00C6 \u00AE\u00C8 \u00AF\u00C9 \u00AF\u00C9\u00C3 \u00AF\u00C9\u00CA \u00AF\u00C9\u00C6 \u00AF\u00C9\u00C6\u00C3 \u00AF\u00CB \u00AEA \u00AEB\n" +
                            "\u00AA\u00EF \u00AA\u00C0 \u00AA\u00C1 \u00AB \u00AB\u00C3 \u00AA\u00C0\u00C5 \u00AA\u00C0\u00C7 \u00AA\u00C0\u00C8 \u00AA\u00C9 \u00AA\u00C9\u00C3 \u00AA\u00C9\u00CA \u00AA\u00C9\u00C7 \u00AA\u00C9\u00C7\u00C3 \u00AA\u00CB \u00AA\u00C0A " +
                            "\u00AA\u00C0B\n" +
                            "\u00B1\u00EF \u00B1\u00C0 \u00B1\u00C1 \u00B2 \u00B2\u00C3 \u00B1\u00C0\u00C4 \u00B1\u00C0\u00C6 \u00B1\u00C0\u00C8 \u00B1\u00C9 \u00B1\u00C9\u00C3 \u00B1\u00C9\u00CA " +
                            "\u00B1\u00C9\u00C6 \u00B1\u00C9\u00C6\u00C3 \u00B1\u00CB \u00B1\u00C0A \u00B1\u00C0B\n" +
                            "\u00B5\u00EF \u00B5\u00C0 \u00B5\u00C1 \u00B6 \u00B6\u00C3 \u00B5\u00C0\u00C4 \u00B5\u00C0\u00C6 \u00B5\u00C0\u00C8 \u00B5\u00C9 \u00B5\u00C9\u00C3 \u00B5\u00C9\u00CA \u00B5\u00C9\u00C6 \u00B5\u00C9\u00C6\u00C3 " +
                            "\u00B5\u00CB \u00B5\u00C0A \u00B5\u00C0B\n" +
                            "\u00B8\u00EF \u00B8\u00C0 \u00B8\u00C1 \u00B9 \u00B9\u00C3 \u00B8\u00C0\u00C4 \u00B8\u00C0\u00C6 \u00B8\u00C0\u00C8 \u00B8\u00C9 \u00B8\u00C9\u00C3 \u00B8\u00C9\u00CA \u00B8\u00C9\u00C6 \u00B8\u00C9\u00C6\u00C3 " +
                            "\u00B8\u00CB \u00B8\u00C0A \u00B8\u00C0B\n" +
                            "\u00BA\u00EF \u00BA\u00C0 \u00BA\u00C1 \u00BB \u00BB\u00C3 \u00BA\u00C0\u00C4 \u00BA\u00C0\u00C6 \u00BA\u00C0\u00C8 \u00BA\u00C9 \u00BA\u00C9\u00C3 \u00BA\u00C9\u00CA \u00BA\u00C9\u00C6 " +
                            "\u00BA\u00C9\u00C6\u00C3 \u00BA\u00CB \u00BA\u00C0A \u00BA\u00C0B\n" +
                            "\u00BC\u00EF \u00BC\u00C0 \u00BC\u00C1 \u00BD \u00BD\u00C3 \u00BC\u00C0\u00C4 \u00BC\u00C0\u00C6 \u00BC\u00C0\u00C8 \u00BC\u00C9 \u00BC\u00C9\u00C3 \u00BC\u00C9\u00CA \u00BC\u00C9\u00C6 \u00BC\u00C9\u00C6\u00C3 \u00BC\u00CB " +
                            "\u00BC\u00C0A \u00BC\u00C0B \n\n");

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // Font style and font size are set through separate calls, so bold or regular can be
        // combined with any of the size buttons below.
        Button btnSetFontBold = (Button) view.findViewById(R.id.btnSetFontBold);
        btnSetFontBold.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mBtp.setPrintFontStyle(BtpCommands.FONT_STYLE_BOLD);
            }
        });

        // Pressing this after the bold button is how the style is switched back; printsamplebill
        // ends with the same call for that reason.
        Button btnSetFontRegular = (Button) view.findViewById(R.id.btnSetFontRegular);
        btnSetFontRegular.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mBtp.setPrintFontStyle(BtpCommands.FONT_STYLE_REGULAR);
            }
        });

        // Size back to normal; the three double-size buttons below are undone only by this call,
        // since the style buttons do not touch the size.
        Button btnSetFontNormal = (Button) view.findViewById(R.id.btnSetFontNormal);
        btnSetFontNormal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mBtp.setPrintFontSize(BtpCommands.FONT_SIZE_NORMAL);
            }
        });

        // Sets the same style the ASCII and aksharamale buttons set before they print, without
        // printing anything.
        Button btnSetFontkannada = (Button) view.findViewById(R.id.btnSetFontkannada);
        btnSetFontkannada.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mBtp.setPrintFontStyle(BtpCommands.FONT_KANNADA);
            }
        });

        // Each size button replaces the size value through a single setPrintFontSize call, so
        // double width and double height are not combined by pressing both; FONT_SIZE_DOUBLE_W_H
        // is its own value.
        Button btnSetFontDoubleWidth = (Button) view.findViewById(R.id.btnSetFontDoubleWidth);
        btnSetFontDoubleWidth.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mBtp.setPrintFontSize(BtpCommands.FONT_SIZE_DOUBLE_WIDTH);
            }
        });

        Button btnSetFontDoubleHeight = (Button) view.findViewById(R.id.btnSetFontDoubleHeight);
        btnSetFontDoubleHeight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mBtp.setPrintFontSize(BtpCommands.FONT_SIZE_DOUBLE_HEIGHT);
            }
        });

        Button btnSetFontDoubleWidthAndHeight = (Button) view.findViewById(R.id.btnSetFontDoubleWidthAndHeight);
        btnSetFontDoubleWidthAndHeight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mBtp.setPrintFontSize(BtpCommands.FONT_SIZE_DOUBLE_W_H);
            }
        });

        // Swaps this screen for SetLogo through the activity's static helper, passing
        // R.id.container as the target.
        Button btnChangeLogo = (Button) view.findViewById(R.id.btnChangeLogo);
        btnChangeLogo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BluetoothPrinterMain.changeFragment(R.id.container, new SetLogo(), true);
            }
        });

        // Same bill as the empty-text path of the print-text button, reachable even when the edit
        // box holds text.
        Button btnTestBill = (Button) view.findViewById(R.id.btnTestBill);
        btnTestBill.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                printEnglishBill();
            }
        });

        // Prints a fixed block of seven rows drawn with '#' characters, each row sent as its own
        // line.
        Button btnNumber = (Button) view.findViewById(R.id.btnNumber);
        btnNumber.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // The rows keep their leading spaces, which set the figure's horizontal
                    // position, so they depend on the current alignment; with center alignment
                    // set, the placement may differ from left.
                    mBtp.printTextLine("          #   ");
                    mBtp.printTextLine("         ##   ");
                    mBtp.printTextLine("        # #   ");
                    mBtp.printTextLine("          #   ");
                    mBtp.printTextLine("          #   ");
                    mBtp.printTextLine("          #   ");
                    mBtp.printTextLine("        ##### ");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // Prints a larger eight-row figure made of "(_)" cells and then a line feed, which the '#'
        // version above does not send.
        Button btnNumber1 = (Button) view.findViewById(R.id.btnNumber1);
        btnNumber1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    mBtp.printTextLine("          _    ");
                    mBtp.printTextLine("       _ (_)   ");
                    mBtp.printTextLine("      (_)(_)   ");
                    mBtp.printTextLine("         (_)   ");
                    mBtp.printTextLine("         (_)   ");
                    mBtp.printTextLine("         (_)   ");
                    mBtp.printTextLine("       _ (_) _ ");
                    mBtp.printTextLine("      (_)(_)(_)");
                    // Adds one extra feed after the last row, leaving space after the figure.
                    mBtp.printLineFeed();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // Shows the string returned by aboutDriver in a short toast; nothing is printed.
        Button btnABout = (Button) view.findViewById(R.id.btnAbtDriver);
        btnABout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The returned string is passed straight to Toast.makeText.
                String strVal = mBtp.aboutDriver();
                Toast.makeText(getActivity(), strVal, Toast.LENGTH_SHORT).show();
            }
        });

        // Nothing here reads a value from the call; only the request is issued.
        Button btnBatStatus = (Button) view.findViewById(R.id.btnBatteryStatus);
        btnBatStatus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mBtp.GetBatteryStatus();
            }
        });

        // Like the battery button, only issues the request and does not read a value from the
        // call.
        Button btnPaperStatus = (Button) view.findViewById(R.id.btnPaperStatus);
        btnPaperStatus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mBtp.GetPaperStatus();
            }
        });

        // Read only when the enable switch-off button is clicked, so its state at click time is
        // what is sent, not its state at setup.
        cbVolatile  = (CheckBox) view.findViewById(R.id.checkBox1);

        // Local because its value is mirrored into minutes by its listener, and nothing else in
        // the class needs the SeekBar itself.
        SeekBar sb = (SeekBar) view.findViewById(R.id.seekBar1);

        // Tracks the seek position in minutes on every change, but refreshes the label only when
        // the finger lifts, so the label can lag behind the value while dragging.
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // tvSeekBar is assigned a few lines after this listener is registered; it works
                // because this callback can only fire from a touch, which happens after
                // initControls returns.
                tvSeekBar.setText("Auto switch off idle Minutes: " + minutes);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progress lies in the seek bar's own range starting at zero, so a value of 0 can
                // be sent to setAutoSwitchOffTime; no lower limit is applied here.
                minutes = progress;
            }
        });

        tvSeekBar = (TextView) view.findViewById(R.id.tvSeekBar);
        // Syncs minutes with the bar's starting position, replacing the 1440 field default so the
        // label and the first switch-off request agree with what the bar shows.
        minutes = sb.getProgress();
        tvSeekBar.setText("Auto switch off idle Minutes: " + minutes);

        // Sends the seek-bar minutes and the checkbox state in one call; for example with the bar
        // at 30 and the box ticked it calls setAutoSwitchOffTime(30, true).
        Button btnEnableSwitchOff = (Button) view.findViewById(R.id.btnEnableAutoSwitchOff);
        btnEnableSwitchOff.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mBtp.setAutoSwitchOffTime(minutes, cbVolatile.isChecked());
            }
        });

        // Separate call rather than sending zero minutes through the enable button.
        Button btnDisableSwitchOff = (Button) view.findViewById(R.id.btnDisableAutoSwitchOff);
        btnDisableSwitchOff.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mBtp.disableAutoSwitchOff();
            }
        });

        //ASCII align
        Button btnLeftAlign = (Button) view.findViewById(R.id.btnLeftAlign);
        // Only left and center alignment have buttons here; printEnglishBill uses the same two
        // constants around its centred title.
        btnLeftAlign.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mBtp.setAlignment(BtpCommands.LEFT_ALIGN);
            }
        });

        // Alignment set here is not reset by the print buttons, except that printEnglishBill
        // finishes its title by setting left alignment.
        Button btnCenterAlign = (Button) view.findViewById(R.id.btnCenterAlign);
        btnCenterAlign.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mBtp.setAlignment(BtpCommands.CENTER_ALIGN);
            }
        });

    }

    /**
     * Prints four blocks of repeated sample lines, switching size between blocks to show normal
     * and double-height output, then a closing line. Each setter is called before the printText it
     * applies to, so moving a setter below its print call shifts the formatting onto the next
     * block.
     */
    private void printsamplebill() {
        try {
            // Style and size are both set at the start so the output does not depend on whatever
            // earlier button presses left on mBtp.
            mBtp.setPrintFontStyle(BtpCommands.FONT_STYLE_BOLD);
            mBtp.setPrintFontSize(BtpCommands.FONT_SIZE_NORMAL);
            StringBuilder strbuild = new StringBuilder();
            strbuild.append("Bill Number:          MMN345443\n");
            strbuild.append("Bill Number:          MMN345443\n");
            strbuild.append("Bill Number:          MMN345443\n");
            strbuild.append("Bill Number:          MMN345443\n");
            strbuild.append("Bill Number:          MMN345443\n");
            // Each block is sent as one printText call, so all five lines of a block share the
            // size set just before it.
            mBtp.printText(strbuild.toString());
            // Clears the builder for reuse; without it the next printText would resend the earlier
            // block in front of the new lines.
            strbuild.setLength(0);
            strbuild.append("Account Number:           11360\n");
            strbuild.append("Account Number:           11360\n");
            strbuild.append("Account Number:           11360\n");
            strbuild.append("Account Number:           11360\n");
            strbuild.append("Account Number:           11360\n");
            // Account lines go out in double height, and the size is put back to normal before the
            // address block.
            mBtp.setPrintFontSize(BtpCommands.FONT_SIZE_DOUBLE_HEIGHT);
            mBtp.printText(strbuild.toString());
            strbuild.setLength(0);
            strbuild.append("Address:45,9th Main Sampleville\n" +
                    "Greenfield 1st Block Sometown\n");
            strbuild.append("Address:45,9th Main Sampleville\n" +
                    "Greenfield 1st Block Sometown\n");
            strbuild.append("Address:45,9th Main Sampleville\n" +
                    "Greenfield 1st Block Sometown\n");
            strbuild.append("Address:45,9th Main Sampleville\n" +
                    "Greenfield 1st Block Sometown\n");
            // Address block in normal size; each appended pair is two concatenated lines, making
            // eight lines in the block.
            mBtp.setPrintFontSize(BtpCommands.FONT_SIZE_NORMAL);
            mBtp.printText(strbuild.toString());
            strbuild.setLength(0);
            strbuild.append("Amount:                  170.00\n");
            strbuild.append("Amount:                  170.00\n");
            strbuild.append("Amount:                  170.00\n");
            strbuild.append("Amount:                  170.00\n");
            strbuild.append("Amount:                  170.00\n");
            // Amount lines in double height, the same pattern as the account block.
            mBtp.setPrintFontSize(BtpCommands.FONT_SIZE_DOUBLE_HEIGHT);
            mBtp.printText(strbuild.toString());
            strbuild.setLength(0);
            mBtp.setPrintFontSize(BtpCommands.FONT_SIZE_NORMAL);
            // The three trailing newlines feed blank paper after the last line.
            mBtp.printText("Thank you\n\n\n");
            // Restores regular style so the bold set at the start does not carry into later
            // prints; an exception in the try skips this reset.
            mBtp.setPrintFontStyle(BtpCommands.FONT_STYLE_REGULAR);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Prints a fixed cash bill: logo, centred title, then the body as a single printText call. It
     * first checks the connection and returns with a toast when the printer is not connected, so
     * nothing is sent then.
     */
    private void printEnglishBill() {
        // Only STATE_CONNECTED passes; any other state from getState stops the method before any
        // printer call.
        if (mBtp.getState() != BluetoothPrinter.STATE_CONNECTED) {
            Toast.makeText(getContext(), "Printer is not connected", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            mBtp.printLogo();
            // Centring is switched on just for the title line and turned back to left right after,
            // so the body prints left aligned whatever alignment was set before.
            mBtp.setAlignment(BtpCommands.CENTER_ALIGN);
            mBtp.printTextLine("CASH BILL");
            mBtp.setAlignment(BtpCommands.LEFT_ALIGN);
            StringBuilder strbuild = new StringBuilder();
            // Rows are laid out for a 31-column line; for example "Particulars   Qty   Rate
            // Amt" is 31 characters. The dash rules are appended without their own newline, so the
            // separate "\n" after each one ends that line, and dropping it would join the rule to
            // the next row. The totals agree with the rows: 2 x 10 = 20 and 10 x 5 = 50 give
            // 70.00, which equals 66.50 plus 3.50, and the quantity 12 is 2 plus 10.
            strbuild.append("Date: 31-05-2017  Bill No: 001\n")
                    .append("-------------------------------")
                    .append("\n")
                    .append("Name: Customer\n")
                    .append("Place: Bangalore\n")
                    .append("-------------------------------")
                    .append("\n")
                    .append("Particulars   Qty   Rate    Amt\n")
                    .append("-------------------------------")
                    .append("\n")
                    .append("Reynolds Pen    2     10     20\n")
                    .append("Nataraj Eraser 10      5     50\n")
                    .append("-------------------------------")
                    .append("\n")
                    .append("Tot Items: 2      Amount: 66.50\n")
                    .append("Tot Qty  :12     Vat Amt:  3.50\n")
                    .append("                  -------------\n")
                    .append("                 Net Amt: 70.00\n")
                    .append("Payment Mode: CASH\n\n\n");
            // The whole body goes out in one call, so it uses the alignment set just before it and
            // the style and size left by earlier button presses.
            mBtp.printText(strbuild.toString());
        } catch (Exception ex) {
            // A failure part way through is only logged, so a partly printed bill is possible; the
            // logo and title may already be out.
            ex.printStackTrace();
        }
    }

    /**
     * Shows a one-item chooser; picking it opens the system gallery, and the result returns with
     * RESULT_LOAD_IMAGE as its request code.
     */
    public void dialogBox(){

        // The list has only one entry, so the only index the click listener can receive is 0.
        CharSequence[] items = new CharSequence[]{"Select from Gallery"};

        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
        b.setTitle("Pick a storage");
        b.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // Index 0 is the "Select from Gallery" entry; any other index does nothing.
                if(item == 0) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // Started from the fragment rather than the activity so the result is
                    // delivered to this fragment.
                    startActivityForResult(intent, RESULT_LOAD_IMAGE);
                }
            }
        });
        // show() creates and displays the dialog in one step.
        b.show();
    }
}
