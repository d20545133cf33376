/*
 * Picker option with an int value and a label, with no sub-levels.
 */
package com.talvedor.learningplatform.bean;

import org.jaaksi.pickerview.dataset.OptionDataSet;

import java.util.List;

/**
 * 选择器的一项：id 为值，name 为显示文字
 */
public class PickerBean implements OptionDataSet {
    public int id;
    public String name;

    @Override
    public CharSequence getCharSequence() {
        return name;
    }

    @Override
    public String getValue() {
        // The int id as text: id 3 gives "3".
        return String.valueOf(id);
    }

    @Override
    public List<? extends OptionDataSet> getSubs() {
        // null means the option has no sub-options, so the picker has a single level.
        return null;
    }
}
