/*
 * Gathers drawable resource IDs from the core GUI R class into one singleton, so screens refer to
 * icons through CoreIcons instead of R.drawable directly. Each property holds an Int resource ID.
 * Callers pass that ID to whatever view or composable draws the image. Properties are grouped by
 * the size prefix in the drawable file names, with unprefixed general icons first. Nothing here
 * loads or checks an image, and a property whose drawable does not exist fails at compile time on
 * its R reference.
 */
package com.valradex.mobile.gui.resources

import com.valradex.mobile.core.gui.R

/**
 * There is one instance, and all its properties are set together on first access. Renaming a
 * property breaks every caller that uses it. Changing the drawable on the right side changes the
 * image everywhere at once.
 */
object CoreIcons {

    val home = R.drawable.icon_home
    val camera = R.drawable.icon_camera
    val sound = R.drawable.icon_sound
    val cameraFilled = R.drawable.icon_camera_filled
    val viewGridFilled = R.drawable.icon_view_grid_filled
    val viewGridServer = R.drawable.icon_view_grid_server
    /**
     * grid and list point to the icon_mode_ drawables, so their property names leave out the mode
     * part of the file name.
     */
    val grid = R.drawable.icon_mode_grid
    val cross = R.drawable.icon_cross
    val crossSmall = R.drawable.icon_cross_small
    val plus = R.drawable.icon_plus
    val edit = R.drawable.icon_edit
    val info = R.drawable.icon_info
    val back = R.drawable.icon_back
    val basket = R.drawable.icon_basket
    val arrowNext = R.drawable.arrow_next
    /**
     * arrowBack points to the same icon_back drawable as back. Both names always show the same
     * image, and editing that file changes both.
     */
    val arrowBack = R.drawable.icon_back
    val arrowUp = R.drawable.arrow_up
    val check = R.drawable.icon_check
    val viewGrid = R.drawable.icon_view_grid
    val viewGridSmall = R.drawable.icon_view_grid_small
    val viewGridMenuItem = R.drawable.icon_view_grid_menu_item
    /**
     * folder is the filled drawable and folderHollow is the plain icon_folder. The property names
     * do not match the file names, so check the right side when choosing between them.
     */
    val folder = R.drawable.icon_folder_filled
    val folderBig = R.drawable.icon_folder_big
    val folderHollow = R.drawable.icon_folder
    val folderOpened = R.drawable.icon_folder_opened
    val draggableItem = R.drawable.draggable_icon
    val list = R.drawable.icon_mode_list
    val alarmSquare = R.drawable.icon_alarms
    val dots = R.drawable.icon_dots
    /**
     * star points to icon_empty_star. A filled star exists only in the 20 group, as
     * icon20StarFilled.
     */
    val star = R.drawable.icon_empty_star

    // icons 12
    val icon12Archive = R.drawable.icon12_archive
    /**
     * This group declares Archive, Play, Ptz and Sound. A fifth 12-sized entry, icon12Microphone,
     * is declared near the end of the object.
     */
    val icon12Play = R.drawable.icon12_play
    val icon12Ptz = R.drawable.icon12_ptz
    val icon12Sound = R.drawable.icon12_sound

    // icons 20
    val icon20Action = R.drawable.icon20_action
    /**
     * Property names in this group are the drawable names in camel case, so a drawable added as
     * icon20_name would be expected as icon20Name.
     */
    val icon20Archive = R.drawable.icon20_archive
    val icon20ArrowClockwise = R.drawable.icon20_arrow_clockwise
    val icon20ArrowCounterClockwise = R.drawable.icon20_arrow_counter_clockwise
    val icon20ArrowLeft = R.drawable.icon20_arrow_left
    val icon20ArrowUp = R.drawable.icon20_arrow_up
    val icon20Calendar = R.drawable.icon20_calendar
    val icon20Camera = R.drawable.icon20_camera
    val icon20CaretDown = R.drawable.icon20_caret_down
    /**
     * iconCaretDownFilled sits among the 20 entries but has no size prefix in either its name or
     * its drawable. Its size is whatever icon_caret_down_filled itself defines.
     */
    val iconCaretDownFilled = R.drawable.icon_caret_down_filled
    val icon20CaretLeft = R.drawable.icon20_caret_left
    val icon20CaretRight = R.drawable.icon20_caret_right
    val icon20ChatCenteredDots = R.drawable.icon20_chat_centered_dots
    val icon20Check = R.drawable.icon20_check
    val icon20CopySimple = R.drawable.icon20_copy_simple
    val icon20DeviceMobileSpeaker = R.drawable.icon20_device_mobile_speaker
    val icon20DotsThreeVertical = R.drawable.icon20_dots_three_vertical
    val icon20EnvelopeSimple = R.drawable.icon20_envelope_simple
    val icon20Events = R.drawable.icon20_events
    val icon20Export = R.drawable.icon20_export
    val icon20EyeSlash = R.drawable.icon20_eye_slash
    val icon20Eye = R.drawable.icon20_eye
    val icon20FolderOpen = R.drawable.icon20_folder_open
    val icon20FolderSimple = R.drawable.icon20_folder_simple
    val icon20Folders = R.drawable.icon20_folders
    val icon20GearPlay = R.drawable.icon20_gear_play
    val icon20GearSix = R.drawable.icon20_gear_six
    val icon20GlobeSimple = R.drawable.icon20_globe_simple
    val icon20GridFour = R.drawable.icon20_grid_four
    val icon20House = R.drawable.icon20_house
    val icon20Ip = R.drawable.icon20_ip
    val icon20ListBullets = R.drawable.icon20_list_bullets
    val icon20List = R.drawable.icon20_list
    val icon20LockKey = R.drawable.icon20_lock_key
    val icon20Lock = R.drawable.icon20_lock
    val icon20MicrophoneSlash = R.drawable.icon20_microphone_slash
    val icon20Microphone = R.drawable.icon20_microphone
    val icon20MoveToFolder = R.drawable.icon20_move_to_folder
    val icon20OffVideoCamera = R.drawable.icon20_off_video_camera
    val icon20Pause = R.drawable.icon20_pause
    val icon20PencilSimple = R.drawable.icon20_pencil_simple
    val icon20PlayBack = R.drawable.icon20_play_back
    val icon20PlayForward = R.drawable.icon20_play_forward
    val icon20Plus = R.drawable.icon20_plus
    val icon20Port = R.drawable.icon20_port
    val icon20Ptz = R.drawable.icon20_ptz
    val icon20PushNotification = R.drawable.icon20_push_notification
    val icon20QrCode = R.drawable.icon20_qr_code
    val icon20Rename = R.drawable.icon20_rename
    val icon20Search = R.drawable.icon20_search
    val icon20SelectionAll = R.drawable.icon20_selection_all
    val icon20ShieldCheck = R.drawable.icon20_shield_check
    val icon20SignOut = R.drawable.icon20_sign_out
    val icon20SpeakerHigh = R.drawable.icon20_speaker_high
    val icon20SpeakerSlash = R.drawable.icon20_speaker_slash
    val icon20SpeakerX = R.drawable.icon20_speaker_x
    val icon20Speed = R.drawable.icon20_speed
    val icon20SquaresFour = R.drawable.icon20_squares_four
    val icon20Star = R.drawable.icon20_star
    val icon20StarFilled = R.drawable.icon20_star_filled
    val icon20Theme = R.drawable.icon20_theme
    val icon20TimeInterval = R.drawable.icon20_time_interval
    val icon20Trash = R.drawable.icon20_trash
    val icon20UserCircle = R.drawable.icon20_user_circle
    val icon20User = R.drawable.icon20_user
    val icon20VideoCamera = R.drawable.icon20_video_camera
    val icon20VideoSystem = R.drawable.icon20_video_system
    val icon20X = R.drawable.icon20_x

    // icons 24
    val icon24BriefCase = R.drawable.icon24_brief_case
    /**
     * Most subjects in this group also appear in the 32 group under the same name with a different
     * prefix. icon24Tracking has no 32 counterpart.
     */
    val icon24CrowdDetector = R.drawable.icon24_crowd_detector
    val icon24FaceMask = R.drawable.icon24_face_mask
    val icon24Face = R.drawable.icon24_face
    val icon24FallDetector = R.drawable.icon24_fall_detector
    val icon24HardHatsDetection = R.drawable.icon24_hard_hats_detection
    val icon24ObjectCounting = R.drawable.icon24_object_counting
    val icon24OfficeChair = R.drawable.icon24_office_chair
    val icon24PlateNumber = R.drawable.icon24_plate_number
    val icon24QueueLengthRecognition = R.drawable.icon24_queue_length_recognition
    val icon24SabotageDetection = R.drawable.icon24_sabotage_detection
    val icon24Shelf = R.drawable.icon24_shelf
    val icon24SpecialTransport = R.drawable.icon24_special_transport
    val icon24Tracking = R.drawable.icon24_tracking

    // icons 32
    val icon32BriefCase = R.drawable.icon32_brief_case
    val icon32CrowdDetector = R.drawable.icon32_crowd_detector
    val icon32FaceMask = R.drawable.icon32_face_mask
    val icon32Face = R.drawable.icon32_face
    val icon32FallDetector = R.drawable.icon32_fall_detector
    val icon32HardHatsDetection = R.drawable.icon32_hard_hats_detection
    val icon32ObjectCounting = R.drawable.icon32_object_counting
    val icon32OfficeChair = R.drawable.icon32_office_chair
    val icon32PlateNumber = R.drawable.icon32_plate_number
    val icon32QueueLengthRecognition = R.drawable.icon32_queue_length_recognition
    /**
     * icon32Racking is the only entry in this group with no 24 counterpart.
     */
    val icon32Racking = R.drawable.icon32_racking
    val icon32SabotageDetection = R.drawable.icon32_sabotage_detection
    val icon32Shelf = R.drawable.icon32_shelf
    val icon32SpecialTransport = R.drawable.icon32_special_transport

    // icons 44
    val icon44Telegram = R.drawable.icon44_telegram
    val icon44Vk = R.drawable.icon44_vk
    val icon44Youtube = R.drawable.icon44_youtube
    val icon44Rutube = R.drawable.icon44_rutube
    val icon44Facebook = R.drawable.icon44_facebook

    // icons 48
    val icon48BellSlash = R.drawable.icon48_bell_slash
    val icon48Bell = R.drawable.icon48_bell
    val icon48FolderOpen = R.drawable.icon48_folder_open
    val icon48HardDrives = R.drawable.icon48_hard_drives

    // design icons
    val iconDesignCheckmark = R.drawable.icon_design_checkmark
    /**
     * These design folder icons are separate drawables from folder and folderBig at the top of the
     * object.
     */
    val iconDesignFolderSmall = R.drawable.icon_design_folder_small
    val iconDesignFolderLarge = R.drawable.icon_design_folder_large
    /**
     * From logo onward, the entries are not design icons. Each keeps the size prefix of its
     * drawable name, so icon20Clock, for example, belongs with the 20 set even though it is
     * declared here.
     */
    val logo = R.drawable.logo
    val icon12Microphone = R.drawable.icon12_microphone
    val icon20FirstAid = R.drawable.icon20_first_aid
    val icon20Monitoring = R.drawable.icon20_monitoring
    val icon20BellRinging = R.drawable.icon20_bell_ringing
    val icon20Filter = R.drawable.icon20_filter
    val icon32ManyServer = R.drawable.icon32_many_server
    val icon20CalendarDots = R.drawable.icon20_calendar_dots
    val icon20Clock = R.drawable.icon20_clock
    /**
     * icon20Clockwise points to a different drawable from icon20ArrowClockwise in the 20 group.
     */
    val icon20Clockwise = R.drawable.icon20_clockwise
    /**
     * Like iconCaretDownFilled, iconWarning has no size prefix.
     */
    val iconWarning = R.drawable.icon_warning
}
