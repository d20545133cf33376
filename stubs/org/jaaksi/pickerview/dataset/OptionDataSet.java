// Stand-in for the android-pickerview library (org.jaaksi.pickerview, not served here): one option of an OptionPicker.
package org.jaaksi.pickerview.dataset;

import java.util.List;

public interface OptionDataSet {
    // text shown in the picker
    CharSequence getCharSequence();

    // value used by OptionPicker.setSelectedWithValues
    String getValue();

    // next-level options for linked data (not used by this stand-in's non-linked lists)
    List<? extends OptionDataSet> getSubs();
}
