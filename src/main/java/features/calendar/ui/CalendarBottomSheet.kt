package features.calendar.ui

private const val maxCalendarWidthDp = 440

private const val minCalendarWidthDp = 360

private const val smallScreenWidthDp = minCalendarWidthDp + 4

private const val horizontalPortraitPaddingDp = 32

private const val horizontalPortraitSmallPhonePaddingDp = 8

private const val horizontalLandscapePaddingDp = 24

private const val bottomSheetTopPaddingDp = 48

/**
 * 300 seconds is five minutes, the same as defaultDuration in CalendarState.
 */
private const val maxDurationSeconds = 300L

private const val pickerTextPaddingDp = 12
