/*
 * Runs Glide loads through GlideApp under Robolectric. One test writes a solid red 40 by 30 PNG
 * and checks the bitmap shown in an ImageView keeps that size and colour. The other sends a
 * missing file and a null model and checks both reach onLoadFailed. Both wait through idleUntil,
 * which drains the main looper until a condition holds.
 */
package com.calvonor.recphotos.Adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlideAppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private ImageView imageView() {
        ImageView view = new ImageView(context);
        // The view is never laid out, so Glide can only take its target size from these layout
        // params, which match the 40 by 30 test photo.
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 30));
        return view;
    }

    /** Glide decodes off the main thread and posts the result to it. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of idling plus a 10 ms sleep, about five seconds, before the final
        // assertion fails the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void loadsPhotoIntoImageView() throws Exception {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        File file = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = imageView();

        GlideApp.with(context).load(file).into(view);

        idleUntil(() -> view.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());
        // Pixel (20, 15) is the centre of the 40 by 30 image, and PNG is lossless, so pure red
        // should survive the round trip.
        assertEquals(Color.RED, shown.getPixel(20, 15));
    }

    @Test
    public void missingFileAndNullModelEndInLoadFailed() throws Exception {
        List<Object> failed = new ArrayList<>();
        RequestListener<Drawable> listener = new RequestListener<>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                    boolean isFirstResource) {
                failed.add(model);
                // Returning false leaves Glide to carry on with its usual failure handling for the
                // target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                    DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        };
        File missing = new File(context.getCacheDir(), "missing.png");

        GlideApp.with(context).load(missing).listener(listener).into(imageView());
        // The cast selects the load(Object) overload, since a bare null would be ambiguous among
        // load's overloads.
        GlideApp.with(context).load((Object) null).listener(listener).into(imageView());

        // The two requests may fail in either order, so the test waits for two entries and checks
        // membership rather than position.
        idleUntil(() -> failed.size() == 2);
        assertTrue(failed.contains(missing));
        assertTrue(failed.contains(null));
    }
}
