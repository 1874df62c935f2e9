/*
 * A single choice inside a Filter, pairing a label string with an option string, plus checked and
 * showBanner flags that start false. Accessors read and write the public fields directly.
 */
package com.brimemex.future.marble.moudle.allFuture.template.base.bean;

import java.io.Serializable;

public class FilterOption implements Serializable {
    public String label;
    public String option;
    public boolean checked;
    public boolean showBanner;

    public String getLabel() {
        return label;
    }

    public String getOption() {
        return option;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isShowBanner() {
        return showBanner;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
    }
}
