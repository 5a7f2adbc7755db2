/*
 * Holds a fixed set of named integer identifiers for dimension entries, each a public static final
 * int that callers read by name. Most fields get their value in their declaration, and the rest
 * are blank finals that the static block at the end fills in. The two kinds act differently: an
 * inline constant is a compile-time constant, so its value is copied into any class that uses it
 * when that class is compiled. A field set in the static block is read at run time, which first
 * runs this class's initializer. Within each name group the values rise with the order of the
 * declarations, so a field set later in the block still fits the numeric sequence.
 */
package app.res;

/**
 * Being final, the class cannot be subclassed. No state changes after class initialization, so any
 * thread reading a field sees the same value.
 */
public final class DimenResources {

    /**
     * The value is a constant expression, so callers hold a copy of 2131165844 in their own
     * compiled code; changing it here only takes effect in a caller after that caller is
     * recompiled too.
     */
    public static final int abc_action_bar_content_inset_material=2131165844;

    public static final int abc_action_bar_content_inset_with_nav=2131165845;

    public static final int abc_action_bar_default_height_material=2131165846;

    public static final int abc_action_bar_default_padding_end_material=2131165847;

    public static final int abc_action_bar_default_padding_start_material=2131165848;

    public static final int abc_action_bar_elevation_material=2131165849;

    public static final int abc_action_bar_icon_vertical_padding_material=2131165850;

    public static final int abc_action_bar_overflow_padding_end_material=2131165851;

    public static final int abc_action_bar_overflow_padding_start_material=2131165852;

    /**
     * This blank final gets 2131165853 in the static block, which fills the gap between 2131165852
     * above and 2131165855 below. Since it is not a constant expression, it cannot appear as a
     * switch case label, and reading it goes through the field at run time.
     */
    public static final int abc_action_bar_stacked_max_height;

    public static final int abc_action_bar_stacked_tab_max_width;

    public static final int abc_action_bar_subtitle_bottom_margin_material=2131165855;

    public static final int abc_action_bar_subtitle_top_margin_material=2131165856;

    public static final int abc_action_button_min_height_material=2131165857;

    public static final int abc_action_button_min_width_material=2131165858;

    public static final int abc_action_button_min_width_overflow_material=2131165859;

    public static final int abc_alert_dialog_button_bar_height=2131165860;

    public static final int abc_alert_dialog_button_dimen=2131165861;

    public static final int abc_button_inset_horizontal_material=2131165862;

    public static final int abc_button_inset_vertical_material=2131165863;

    public static final int abc_button_padding_horizontal_material=2131165864;

    public static final int abc_button_padding_vertical_material=2131165865;

    /**
     * Like the pair above, this one and the next get 2131165866 and 2131165867 in the static
     * block, the two values between 2131165865 and 2131165868.
     */
    public static final int abc_cascading_menus_min_smallest_width;

    public static final int abc_config_prefDialogWidth;

    public static final int abc_control_corner_material=2131165868;

    public static final int abc_control_inset_material=2131165869;

    public static final int abc_control_padding_material=2131165870;

    public static final int abc_dialog_corner_radius_material=2131165871;

    public static final int abc_dialog_fixed_height_major=2131165872;

    public static final int abc_dialog_fixed_height_minor=2131165873;

    public static final int abc_dialog_fixed_width_major=2131165874;

    public static final int abc_dialog_fixed_width_minor=2131165875;

    public static final int abc_dialog_list_padding_bottom_no_buttons=2131165876;

    public static final int abc_dialog_list_padding_top_no_title=2131165877;

    public static final int abc_dialog_min_width_major=2131165878;

    public static final int abc_dialog_min_width_minor=2131165879;

    public static final int abc_dialog_padding_material=2131165880;

    public static final int abc_dialog_padding_top_material=2131165881;

    public static final int abc_dialog_title_divider_material=2131165882;

    public static final int abc_disabled_alpha_material_dark=2131165883;

    public static final int abc_disabled_alpha_material_light=2131165884;

    /**
     * This field and the next are set in the static block to 2131165885 and 2131165886. The inline
     * value 2131165887 on the following field continues the same run.
     */
    public static final int abc_dropdownitem_icon_width;

    public static final int abc_dropdownitem_text_padding_left;

    public static final int abc_dropdownitem_text_padding_right=2131165887;

    public static final int abc_edit_text_inset_bottom_material=2131165888;

    public static final int abc_edit_text_inset_horizontal_material=2131165889;

    public static final int abc_edit_text_inset_top_material=2131165890;

    public static final int abc_floating_window_z=2131165891;

    public static final int abc_list_item_height_large_material=2131165892;

    public static final int abc_list_item_height_material=2131165893;

    public static final int abc_list_item_height_small_material=2131165894;

    public static final int abc_list_item_padding_horizontal_material=2131165895;

    public static final int abc_panel_menu_list_width=2131165896;

    public static final int abc_progress_bar_height_material=2131165897;

    /**
     * This field and the next get 2131165898 and 2131165899 in the static block, between the
     * inline 2131165897 above and 2131165900 below.
     */
    public static final int abc_search_view_preferred_height;

    public static final int abc_search_view_preferred_width;

    public static final int abc_seekbar_track_background_height_material=2131165900;

    public static final int abc_seekbar_track_progress_height_material=2131165901;

    public static final int abc_select_dialog_padding_start_material=2131165902;

    public static final int abc_switch_padding=2131165903;

    public static final int abc_text_size_body_1_material=2131165904;

    public static final int abc_text_size_body_2_material=2131165905;

    public static final int abc_text_size_button_material=2131165906;

    public static final int abc_text_size_caption_material=2131165907;

    public static final int abc_text_size_display_1_material=2131165908;

    public static final int abc_text_size_display_2_material=2131165909;

    public static final int abc_text_size_display_3_material=2131165910;

    public static final int abc_text_size_display_4_material=2131165911;

    public static final int abc_text_size_headline_material=2131165912;

    public static final int abc_text_size_large_material=2131165913;

    public static final int abc_text_size_medium_material=2131165914;

    public static final int abc_text_size_menu_header_material=2131165915;

    public static final int abc_text_size_menu_material=2131165916;

    public static final int abc_text_size_small_material=2131165917;

    public static final int abc_text_size_subhead_material=2131165918;

    public static final int abc_text_size_subtitle_material_toolbar=2131165919;

    public static final int abc_text_size_title_material=2131165920;

    public static final int abc_text_size_title_material_toolbar=2131165921;

    /**
     * The sequence jumps here from 2131165921 to 2131165934, so the twelve values from 2131165922
     * to 2131165933 belong to no field in this class.
     */
    public static final int compat_button_inset_horizontal_material=2131165934;

    public static final int compat_button_inset_vertical_material=2131165935;

    public static final int compat_button_padding_horizontal_material=2131165936;

    public static final int compat_button_padding_vertical_material=2131165937;

    public static final int compat_control_corner_material=2131165938;

    public static final int compat_notification_large_icon_max_height=2131165939;

    public static final int compat_notification_large_icon_max_width=2131165940;

    /**
     * Another jump, from 2131165940 to 2131166002. The identifiers are not contiguous across name
     * groups, so code must not compute one field's value from another's by offset.
     */
    public static final int disabled_alpha_material_dark=2131166002;

    public static final int disabled_alpha_material_light=2131166003;

    public static final int highlight_alpha_material_colored=2131166013;

    public static final int highlight_alpha_material_dark=2131166014;

    public static final int highlight_alpha_material_light=2131166015;

    public static final int hint_alpha_material_dark=2131166016;

    public static final int hint_alpha_material_light=2131166017;

    public static final int hint_pressed_alpha_material_dark=2131166018;

    public static final int hint_pressed_alpha_material_light=2131166019;

    public static final int notification_action_icon_size=2131166088;

    public static final int notification_action_text_size=2131166089;

    public static final int notification_big_circle_margin=2131166090;

    public static final int notification_content_margin_start=2131166091;

    /**
     * The values 2131166092 through 2131166096 are skipped between this field and the one above.
     */
    public static final int notification_large_icon_height=2131166097;

    public static final int notification_large_icon_width=2131166098;

    public static final int notification_main_column_padding_top=2131166099;

    public static final int notification_media_narrow_margin=2131166100;

    public static final int notification_right_icon_size=2131166101;

    public static final int notification_right_side_padding_top=2131166102;

    public static final int notification_small_icon_background_padding=2131166103;

    public static final int notification_small_icon_size_as_large=2131166104;

    public static final int notification_subtext_size=2131166105;

    public static final int notification_top_pad=2131166106;

    public static final int notification_top_pad_large_text=2131166107;

    public static final int tooltip_corner_radius=2131166132;

    public static final int tooltip_horizontal_padding=2131166133;

    public static final int tooltip_margin=2131166134;

    /**
     * This field and the next are set to 2131166135 and 2131166136 in the static block. The inline
     * 2131166137 on tooltip_vertical_padding sits between them and the last two blank finals.
     */
    public static final int tooltip_precise_anchor_extra_offset;

    public static final int tooltip_precise_anchor_threshold;

    public static final int tooltip_vertical_padding=2131166137;

    public static final int tooltip_y_offset_non_touch;

    public static final int tooltip_y_offset_touch;

    static {
        // These twelve assignments run once, in textual order, when the class is first
        // initialized. Java requires each blank final above to be assigned exactly once before the
        // initializer ends. Nothing reads these fields between the assignments, so their order
        // here does not change any value.
        abc_action_bar_stacked_max_height=2131165853;
        abc_action_bar_stacked_tab_max_width=2131165854;
        abc_cascading_menus_min_smallest_width=2131165866;
        abc_config_prefDialogWidth=2131165867;
        abc_dropdownitem_icon_width=2131165885;
        abc_dropdownitem_text_padding_left=2131165886;
        abc_search_view_preferred_height=2131165898;
        abc_search_view_preferred_width=2131165899;
        tooltip_precise_anchor_extra_offset=2131166135;
        tooltip_precise_anchor_threshold=2131166136;
        // This assignment and the next give the two highest values in the block, 2131166138 and
        // 2131166139, which close the tooltip run after 2131166137.
        tooltip_y_offset_non_touch=2131166138;
        tooltip_y_offset_touch=2131166139;
    }
}
