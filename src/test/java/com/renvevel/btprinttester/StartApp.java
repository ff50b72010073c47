/*
 * Renders the started activity's window into a bitmap and writes it out as a PNG, an image of the
 * first screen rather than a check: nothing is asserted. The printer dialog opens in a window of
 * its own, so it is not part of the picture.
 */
package com.renvevel.btprinttester;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in its host, Robolectric, with one paired stand-in printer, and saves the screen
 * as target/screen.png: mvn -B test -Dtest=StartApp. Not named as a test, so mvn test leaves it out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends PrinterTestBase {
    @Test
    public void launch() throws Exception {
        start();
        View decor = activity.getWindow().getDecorView();
        // Drawable state changes are finished first, so the picture shows settled states.
        decor.jumpDrawablesToCurrentState();
        // The size comes from the layout pass that setup() ran; a zero width or height would make
        // createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        // The path is relative to the working directory, which must already contain target.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
