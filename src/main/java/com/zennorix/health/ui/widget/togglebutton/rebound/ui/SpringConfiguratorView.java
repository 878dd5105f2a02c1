/*
 * Lets a user pick one of the registry's named spring configs from a spinner and edit its tension
 * and friction with two seek bars, while a separate reveal spring slides the whole panel up and
 * down. The constructor creates that spring, builds the widget tree in buildLayout, wires the seek
 * bars and spinner, then calls populateConfigs. Selecting an item makes it selectedConfig and
 * moves the seek bars to its values. Moving a seek bar writes converted values back into that same
 * SpringConfig object, so edits change the registry's object itself rather than a copy.
 */
package com.zennorix.health.ui.widget.togglebutton.rebound.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.facebook.rebound.OrigamiValueConverter;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringConfigRegistry;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.ui.Util;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A simple spring configuration view that allows users to configure the tension
 * and friction parameters of a {@link SpringConfig} and simulate the resulting spring
 * with a {@link Spring} of their own.
 *
 * <p>
 * Use this class to let users quickly prototype springs in your app to find
 * good config settings.
 */
public class SpringConfiguratorView extends FrameLayout {

    /**
     * Consumes every touch on the handle by returning true, but toggles only on ACTION_DOWN, so
     * one press flips the panel once however many move or up events follow.
     */
    private class ToggleTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                toggleSpring();
            }

            return true;
        }
    }

    /**
     * Maps the reveal spring's value linearly onto the panel's vertical offset: 0 gives collapsedY
     * (40dp) and 1 gives expandedY (280dp). For example 0.5 gives 40 + 0.5 × 240 = 160dp, in
     * pixels. Values past 0 or 1 during overshoot are not clamped, so they move the panel beyond
     * those ends.
     */
    private class RevealSpringListener implements SpringListener {
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void onSpringUpdate(Spring spring) {
            float value = (float) spring.getCurrentValue();
            float offsetFromCollapsed = value * (expandedY - collapsedY);
            float translationY = offsetFromCollapsed + collapsedY;
            SpringConfiguratorView.this.setTranslationY(translationY);
        }

        @Override
        public void onSpringAtRest(Spring spring) {

        }

        @Override
        public void onSpringActivate(Spring spring) {

        }

        @Override
        public void onSpringEndStateChange(Spring spring) {

        }
    }

    /**
     * Converts raw progress (0 to MAX_SEEK_PROGRESS) into an Origami-scale value for the label and
     * stores the converted physics value in selectedConfig. The multiplication happens in float,
     * so 200 × 100000 cannot overflow an int.
     */
    private class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            if (seekBar == tensionSeekBar) {
                // Example: progress 50000 gives 0 + 200 × 50000 / 100000 = 100, shown as "T:100".
                // The config receives tensionFromOrigamiValue(100), not 100 itself.
                float tension = MIN_TENSION +
                        ((MAX_TENSION - MIN_TENSION) * i) / MAX_SEEK_PROGRESS;
                selectedConfig.tension = OrigamiValueConverter.tensionFromOrigamiValue(tension);
                String formattedTension = DECIMAL_FORMAT.format(tension);
                tensionLabel.setText("T:" + formattedTension);
            }
            if (seekBar == frictionSeekBar) {
                // Example: progress 25000 gives 50 × 25000 / 100000 = 12.5, shown as "F:12.5" by
                // the one-decimal format.
                float friction = MIN_FRICTION +
                        ((MAX_FRICTION - MIN_FRICTION) * i) / MAX_SEEK_PROGRESS;
                selectedConfig.friction = OrigamiValueConverter.frictionFromOrigamiValue(friction);
                String formattedFriction = DECIMAL_FORMAT.format(friction);
                frictionLabel.setText("F:" + formattedFriction);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * Backs the spinner with plain labels whose positions match the configs list index for index.
     * populateConfigs keeps the two in step, and ConfigSelectedListener relies on that pairing.
     */
    private class ConfigLabelAdapter extends BaseAdapter {
        private final Context context;
        private final List<String> labels;

        public ConfigLabelAdapter(Context context) {
            this.context = context;
            this.labels = new ArrayList<String>();
        }

        @Override
        public int getCount() {
            return labels.size();
        }

        @Override
        public Object getItem(int i) {
            return labels.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Each add notifies observers immediately, so a full repopulate triggers one refresh per
         * label.
         */
        public void addLabel(String label) {
            labels.add(label);
            notifyDataSetChanged();
        }

        public void clearLabels() {
            labels.clear();
            notifyDataSetChanged();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TextView textView;
            // Recycled rows are reused as they are. Padding and text color are applied only when a
            // row is first created, so only the text changes per position.
            if (view == null) {
                textView = new TextView(context);
                textView.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
                int padding = Util.dpToPx(12, getResources());
                textView.setPadding(padding, padding, padding, padding);
                textView.setTextColor(textColor);
            } else {
                textView = (TextView) view;
            }
            String item = (String) getItem(i);
            textView.setText(item);
            return textView;
        }
    }

    private class ConfigSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // Position i indexes configs directly, which holds because the adapter labels were
            // added in the same order.
            selectedConfig = configs.get(i);
            // setProgress fires SeekBarListener for each bar whose progress changes, and that
            // listener writes the rounded value back into this same config.
            updateSeekBars(selectedConfig);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

    /**
     * Seek bar resolution: one step is 200 / 100000 = 0.002 tension or 50 / 100000 = 0.0005
     * friction on the Origami scale.
     */
    private static final int MAX_SEEK_PROGRESS = 100000;
    /**
     * Origami-scale ranges the seek bars span; a config outside them is shown at a bar end.
     */
    private static final float MIN_TENSION = 0;
    private static final float MAX_TENSION = 200;
    private static final float MIN_FRICTION = 0;
    private static final float MAX_FRICTION = 50;

    /**
     * Prints at most one decimal and drops a trailing zero, e.g. 100.0 as "100" and 12.46 as
     * "12.5".
     */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#.#");
    private final Spring spring;
    private final List<SpringConfig> configs = new ArrayList<SpringConfig>();
    private final ConfigLabelAdapter adapter;
    /**
     * Holds the shared SpringConfigRegistry despite its name; populateConfigs reads every
     * registered config from it.
     */
    private final SpringConfigRegistry springSystem;
    private final int textColor = Color.argb(255, 225, 225, 225);
    private Spinner configSpinner;
    /**
     * The config the seek bars edit. It is the same object stored in configs and the registry, not
     * a copy.
     */
    private SpringConfig selectedConfig;
    private TextView tensionLabel;
    private TextView frictionLabel;
    private SeekBar tensionSeekBar;
    private SeekBar frictionSeekBar;
    /**
     * Pixel offsets for reveal-spring values 0 and 1, fixed at construction from 40dp and 280dp.
     */
    private final float collapsedY;
    private final float expandedY;

    public SpringConfiguratorView(Context context) {
        this(context, null);
    }

    public SpringConfiguratorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SpringConfiguratorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Used only to create the reveal spring. Starting both the current and end value at 1
        // keeps the spring at rest at the expandedY end, matching the translation set at the end
        // of the constructor.
        SpringSystem springFactory = SpringSystem.create();
        springSystem = SpringConfigRegistry.getInstance();
        adapter = new ConfigLabelAdapter(context);
        Resources resources = getResources();
        collapsedY = Util.dpToPx(40, resources);
        expandedY = Util.dpToPx(280, resources);
        spring = springFactory.createSpring();
        RevealSpringListener listener = new RevealSpringListener();
        spring.setCurrentValue(1)
                .setEndValue(1)
                .addListener(listener);
        // buildLayout assigns configSpinner, the seek bars and the labels, so it must run before
        // the lines below touch them.
        addView(buildLayout(context));

        SeekBarListener seekBarChanger = new SeekBarListener();
        tensionSeekBar.setMax(MAX_SEEK_PROGRESS);
        tensionSeekBar.setOnSeekBarChangeListener(seekBarChanger);
        frictionSeekBar.setMax(MAX_SEEK_PROGRESS);
        frictionSeekBar.setOnSeekBarChangeListener(seekBarChanger);

        configSpinner.setAdapter(adapter);
        configSpinner.setOnItemSelectedListener(new ConfigSelectedListener());

        // Runs after the adapter and listener are attached, so the initial selection is reported
        // to ConfigSelectedListener and positions the seek bars.
        populateConfigs();

        // Sets the starting offset directly because the listener was added after setCurrentValue,
        // so no update has moved the view yet.
        this.setTranslationY(expandedY);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private View buildLayout(Context context) {
        Resources resources = getResources();
        int arrowSize = Util.dpToPx(5, resources);
        int spinnerPadding = Util.dpToPx(10, resources);
        int controlsMargin = Util.dpToPx(20, resources);

        // Zero width with weight 1 lets each seek bar fill its row beside the fixed 50dp label.
        // This one params object is shared by both seek bars, so editing it affects both.
        TableLayout.LayoutParams seekBarParams =
                new TableLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        seekBarParams.setMargins(0, 0, arrowSize, 0);

        // The root is 300dp tall and the spinner area starts 20dp down. The 60×40dp touch handle
        // is added last, so it draws above the spinner area where they overlap.
        FrameLayout rootLayout = new FrameLayout(context);
        rootLayout.setLayoutParams(
                Util.createLayoutParams(LayoutParams.MATCH_PARENT, Util.dpToPx(300, resources)));

        FrameLayout spinnerContainer = new FrameLayout(context);
        LayoutParams containerLayoutParams = Util.createMatchParams();
        containerLayoutParams.setMargins(0, controlsMargin, 0, 0);
        spinnerContainer.setLayoutParams(containerLayoutParams);
        spinnerContainer.setBackgroundColor(Color.argb(100, 0, 0, 0));
        rootLayout.addView(spinnerContainer);

        configSpinner = new Spinner(context, Spinner.MODE_DIALOG);
        LayoutParams spinnerLayoutParams = Util.createMatchWrapParams();
        spinnerLayoutParams.gravity = Gravity.TOP;
        spinnerLayoutParams.setMargins(
                spinnerPadding, spinnerPadding, spinnerPadding, 0);
        configSpinner.setLayoutParams(spinnerLayoutParams);
        spinnerContainer.addView(configSpinner);

        LinearLayout controlsContainer = new LinearLayout(context);
        LayoutParams controlsLayoutParams = Util.createMatchWrapParams();
        controlsLayoutParams.setMargins(
                0, 0, 0, Util.dpToPx(80, resources));
        controlsLayoutParams.gravity = Gravity.BOTTOM;
        controlsContainer.setLayoutParams(controlsLayoutParams);
        controlsContainer.setOrientation(LinearLayout.VERTICAL);
        spinnerContainer.addView(controlsContainer);

        LinearLayout tensionLinearLayout = new LinearLayout(context);
        LayoutParams tensionLayoutParams = Util.createMatchWrapParams();
        tensionLayoutParams.setMargins(
                spinnerPadding, spinnerPadding, spinnerPadding, controlsMargin);
        tensionLinearLayout.setPadding(
                spinnerPadding, spinnerPadding, spinnerPadding, spinnerPadding);
        tensionLinearLayout.setLayoutParams(tensionLayoutParams);
        tensionLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        controlsContainer.addView(tensionLinearLayout);

        tensionSeekBar = new SeekBar(context);
        tensionSeekBar.setLayoutParams(seekBarParams);
        tensionLinearLayout.addView(tensionSeekBar);

        tensionLabel = new TextView(getContext());
        tensionLabel.setTextColor(textColor);
        LayoutParams labelParams = Util.createLayoutParams(Util.dpToPx(50, resources),
                LayoutParams.MATCH_PARENT);
        tensionLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        tensionLabel.setLayoutParams(labelParams);
        tensionLabel.setMaxLines(1);
        tensionLinearLayout.addView(tensionLabel);

        LinearLayout frictionLinearLayout = new LinearLayout(context);
        LayoutParams frictionLayoutParams = Util.createMatchWrapParams();
        frictionLayoutParams.setMargins(
                spinnerPadding, spinnerPadding, spinnerPadding, controlsMargin);
        frictionLinearLayout.setPadding(
                spinnerPadding, spinnerPadding, spinnerPadding, spinnerPadding);
        frictionLinearLayout.setLayoutParams(frictionLayoutParams);
        frictionLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        controlsContainer.addView(frictionLinearLayout);

        frictionSeekBar = new SeekBar(context);
        frictionSeekBar.setLayoutParams(seekBarParams);
        frictionLinearLayout.addView(frictionSeekBar);

        frictionLabel = new TextView(getContext());
        frictionLabel.setTextColor(textColor);
        LayoutParams frictionLabelParams = Util.createLayoutParams(Util.dpToPx(50, resources),
                LayoutParams.MATCH_PARENT);
        frictionLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        frictionLabel.setLayoutParams(frictionLabelParams);
        frictionLabel.setMaxLines(1);
        frictionLinearLayout.addView(frictionLabel);

        // Touching this handle is the only path to toggleSpring, and so the only way the panel
        // moves between its two offsets.
        View touchView = new View(context);
        LayoutParams touchLayoutParams = Util.createLayoutParams(Util.dpToPx(60, resources),
                Util.dpToPx(40, resources));
        touchLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        touchView.setLayoutParams(touchLayoutParams);
        touchView.setOnTouchListener(new ToggleTouchListener());
        touchView.setBackgroundColor(Color.argb(255, 0, 164, 209));
        rootLayout.addView(touchView);
        return rootLayout;
    }

    /**
     * Removes the view from its parent when it has one, then destroys the reveal spring. A
     * detached view skips the removal but still destroys the spring.
     */
    public void destroy() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        spring.destroy();
    }

    /**
     * Rebuilds configs and the adapter labels together from the registry. The loop skips the
     * default config and it is appended afterwards, so it always ends the list, while the map's
     * iteration order decides the order of the rest. Both lists are cleared first so repeated
     * calls do not duplicate entries.
     */
    public void populateConfigs() {
        Map<SpringConfig, String> configMap = springSystem.getAllSpringConfig();
        adapter.clearLabels();
        configs.clear();
        for (Map.Entry<SpringConfig, String> entry : configMap.entrySet()) {
            if (entry.getKey() == SpringConfig.defaultConfig) {
                continue;
            }
            configs.add(entry.getKey());
            adapter.addLabel(entry.getValue());
        }
        configs.add(SpringConfig.defaultConfig);
        adapter.addLabel(configMap.get(SpringConfig.defaultConfig));
        adapter.notifyDataSetChanged();

        // Position 0 is the first registered non-default config, or the default when it is the
        // only entry.
        if (configs.size() > 0) {
            configSpinner.setSelection(0);
        }
    }

    /**
     * Inverts the seek bar mapping by converting the config's physics values back to the Origami
     * scale, then scaling them to progress. Example: Origami tension 40 gives 40 × 100000 / 200 =
     * 20000, and friction 7 gives 7 × 100000 / 50 = 14000.
     */
    private void updateSeekBars(SpringConfig springConfig) {
        int tensionProgress = Math.round(
                (((float) OrigamiValueConverter.origamiValueFromTension(springConfig.tension) - MIN_TENSION) * MAX_SEEK_PROGRESS /
                        (MAX_TENSION - MIN_TENSION)));
        int frictionProgress = Math.round((((float) OrigamiValueConverter.origamiValueFromFriction(springConfig.friction) - MIN_FRICTION) *
                MAX_SEEK_PROGRESS / (MAX_FRICTION - MIN_FRICTION)));
        tensionSeekBar.setProgress(tensionProgress);
        frictionSeekBar.setProgress(frictionProgress);
    }

    /**
     * An end value of exactly 1 becomes 0 and anything else becomes 1. The panel therefore
     * alternates between the expandedY and collapsedY offsets while the spring animates between
     * them.
     */
    private void toggleSpring() {
        double target = spring.getEndValue();
        spring.setEndValue(target == 1 ? 0 : 1);
    }
}
