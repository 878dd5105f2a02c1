package com.zennorix.health;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zennorix.health.ui.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start: the stand-in server, AppStart launched as the host does, followed to the main
 * screen; prints what the screen shows and writes it to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends AppTestCase {

	@Test
	public void start() throws Exception {
		MainActivity main = startMain();
		idleUntil(() -> false);
		View root = main.getWindow().getDecorView();
		System.out.println("== " + main.getClass().getSimpleName() + " shows:\n" + screenText(root));
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== screenshot: " + png.getAbsolutePath());
	}
}
