package com.torrifen.app.misc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that centre-crops an image to the target size, rounds its corners and
 * draws a border around it. All sizes are in pixels. BuylandPresenter uses radius 100, margin 2
 * and a white 5 px border on 120x120 king avatars, which turns them into ringed circles.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String ID = "com.torrifen.app.misc.RoundedCornersTransformation";

    private final int radius;
    /**
     * Inset of the rounded image from the bitmap's edges.
     */
    private final int margin;
    private final int borderColor;
    private final int borderWidth;

    /**
     * The context is not needed by Glide 4 transformations and is not kept. The colour is parsed
     * with Color.parseColor, e.g. "#ffffff", and an invalid string throws IllegalArgumentException
     * here.
     */
    public RoundedCornersTransformation(Context context, int radius, int margin, String borderColor, int borderWidth) {
        this.radius = radius;
        this.margin = margin;
        this.borderColor = Color.parseColor(borderColor);
        this.borderWidth = borderWidth;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = cropped.getWidth();
        int height = cropped.getHeight();

        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);

        Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        imagePaint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF bounds = new RectF(margin, margin, width - margin, height - margin);
        canvas.drawRoundRect(bounds, radius, radius, imagePaint);

        if (borderWidth > 0) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // The stroke is centred on its path, so the path is inset by half the width to keep
            // the whole border inside the image.
            float inset = borderWidth / 2f;
            RectF borderBounds = new RectF(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset);
            canvas.drawRoundRect(borderBounds, radius, radius, borderPaint);
        }

        if (cropped != toTransform) {
            pool.put(cropped);
        }
        return result;
    }

    /**
     * Glide caches transformed images by this key, so it has to name every setting.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + "," + margin + "," + borderColor + "," + borderWidth)
                .getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransformation)) {
            return false;
        }
        RoundedCornersTransformation other = (RoundedCornersTransformation) o;
        return radius == other.radius && margin == other.margin
                && borderColor == other.borderColor && borderWidth == other.borderWidth;
    }

    @Override
    public int hashCode() {
        return (ID + radius + "," + margin + "," + borderColor + "," + borderWidth).hashCode();
    }
}
