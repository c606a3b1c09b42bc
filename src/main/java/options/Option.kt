package options

/** One choice of a dropdown menu (the setup form's security questions): what it shows. */
interface Option {
    /**
     * The shown text only; a picked value lives in OptionImpl.
     */
    val label: String
}

/** A dropdown choice with the [value] reported to the menu's onSelect when it is picked (LockdownTask kind 3). */
data class OptionImpl(override val label: String, val value: Any?) : Option
