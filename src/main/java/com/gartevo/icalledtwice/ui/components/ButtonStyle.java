package com.gartevo.icalledtwice.ui.components;

/**
 * Look of an app button: PRIMARY is a filled button, SECONDARY an outlined one, GHOST a text button.
 */
public enum ButtonStyle {
    /**
     * Reordering the constants changes their ordinals, and any code that reads them by ordinal
     * would see that change.
     */
    PRIMARY,
    SECONDARY,
    GHOST
}
