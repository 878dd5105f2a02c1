/*
 * Switch view drawn entirely in onDraw from one spring value between 0 (off) and 1 (on); the track
 * colour, the white inner fill and the knob position all derive from it. A tap calls toggle, which
 * animates the spring and notifies the listener. setToggleOn and setToggleOff jump straight to a
 * state without notifying.
 */
package com.zennorix.health.ui.widget.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;

/**
 * 开关按钮。点击切换，圆点用弹簧动画移动；状态变化时通知OnToggleChangeListener。
 */
public class ToggleButton extends View implements View.OnClickListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Its current value drives the drawing, and each spring update triggers a redraw.
     */
    private final Spring spring;
    private int onColor = Color.parseColor("#4ebb7f");
    private int offBorderColor = Color.parseColor("#dadbda");
    private int offColor = Color.WHITE;
    private int spotColor = Color.WHITE;
    private boolean toggleOn;
    private OnToggleChangeListener listener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        spring = SpringSystem.create().createSpring();
        // Origami tension 50 and friction 7 give a bouncy motion, so the value can overshoot the 0
        // to 1 range.
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(50, 7));
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring s) {
                invalidate();
            }
        });
        setOnClickListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Puts the spring at rest so it stops updating a view that is no longer attached.
        spring.setAtRest();
    }

    @Override
    public void onClick(View v) {
        toggle();
    }

    public void setOnToggleChanged(OnToggleChangeListener listener) {
        this.listener = listener;
    }

    public void toggle() {
        toggleOn = !toggleOn;
        // Only the end value changes, so the spring animates from wherever it currently is.
        spring.setEndValue(toggleOn ? 1 : 0);
        if (listener != null) {
            listener.onToggleChanged(toggleOn);
        }
    }

    public void setToggleOn() {
        toggleOn = true;
        // Sets the value directly, with no animation and no listener call.
        spring.setCurrentValue(1);
        invalidate();
    }

    public void setToggleOff() {
        toggleOn = false;
        spring.setCurrentValue(0);
        invalidate();
    }

    /**
     * Mixes each colour channel linearly by f and drops alpha; for example, red 200 and red 100 at
     * f 0.25 give 175.
     */
    private int blend(int from, int to, double f) {
        return Color.rgb((int) SpringUtil.mapValueFromRangeToRange(f, 0, 1, Color.red(from), Color.red(to)),
                (int) SpringUtil.mapValueFromRangeToRange(f, 0, 1, Color.green(from), Color.green(to)),
                (int) SpringUtil.mapValueFromRangeToRange(f, 0, 1, Color.blue(from), Color.blue(to)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2f;
        // Clamped because the spring overshoots; unclamped values would push the knob outside the
        // track.
        double value = SpringUtil.clamp(spring.getCurrentValue(), 0, 1);
        paint.setColor(blend(offBorderColor, onColor, value));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        float border = Math.max(2, h / 20f);
        // The white fill shrinks to nothing as the switch turns on. With height 40, radius 20 and
        // border 2, its half-size is 18 when off and 9 halfway.
        float inner = (float) ((r - border) * (1 - value));
        if (inner > 0) {
            paint.setColor(offColor);
            rect.set(r - inner, r - inner, w - r + inner, r + inner);
            canvas.drawRoundRect(rect, inner, inner, paint);
        }
        // The knob centre runs from r at the left end to w - r at the right end, so the knob never
        // leaves the track.
        float cx = (float) SpringUtil.mapValueFromRangeToRange(value, 0, 1, r, w - r);
        paint.setColor(blend(offBorderColor, onColor, value));
        canvas.drawCircle(cx, r, r, paint);
        paint.setColor(spotColor);
        // The inner circle is smaller by border, so a ring in the track colour frames the knob.
        canvas.drawCircle(cx, r, r - border, paint);
    }

    public interface OnToggleChangeListener {
        void onToggleChanged(boolean on);
    }
}
