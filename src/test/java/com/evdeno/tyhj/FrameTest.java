package com.evdeno.tyhj;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evdeno.tyhj.Utils.PickAddress2Utils;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.View.LockPatternView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The frame's rules that the other tests rely on: the area picker's lists and the saved gesture pattern. */
@RunWith(RobolectricTestRunner.class)
public class FrameTest {

    @Test
    public void areaPickerGivesTheCitiesOfTheChosenProvince() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(Arrays.asList("广东", "广州市"), pick(activity, "广东"));
        // 直辖市 offer the city itself.
        assertEquals(Arrays.asList("北京", "北京"), pick(activity, "北京"));
    }

    private List<String> pick(Activity activity, String province) {
        final List<String> picked = new ArrayList<>();
        new PickAddress2Utils(activity).setSureListener(new PickAddress2Utils.onSureListener() {
            @Override
            public void onSureClick(String p, String city, String area) {
                picked.add(p);
                picked.add(city);
            }
        }).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        NumberPicker provinces = (NumberPicker) find(root, NumberPicker.class, null);
        provinces.setValue(Arrays.asList(provinces.getDisplayedValues()).indexOf(province));
        find(root, TextView.class, "确定").performClick();
        return picked;
    }

    private static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void gesturePatternIsKeptInOrderAndAbsentMeansEmpty() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(0, ShpUtils.getLockPattern(activity).size());
        List<LockPatternView.Cell> drawn = Arrays.asList(LockPatternView.Cell.of(0, 0), LockPatternView.Cell.of(1, 1),
                LockPatternView.Cell.of(2, 2), LockPatternView.Cell.of(2, 1));
        ShpUtils.setLockPattern(activity, drawn);
        assertEquals(LockPatternView.patternToString(drawn),
                LockPatternView.patternToString(ShpUtils.getLockPattern(activity)));
    }
}
