/*
 * Collects the color resource IDs from the core GUI module's R class in one object, so callers
 * name a color by Kotlin property rather than by R.color field. Each property holds an Int
 * resource ID, not a color value. Turning it into a color takes a Context, for example
 * ContextCompat.getColor, which resolves it against the current theme and resource qualifiers. The
 * object's properties are set when CoreColors is first accessed.
 */
package com.valradex.mobile.gui.resources

import com.valradex.mobile.core.gui.R

object CoreColors {
    val transparent = R.color.transparent

    /**
     * Entries from here to hintBackgroundColor map to resources without the design_ prefix; most
     * property names follow the resource name in camel case.
     */
    val white = R.color.white
    val accent = R.color.accent
    val disabledAccent = R.color.disabled_accent
    val black = R.color.black
    val highlightListItem = R.color.highlighted_list_item_color
    val iconColor = R.color.icon_color
    val red = R.color.red
    val mainTextColor = R.color.main_text_color
    val mainBackgroundColor = R.color.main_background_color
    val dialogBackgroundColor = R.color.dialog_background_color
    val dialogTransparentColor = R.color.dialog_transparent_color
    val dividerColor = R.color.divider_color
    val errorTextColor = R.color.error_text_color
    val darkGray = R.color.dark_gray
    val gray = R.color.gray
    val disabledGray = R.color.disabled_gray
    /**
     * The property name drops the resource's color suffix, so search by resource name when tracing
     * usages.
     */
    val materialButtonCustom = R.color.material_button_custom_color
    val multiPictureBackgroundColor = R.color.multipicture_background_color
    val materialButtonCancelColor = R.color.material_button_cancel_color
    val imageBackgroundColor = R.color.image_background_color
    val shimmerMainColor = R.color.shimmer_main
    val shimmerHighlightedColor = R.color.shimmer_highlighted
    val hintBackgroundColor = R.color.hint_background_color

    /**
     * Entries from here to accentDisabledDesign map to design_ resources, grouped as primary,
     * neutral scale, text, background and button sets. Button colors come in default, click and
     * disabled variants, one for each state a button shows.
     */
    val primaryDefaultDesign = R.color.design_primary_default
    val primaryClickDesign = R.color.design_primary_click
    val primaryDisableDesign = R.color.design_primary_disable
    val neutralWhiteDesign = R.color.design_neutral_white
    val neutral50Design = R.color.design_neutral_50
    val neutral100Design = R.color.design_neutral_100
    val neutral200Design = R.color.design_neutral_200
    val neutral300Design = R.color.design_neutral_300
    val neutral400Design = R.color.design_neutral_400
    val neutralBlackDesign = R.color.design_neutral_black
    val textPrimaryDesign = R.color.design_text_primary
    val textSecondaryDesign = R.color.design_text_secondary
    val textTertiaryDesign = R.color.design_text_tertiary
    val textErrorDesign = R.color.design_text_error
    val textDisabledDesign = R.color.design_text_disabled
    val bgPrimaryDesign = R.color.design_bg_primary
    val bgSecondaryDesign = R.color.design_bg_secondary
    val bgBlueDesign = R.color.design_bg_blue
    val bgLightBlueDesign = R.color.design_bg_light_blue
    val bgRedDesign = R.color.design_bg_red
    val bgGreenDesign = R.color.design_bg_green
    val bgTheMostBlueDesign = R.color.design_bg_the_most_blue
    val bgBtnPrimaryDefaultDesign = R.color.design_bg_btn_primary_default
    val bgBtnPrimaryClickDesign = R.color.design_bg_btn_primary_click
    val bgBtnPrimaryDisabledDesign = R.color.design_bg_btn_primary_disabled
    val bgBtnSecondaryDefaultDesign = R.color.design_bg_btn_secondary_default
    val bgBtnSecondaryClickDesign = R.color.design_bg_btn_secondary_click
    val bgBtnSecondaryDisabledDesign = R.color.design_bg_btn_secondary_disabled
    val bgBtnTertiaryDefaultDesign = R.color.design_bg_btn_tertiary_default
    val textBtnPrimaryDefaultDesign = R.color.design_text_btn_primary_default
    val textBtnPrimaryClickDesign = R.color.design_text_btn_primary_click
    val textBtnPrimaryDisabledDesign = R.color.design_text_btn_primary_disabled
    val textBtnSecondaryDefaultDesign = R.color.design_text_btn_secondary_default
    val textBtnSecondaryClickDesign = R.color.design_text_btn_secondary_click
    val textBtnSecondaryDisabledDesign = R.color.design_text_btn_secondary_disabled
    val textBtnTertiaryDefaultDesign = R.color.design_text_btn_tertiary_default
    val textBtnTertiaryClickDesign = R.color.design_text_btn_tertiary_click
    val textBtnTertiaryDisabledDesign = R.color.design_text_btn_tertiary_disabled
    val blackDesign = R.color.design_black
    val folderDisabledDesign = R.color.design_folder_disabled
    /**
     * Points to design_disabled_accent, not to the disabled_accent that disabledAccent uses. The
     * two are separate resources, so changing one leaves the other as it is.
     */
    val accentDisabledDesign = R.color.design_disabled_accent

    /**
     * Entries from here to the end map to star, shimmer view and animation background resources.
     */
    val starBackground = R.color.star_background
    val shimmerViewBackground = R.color.shimmer_view_background
    val shimmerViewGradient1 = R.color.shimmer_view_gradient_1
    val shimmerViewGradient2 = R.color.shimmer_view_gradient_2
    val animationBackgroundColor = R.color.animation_background_color
}
