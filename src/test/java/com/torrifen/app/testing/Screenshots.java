package com.torrifen.app.testing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws a view into a Bitmap and writes it as a PNG under target/screenshots/.
 * Real pixels need Robolectric's NATIVE graphics mode: the pom turns it on with
 * -Drobolectric.graphicsMode=NATIVE where the native runtime exists (Linux x86_64);
 * in LEGACY mode the canvas records no pixels, so no file is written and null is returned.
 */
public final class Screenshots {
    private Screenshots() {}

    public static boolean nativeGraphics() {
        return ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE;
    }

    public static File save(View view, String name) throws IOException {
        if (!nativeGraphics()) {
            System.out.println("[screenshot] " + name + " skipped: Robolectric graphics mode is "
                    + ConfigurationRegistry.get(GraphicsMode.Mode.class) + ", not NATIVE");
            return null;
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new IllegalStateException("view not laid out: " + view);
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = new File(dir, name + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                throw new IOException("PNG compression failed");
            }
        }
        return out;
    }
}
