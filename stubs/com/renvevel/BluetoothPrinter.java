/*
 * Stand-in for the printer maker's driver, which no registry serves: it connects to a paired printer
 * over Bluetooth SPP and turns each call into the printer's command bytes (BtpCommands). What the
 * printer answers, and how a connect ends, reaches the app as a String in a Message to its Handler.
 */
package com.renvevel;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class BluetoothPrinter {
    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final Handler mHandler;
    private volatile int mState = STATE_NONE;
    private BluetoothDevice mDevice;
    private InputStream mIn;
    private OutputStream mOut;

    public BluetoothPrinter(Handler handler) {
        mHandler = handler;
    }

    /** Connects off the calling thread; the outcome is reported to the handler. */
    public void connect(final BluetoothDevice device) {
        mState = STATE_CONNECTING;
        new Thread() {
            public void run() {
                try {
                    BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
                    socket.connect();
                    mIn = socket.getInputStream();
                    mOut = socket.getOutputStream();
                    mDevice = device;
                    mState = STATE_CONNECTED;
                    report("Connected to " + device.getName());
                } catch (IOException e) {
                    mState = STATE_NONE;
                    report("Could not connect to " + device.getName());
                }
            }
        }.start();
    }

    public int getState() {
        return mState;
    }

    public String aboutDriver() {
        return "BluetoothPrinter driver 1.0, ESC/POS over Bluetooth SPP; "
                + (mState == STATE_CONNECTED ? "printer: " + mDevice.getName() : "no printer connected");
    }

    public void printLineFeed() {
        send(BtpCommands.LINE_FEED);
    }

    public void printText(String text) {
        send(text.getBytes(StandardCharsets.UTF_8));
    }

    public void printTextLine(String text) {
        printText(text + "\n");
    }

    /** Each character goes out as its one 8-bit code, as the printer's own fonts number them. */
    public void printAsciiText(String text) {
        send(text.getBytes(StandardCharsets.ISO_8859_1));
    }

    /** Bold and regular also leave the Kannada font; Kannada leaves bold. */
    public void setPrintFontStyle(int style) {
        send(BtpCommands.EMPHASIS, style == BtpCommands.FONT_STYLE_BOLD ? 1 : 0);
        send(BtpCommands.KANNADA_FONT, style == BtpCommands.FONT_KANNADA ? 1 : 0);
    }

    public void setPrintFontSize(int size) {
        send(BtpCommands.CHARACTER_SIZE, size);
    }

    public void setAlignment(int alignment) {
        send(BtpCommands.JUSTIFY, alignment);
    }

    public void printLogo() {
        send(BtpCommands.PRINT_LOGO);
    }

    /** Stores the image in the printer as its logo: dark pixels print, in columns of 8-dot bytes. */
    public void setLogo(Bitmap logo) {
        int width = (logo.getWidth() + 7) / 8, height = (logo.getHeight() + 7) / 8;
        byte[] dots = new byte[width * 8 * height];
        for (int x = 0; x < logo.getWidth(); x++) {
            for (int y = 0; y < logo.getHeight(); y++) {
                int pixel = logo.getPixel(x, y);
                int luma = Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114;
                if (Color.alpha(pixel) >= 128 && luma < 128 * 1000) {
                    dots[x * height + y / 8] |= 0x80 >> (y % 8);
                }
            }
        }
        send(BtpCommands.STORE_LOGO, width & 0xFF, width >> 8, height & 0xFF, height >> 8);
        send(dots);
    }

    public void GetPaperStatus() {
        if (send(BtpCommands.PAPER_STATUS)) {
            readAnswer(true);
        }
    }

    public void GetBatteryStatus() {
        if (send(BtpCommands.BATTERY_STATUS)) {
            readAnswer(false);
        }
    }

    public void setAutoSwitchOffTime(int minutes, boolean isVolatile) {
        send(BtpCommands.AUTO_SWITCH_OFF, minutes >> 8, minutes & 0xFF, isVolatile ? 1 : 0);
    }

    public void disableAutoSwitchOff() {
        send(BtpCommands.AUTO_SWITCH_OFF_DISABLE);
    }

    /** Writes the command and its one-byte arguments; nothing while not connected. */
    private boolean send(byte[] command, int... arguments) {
        if (mState != STATE_CONNECTED) {
            return false;
        }
        try {
            mOut.write(command);
            for (int argument : arguments) {
                mOut.write(argument);
            }
            mOut.flush();
            return true;
        } catch (IOException e) {
            mState = STATE_NONE;
            report("Printer connection lost");
            return false;
        }
    }

    /** Waits off the calling thread for the printer's one-byte answer and reports it. */
    private void readAnswer(final boolean paper) {
        new Thread() {
            public void run() {
                try {
                    int answer = mIn.read();
                    if (answer < 0) {
                        return;
                    }
                    if (!paper) {
                        report("Battery: " + answer + "%");
                    } else if ((answer & 0x60) != 0) {
                        report("Paper out");
                    } else if ((answer & 0x0C) != 0) {
                        report("Paper near its end");
                    } else {
                        report("Paper present");
                    }
                } catch (IOException e) {
                    report("No answer from the printer");
                }
            }
        }.start();
    }

    private void report(String text) {
        mHandler.obtainMessage(0, text).sendToTarget();
    }
}
