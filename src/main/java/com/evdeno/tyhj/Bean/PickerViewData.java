package com.evdeno.tyhj.Bean;

/**
 * One entry of an options picker; the picker shows its text.
 */
public class PickerViewData {
    private String content;

    public PickerViewData(String content) {
        this.content = content;
    }

    public String getPickerViewText() {
        return content;
    }

    @Override
    public String toString() {
        return content;
    }
}
