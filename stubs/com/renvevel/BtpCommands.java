/*
 * Stand-in for the printer maker's driver, which no registry serves: the constants the app names,
 * and the printer's command bytes (ESC/POS, and the printer's own commands where ESC/POS has none).
 */
package com.renvevel;

public final class BtpCommands {
    public static final int FONT_STYLE_REGULAR = 0;
    public static final int FONT_STYLE_BOLD = 1;
    public static final int FONT_KANNADA = 2;

    /** Values of GS ! n. */
    public static final int FONT_SIZE_NORMAL = 0x00;
    public static final int FONT_SIZE_DOUBLE_WIDTH = 0x10;
    public static final int FONT_SIZE_DOUBLE_HEIGHT = 0x01;
    public static final int FONT_SIZE_DOUBLE_W_H = 0x11;

    /** Values of ESC a n. */
    public static final int LEFT_ALIGN = 0;
    public static final int CENTER_ALIGN = 1;

    static final byte[] LINE_FEED = {0x0A};
    static final byte[] EMPHASIS = {0x1B, 'E'};            // n: 0 off, 1 on
    static final byte[] CHARACTER_SIZE = {0x1D, '!'};      // n: a FONT_SIZE_ value
    static final byte[] JUSTIFY = {0x1B, 'a'};             // n: an _ALIGN value
    static final byte[] PRINT_LOGO = {0x1C, 'p', 1, 0};    // stored image 1, normal size
    static final byte[] STORE_LOGO = {0x1C, 'q', 1};       // xL xH yL yH in units of 8 dots, then the dots
    static final byte[] PAPER_STATUS = {0x10, 0x04, 4};    // answers one byte: paper roll sensor

    // The printer's own commands.
    static final byte[] KANNADA_FONT = {0x1F, 'K'};        // n: 0 off, 1 on
    static final byte[] BATTERY_STATUS = {0x1F, 'B'};      // answers one byte: percent
    static final byte[] AUTO_SWITCH_OFF = {0x1F, 'A'};     // minutes high, minutes low, volatile 0 or 1
    static final byte[] AUTO_SWITCH_OFF_DISABLE = {0x1F, 'D'};

    private BtpCommands() {
    }
}
