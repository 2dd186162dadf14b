/*
 * Pairs a JZADButton with a JZADProgressBar so both travel as one object. Each field is null until
 * its setter runs, and each getter returns whatever was last set.
 */
package com.jalmetix.ads;

import com.jalmetix.common.component.JZADButton;
import com.jalmetix.common.component.JZADProgressBar;

public final class ButtonProgressHolder {
    private JZADProgressBar progressBar;
    private JZADButton button;

    public final JZADProgressBar getProgressBar() {
        return this.progressBar;
    }

    public final void setButton(JZADButton button) {
        this.button = button;
    }

    public final void setProgressBar(JZADProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public final JZADButton getButton() {
        return this.button;
    }
}
