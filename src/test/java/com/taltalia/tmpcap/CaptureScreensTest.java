package com.taltalia.tmpcap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.app.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CaptureScreensTest {
    private final AccountTestSupport app = new AccountTestSupport();

    @Before
    public void setUp() throws Exception {
        AccountTestSupport.resetAll();
    }

    @After
    public void tearDown() throws Exception {
        app.finishAll();
        AppTestSupport.stopKoin();
    }

    @Test
    public void capture() throws Exception {
        String[] names = new String(java.nio.file.Files.readAllBytes(new File("/tmp/acc/cap.screens").toPath())).trim().split(",");
        app.startMain();
        for (String name : names) {
            if (name.isEmpty()) continue;
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            Activity a = app.start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
            View decor = a.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File("/tmp/acc/cap/" + cls.getSimpleName() + ".png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
