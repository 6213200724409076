// Stand-in for ML Kit's text recognizer (the real ML Kit needs native code that can't run here).
// It writes the image as a PNG and reads it with Tesseract (Debian's tesseract-ocr with the
// Spanish and English data); the Task completes with what Tesseract read, or fails with its error.
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

public class TextRecognizer {
    /**
     * The image's rotation is ignored, and Tesseract runs on the calling thread, so the returned
     * Task has already finished. ML Kit applies the rotation and completes its Task later, off the
     * caller's thread.
     */
    public Task<Text> process(InputImage image) {
        try {
            return Tasks.forResult(new Text(recognize(image.getBitmapInternal())));
        } catch (IOException | InterruptedException e) {
            return Tasks.forException(new IOException("Tesseract: " + e.getMessage(), e));
        }
    }

    private static String recognize(Bitmap bitmap) throws IOException, InterruptedException {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        File png = File.createTempFile("ocr", ".png");
        try {
            ImageIO.write(image, "png", png);
            Process process = new ProcessBuilder("tesseract", png.getPath(), "stdout", "-l", "spa+eng")
                    .redirectError(ProcessBuilder.Redirect.DISCARD)
                    .start();
            String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                throw new IOException("exit code " + process.exitValue());
            }
            return text.trim();
        } finally {
            png.delete();
        }
    }
}
