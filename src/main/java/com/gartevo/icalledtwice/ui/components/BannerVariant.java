package com.gartevo.icalledtwice.ui.components;

/**
 * Tone of an information banner.
 */
public enum BannerVariant {
    /**
     * Reordering the constants changes their ordinals, and any code that reads them by ordinal
     * would see that change.
     */
    INFO,
    WARNING,
    ERROR,
    SUCCESS
}
