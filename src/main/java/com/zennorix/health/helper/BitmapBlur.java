/*
 * Blurs a bitmap with a moving window whose weights fall off linearly from the centre, run first
 * along each row and then along each column. The row pass writes red, green and blue into three
 * separate arrays. The column pass reads those arrays and writes back into the pixel array,
 * keeping each pixel's original alpha. Each pass slides its window one pixel at a time using
 * running sums, so a step costs the same whatever the radius.
 */
package com.zennorix.health.helper;

import android.graphics.Bitmap;

/**
 * 图像模糊处理
 */
public class BitmapBlur {
    /**
     * With reuseSource true the source's own pixels are overwritten, so the source must be
     * mutable; otherwise a mutable copy is blurred and returned. A radius below 1 returns null in
     * both cases.
     */
    public static Bitmap Blur(Bitmap source, int radius, boolean reuseSource) {
        Bitmap bitmap;
        if (reuseSource) {
            bitmap = source;
        } else {
            bitmap = source.copy(source.getConfig(), true);
        }
        if (radius < 1) {
            bitmap = null;

            return bitmap;

        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        int widthMax = width - 1;
        int heightMax = height - 1;
        int pixelCount = width * height;
        // For radius 2 the window spans 5 pixels with weights 1,2,3,2,1.
        int windowSize = radius + radius + 1;
        int[] reds = new int[pixelCount];
        int[] greens = new int[pixelCount];
        int[] blues = new int[pixelCount];
        int[] edgeIndex = new int[Math.max(width, height)];
        // halfWindow is radius+1, so the weights sum to (radius+1)², for example 9 for radius 2.
        int halfWindow = windowSize + 1 >> 1;
        int weightTotal = halfWindow * halfWindow;
        // 加权和除以权重总数的查找表
        int[] divTable = new int[weightTotal * 256];
        // The largest weighted sum is 255 × weightTotal, so weightTotal × 256 entries cover every
        // index and each division becomes a lookup.
        for (int n = 0; n < weightTotal * 256; n++) {
            divTable[n] = n / weightTotal;
        }
        // 每一项保存一个像素的 r、g、b 分量
        int[][] stack = new int[windowSize][3];
        int centerWeight = radius + 1;
        int rowOffset = 0;
        int pixelIndex = 0;

        // 水平方向
        for (int y = 0; y < height; y++) {
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            // Fills the window for x = 0, clamping offsets before the row start to the first pixel
            // and past its end to the last one. It splits the window into outSum (offsets up to 0,
            // the left half with the centre) and inSum (the right half).
            for (int offset = -radius; offset <= radius; offset++) {
                int pixel = pixels[pixelIndex + Math.min(widthMax, Math.max(offset, 0))];
                int[] entry = stack[offset + radius];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0x00ff00) >> 8;
                entry[2] = pixel & 0x0000ff;
                int weight = centerWeight - Math.abs(offset);
                redSum += entry[0] * weight;
                greenSum += entry[1] * weight;
                blueSum += entry[2] * weight;
                if (offset > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
            }
            int stackPointer = radius;
            for (int x = 0; x < width; x++) {
                reds[pixelIndex] = divTable[redSum];
                greens[pixelIndex] = divTable[greenSum];
                blues[pixelIndex] = divTable[blueSum];

                // Each step takes one weight off every left entry by subtracting outSum, removes
                // the oldest slot's values, and reloads that slot with the pixel entering on the
                // right. It then adds inSum to raise the right side's weights and moves the new
                // centre from inSum into outSum.
                redSum -= redOutSum;
                greenSum -= greenOutSum;
                blueSum -= blueOutSum;

                // The oldest slot sits radius places behind the centre; adding windowSize keeps
                // the modulo argument non-negative.
                int[] entry = stack[(stackPointer - radius + windowSize) % windowSize];
                redOutSum -= entry[0];
                greenOutSum -= entry[1];
                blueOutSum -= entry[2];

                // Incoming positions clamp to the last column and are the same for every row, so
                // they are computed only on row 0 and reused.
                if (y == 0) {
                    edgeIndex[x] = Math.min(x + radius + 1, widthMax);
                }
                int pixel = pixels[rowOffset + edgeIndex[x]];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0x00ff00) >> 8;
                entry[2] = pixel & 0x0000ff;

                redInSum += entry[0];
                greenInSum += entry[1];
                blueInSum += entry[2];

                redSum += redInSum;
                greenSum += greenInSum;
                blueSum += blueInSum;

                stackPointer = (stackPointer + 1) % windowSize;
                entry = stack[stackPointer];

                redOutSum += entry[0];
                greenOutSum += entry[1];
                blueOutSum += entry[2];

                redInSum -= entry[0];
                greenInSum -= entry[1];
                blueInSum -= entry[2];

                pixelIndex++;
            }
            rowOffset += width;
        }

        // 垂直方向
        for (int x = 0; x < width; x++) {
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            // rowStart begins radius rows above the top, and max(0, …) clamps it to row 0. It
            // stops advancing once offset reaches heightMax, so entries past the bottom repeat the
            // last row.
            int rowStart = -radius * width;
            for (int offset = -radius; offset <= radius; offset++) {
                int index = Math.max(0, rowStart) + x;
                int[] entry = stack[offset + radius];
                entry[0] = reds[index];
                entry[1] = greens[index];
                entry[2] = blues[index];
                int weight = centerWeight - Math.abs(offset);
                redSum += reds[index] * weight;
                greenSum += greens[index] * weight;
                blueSum += blues[index] * weight;
                if (offset > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
                if (offset < heightMax) {
                    rowStart += width;
                }
            }
            int target = x;
            int stackPointer = radius;
            for (int y = 0; y < height; y++) {
                // 保留原像素的透明度
                pixels[target] = (0xff000000 & pixels[target]) | (divTable[redSum] << 16) | (divTable[greenSum] << 8) | divTable[blueSum];

                redSum -= redOutSum;
                greenSum -= greenOutSum;
                blueSum -= blueOutSum;

                int[] entry = stack[(stackPointer - radius + windowSize) % windowSize];
                redOutSum -= entry[0];
                greenOutSum -= entry[1];
                blueOutSum -= entry[2];

                // Stores row offsets clamped to the last row, computed once on column 0 and reused
                // by every column.
                if (x == 0) {
                    edgeIndex[y] = Math.min(y + centerWeight, heightMax) * width;
                }
                int next = x + edgeIndex[y];
                entry[0] = reds[next];
                entry[1] = greens[next];
                entry[2] = blues[next];

                redInSum += entry[0];
                greenInSum += entry[1];
                blueInSum += entry[2];

                redSum += redInSum;
                greenSum += greenInSum;
                blueSum += blueInSum;

                stackPointer = (stackPointer + 1) % windowSize;
                entry = stack[stackPointer];

                redOutSum += entry[0];
                greenOutSum += entry[1];
                blueOutSum += entry[2];

                redInSum -= entry[0];
                greenInSum -= entry[1];
                blueInSum -= entry[2];

                target += width;
            }
        }

        // Writes the blurred pixels back into the bitmap that is returned.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        return bitmap;

    }
}
