/*
 * Holds fixed Russian-language labels for user actions and connection events, plus one key string,
 * as compile-time constants grouped by screen. There is no logic here. The values sit in a
 * companion object, so callers read them as YandexMetricaConstants.NAME without creating an
 * instance. Because each one is a const val, Kotlin copies its value into any code that reads it,
 * so an edited string takes effect only where that code is rebuilt. Most labels follow a "section
 * - subsection - action" pattern joined by " - ", and several end with a unit, a count noun or a
 * preposition that leads into a value.
 */
package com.valradex.mobile.YandexMetrica

/**
 * The class has no fields of its own, so an instance offers nothing beyond what the companion
 * already exposes.
 */
class YandexMetricaConstants {
    companion object {
        /**
         * This is the only entry that is not a readable label, and as a const it is embedded in
         * the compiled code of every caller that reads it.
         */
        const val YANDEX_METRICA_API_KEY = "YOUR_YANDEX_METRICA_API_KEY"

        /**
         * These three labels mean "ordinary connection used", "connection as an ordinary user" and
         * "auto-connect used".
         */
        const val CONNECT_SAFETY_TYPE = "Использовано обычное подключение"
        const val CONNECT_USER_TYPE = "Подключение с помощью обычного пользователя"
        const val CONNECT_USE_AUTOCONNECT = "Использование автоподключение"
        /**
         * The text means "connection via" and stops there, so on its own it names no protocol,
         * while the constant name mentions HTTP and WS.
         */
        const val CONNECT_HTTP_WS = "Подключение по"

        /**
         * This label means that data was carried over from the old application.
         */
        const val TRANSFER_DATA = "Использован перенос данных со старого приложения"

        const val SERVER_REMOVED = "Сервер удален"
        const val SHOW_SERVERS = "Показать список серверов"
        /**
         * The text says megabytes received over WS per minute, while the constant name says per
         * second, so the label's own unit is per minute.
         */
        const val MBYTES_PER_SECONDS = "WS Получено МБайт за минуту"

        /**
         * These are the realtime full-screen labels, each prefixed "full screen - realtime". The
         * entries after the first three drop the middle part and cover closing by button or by
         * swipe, switching to realtime or to archive, and landscape or portrait orientation.
         */
        const val FULLSCREEN_OPENING_STREAM_SELECTOR = "Полноэкранка - Реалтайм - открытие выбора качества"
        const val FULLSCREEN_START_VIDEO_RECEIVING = "Полноэкранка - Реалтайм - запуск получения кадров"
        const val FULLSCREEN_USER_CHOOSE_QUALITY = "Полноэкранка - Реалтайм - выбор потока для отображения"
        const val FULLSCREEN_CLOSING_BY_BUTTON = "Полноэкранка - закрытие по кнопке"
        const val FULLSCREEN_CLOSING_BY_SWIPE = "Полноэкранка - закрытие жестом"
        const val FULLSCREEN_USER_OPENED_REALTIME = "Полноэкранка - переход в реалтайм"
        const val FULLSCREEN_USER_OPENED_ARCHIVE = "Полноэкранка - переход в архив"
        const val FULLSCREEN_USER_USED_LANDSCAPE_ORIENTATION = "Полноэкранка - горизонтальная ориентация"
        const val FULLSCREEN_USER_USED_PORTRAIT_ORIENTATION = "Полноэкранка - вертикальная ориентация"

        /**
         * The archive labels still begin with the full-screen word and then "archive", so a
         * label's section comes from its text, not from its ARCHIVE_ constant prefix. They cover
         * quality choice, timeline single and double taps, gesture zoom, date, pause, play forward
         * or backward, speed, interval and screenshot.
         */
        const val ARCHIVE_OPENING_STREAM_SELECTOR = "Полноэкранка - Архив - открытие выбора качества"
        const val ARCHIVE_START_VIDEO_RECEIVING = "Полноэкранка - Архив - запуск получения кадров"
        const val ARCHIVE_TIMELINE_SINGLE_TAP_BY_USER = "Полноэкранка - Архив - одиночный тап на таймлайне"
        const val ARCHIVE_TIMELINE_DOUBLE_TAP_BY_USER = "Полноэкранка - Архив - двойной тап на таймлайне"
        const val ARCHIVE_TIMELINE_SCALED_BY_USER = "Полноэкранка - Архив - изменение масштаба таймлайна с помошью жестов"
        const val ARCHIVE_USER_CHOOSE_QUALITY = "Полноэкранка - Архив - выбор потока для отображения"
        const val ARCHIVE_USER_CHOOSE_DATE_TIME = "Полноэкранка - Архив - выбор даты"
        const val ARCHIVE_USER_PAUSED = "Полноэкранка - Архив - пауза"
        const val ARCHIVE_USER_PLAY_FORWARD = "Полноэкранка - Архив - проигрывание вперед"
        const val ARCHIVE_USER_PLAY_BACKWARD = "Полноэкранка - Архив - проигрывание назад"
        const val ARCHIVE_USER_CHOOSE_ARCHIVE_SPEED = "Полноэкранка - Архив - выбор скорости"
        /**
         * The label ends with "(sec)", giving seconds as the unit of the chosen interval.
         */
        const val ARCHIVE_USER_CHOOSE_INTERVAL = "Полноэкранка - Архив - выбор интервала (сек)"
        const val ARCHIVE_USER_MADE_SCREENSHOT = "Полноэкранка - Архив - скриншот"

        /**
         * This is the multi-picture (camera grid) group. "Opening, cameras" ends with a count noun
         * after the comma, like other labels that pair with a number.
         */
        const val MULTI_PICTURE_OPEN = "Мультикартинка - открытие, камер"
        const val MULTI_PICTURE_SWIPE = "Мультикартинка - свайп вправо-влево"
        const val MULTI_PICTURE_CHANGE_COLUMNS_COUNT = "Мультикартинка - смена количества столбцов"
        const val MULTI_PICTURE_FULL_SCREEN_OPEN = "Мультикартинка - открытие полноэкранки"
        /**
         * In these two labels, "three dots" in the text marks entries opened from an overflow
         * menu: the editor and the camera layout.
         */
        const val MULTI_OPEN_EDITOR_CM = "Мультикартинка - три точки - открыть редактор"
        const val MULTI_OPEN_POSITIONING_CM = "Мультикартинка - три точки - открыть расположение камер"

        /**
         * These labels cover the selected-cameras dialog in the tree: showing it and removing a
         * camera from it.
         */
        const val SELECTED_CAMERAS_SHOW_DIALOG = "Дерево - выбранные камеры - открытие диалога"
        const val SELECTED_CAMERAS_REMOVE_CAMERA = "Дерево - выбранные камеры - удалить камеру"

        /**
         * Only this CAMERAS_ entry starts with "Cameras". The other CAMERAS_ entries below start
         * with "Tree", so constant prefixes do not map one-to-one onto text sections.
         */
        const val CAMERAS_OPEN_TAB = "Камеры - переход на вкладку"
        const val TREEVIEW_GO_UP = "Дерево - вверх"
        const val TREEVIEW_GO_TO_FOLDER = "Дерево - переход в папку"
        const val TREEVIEW_GO_HOME = "Дерево - домой"
        const val CAMERAS_OPEN_SEARCH = "Дерево - поиск - старт"
        const val CAMERAS_SEARCH_CHOOSE_CHANNEL = "Дерево - поиск - открытие камеры в полноэкранку"
        const val CAMERAS_SEARCH_CHOOSE_FOLDER = "Дерево - поиск - выбор папки"
        const val CAMERAS_OPEN_CAMERA_FULLSCREEN = "Дерево - открытие камеры в полноэкранку"
        const val CAMERAS_SELECT_ALL = "Дерево - три точки - выбрать все"
        const val CAMERAS_UNSELECT_ALL = "Дерево - три точки - развыбрать все"
        /**
         * The text ends with "to", leading into the name of the newly chosen tree view mode.
         */
        const val CHANGE_TREEVIEW_MODE = "Дерево - смена представления на"

        /**
         * These are view-editor labels. This one means "view saved, number of columns", so it
         * pairs with a column count.
         */
        const val VIEWGRID_EDITOR_CHOOSE_COLUMNS_COUNT = "Редактор вида - сохранили вид, количество столбцов"
        const val VIEWGRID_EDITOR_CANCEL_NAME_INPUT = "Редактор вида - отмена ввода имени"
        const val VIEWGRID_EDITOR_CANCEL = "Редактор вида - выход из редактора (отмена)"
        const val VIEWGRID_EDITOR_SWAP_CAMERA = "Редактор вида - переместить камеру"

        /**
         * These are the views tab labels: opening the tab or a view, choosing cameras, creating,
         * and the three-dot editor, delete and rename actions.
         */
        const val VIEWS_GO_TO_TAB = "Виды - переход на вкладку"
        const val VIEWS_OPEN_MULTIPICTURE = "Виды - открытие вида"
        const val VIEWS_OPEN_SELECTING_CHANNELS = "Виды - переход к выбору камер"
        const val VIEWS_ADD_NEW = "Виды - создать вид"
        const val VIEWS_OPEN_EDITOR = "Виды - три точки - редактор вида"
        const val VIEWS_DELETE_VIEWGRID = "Виды - три точки - удаление вида"
        const val VIEWS_RENAME = "Виды - три точки - переименование вида"

        /**
         * These are application settings: language, theme, caching, using device time, using http
         * and exporting with timestamps.
         */
        const val USER_LANGUAGE = "Настройки - приложение - язык"
        const val USER_THEME = "Настройки - приложение - тема"
        const val USER_CACHING = "Настройки - приложение - кешировать"
        const val USER_USE_DEVICE_TIME = "Настройки - приложение - использовать время устройства"

        const val USER_USE_HTTP = "Настройки - приложение - использовать http"

        const val USER_EXPORT_TIMESTAMPS = "Настройки - приложение - экспорт с временными метками"

        const val USER_OPEN_APPLICATION_SETTINGS = "Настройки - приложение - открытие настроек"

        /**
         * These are video settings: frame rate in the grid and in full screen, stream info, and
         * adapting to corridor cameras.
         */
        const val USER_MULTI_PICTURE_FPS = "Настройки - видео - частота в мультикартинке"
        const val USER_FULL_SCREEN_FPS = "Настройки - видео - частота в полноэкранке"
        const val USER_VIDEO_INFO = "Настройки - видео - информация о видеопотоке"
        const val USER_OPEN_VIDEO_SETTINGS = "Настройки - видео - открытие настроек"
        const val USER_ADAPTING_VERTICAL_VIDEO = "Настройки - видео - адаптировать под коридорные камеры"

        /**
         * These feedback labels cover opening the section, refusing metrics collection, opening
         * and sending a problem report or a suggestion, and showing, sending or declining the app
         * rating and the crash report.
         */
        const val USER_OPEN_FEEDBACK = "Настройки - обратная связь - открытие раздела"
        const val USER_DENIED_METRICA = "Настройки - обратная связь - запрет на сбор метрики"
        const val USER_REPORT_OPEN = "Настройки - обратная связь - сообщить о проблеме - зашел в раздел"
        const val USER_REPORT_SEND = "Настройки - обратная связь - сообщить о проблеме - отправил"
        const val USER_SUGGESTION_OPEN = "Настройки - обратная связь - оставить предложение - зашел в раздел"
        const val USER_SUGGESTION_SEND = "Настройки - обратная связь - оставить предложение - отправил"
        const val USER_DISCARD_RATE_APP = "Настройки - обратная связь - отказ от оценки приложения"
        const val USER_SEND_RATE_APP = "Настройки - обратная связь - отправка оценки приложения"
        const val USER_SHOW_RATE_APP = "Настройки - обратная связь - показ оценки приложения"
        const val USER_SEND_CRASH_REPORT = "Настройки - обратная связь - отправка краш-репорта"
        const val USER_DISCARD_CRASH_REPORT = "Настройки - обратная связь - отказ от отправки краш-репорта"
        const val USER_SHOW_CRASH_REPORT = "Настройки - обратная связь - показ краш-репорта"

        /**
         * These are security settings: turning touch/face on or off, and setting, starting,
         * changing, disabling or cancelling the passcode dialog.
         */
        const val USER_ACTIVATE_FACE_TOUCH = "Настройки - безопасность - включили touch/face"
        const val USER_DISABLE_FACE_TOUCH = "Настройки - безопасность - выключили touch/face"
        const val USER_SET_PASSCODE = "Настройки - безопасность - установка код-пароля"
        const val USER_START_SET_PASSCODE = "Настройки - безопасность - начало установки код-пароля"
        const val USER_CHANGE_PASSCODE = "Настройки - безопасность - смена код-пароля"
        const val USER_DISABLE_PASSCODE = "Настройки - безопасность - выключение код-пароля"
        const val USER_CANCEL_SET_PASSCODE_SHOW_DIALOG = "Настройки - безопасность - отмена диалога включения пароля"
        const val USER_OPEN_SECURITY_SETTINGS = "Настройки - безопасность - открытие настроек, touch/face"

        /**
         * These labels record which screen the settings were opened from: the main panel or the
         * servers page.
         */
        const val USER_OPEN_SETTINGS_FROM_MAIN_TAB = "Настройки - переход из главной панели"
        const val USER_OPEN_SETTINGS_FROM_SERVERS = "Настройки - открытие со страницы серверов"

        const val USER_OPEN_SERVER_INFO = "Настройки - просмотр информации о сервере"

        /**
         * "Start, minutes" and "preparing, seconds" end with units, so each pairs with a duration.
         */
        const val EXPORT_START = "Экспорт - запуск, минут"
        const val EXPORT_PREPARING = "Экспорт - подготовка, секунд"
        const val EXPORT_RESTART = "Экспорт - рестарт"
        const val EXPORT_OPENING = "Экспорт - открытие режима экспорта"
        const val EXPORT_CANCEL = "Экспорт - отмена"

        const val MENU_OPEN_TAB = "Меню - переход на вкладку"

        /**
         * In the main-page group, the show-selected and remove-selected labels belong to the
         * "adding views" subsection even though they are listed apart from its other entries.
         */
        const val MAIN_PAGE_SHOW_SELECTED = "Главная - добавление видов - показать выбранные"
        const val MAIN_PAGE_DONE_EDITING = "Главная - готово"
        const val MAIN_PAGE_GO_TO_EDITING_CONTEXT = "Главная - три точки - открыть редактор"
        const val MAIN_PAGE_OPEN_VIEWGRID = "Главная - открытие вида"
        const val MAIN_PAGE_LONG_TAP = "Главная - лонг тап - открыть редактор"
        const val MAIN_PAGE_REMOVE_ALL = "Главная - удалить все"
        const val MAIN_PAGE_REMOVE_ELEMENT = "Главная - удалить элемент"
        const val MAIN_PAGE_REMOVE_SELECTED = "Главная - добавление видов - удалили выбранный из диалога"
        const val MAIN_PAGE_SWAP_ELEMENT = "Главная - переместить элемент"
        /**
         * The label ends with "elements", pairing the tab opening with an item count.
         */
        const val MAIN_PAGE_OPEN_TAB = "Главная - переход на вкладку, элементов"
        const val MAIN_PAGE_OPEN_CAMERA = "Главная - открытие камеры"
        const val MAIN_PAGE_START_ADDING_CAMERAS = "Главная - добавление камер - переход на страницу"
        const val MAIN_PAGE_CANCEL_ADDING_CAMERAS = "Главная - добавление камер - выход из редактора (отмена)"
        /**
         * "Cameras selected" and, further down, "views selected" each pair with how many items
         * were chosen.
         */
        const val MAIN_PAGE_ADD_CAMERAS = "Главная - добавление камер - выбрано камер"
        const val MAIN_PAGE_START_ADDING_VIEWGRIDS = "Главная - добавление видов - переход на страницу"
        const val MAIN_PAGE_CANCEL_ADDING_VIEWGRIDS = "Главная - добавление видов - выход из редактора (отмена)"
        const val MAIN_PAGE_ADDING_VIEWGRIDS = "Главная - добавление видов - выбрано видов"
        /**
         * This label means that creating a new view from the adding screen leads on to camera
         * selection.
         */
        const val MAIN_PAGE_ADDING_VIEWGRIDS_CREATE_NEW = "Главная - добавление видов - создать новый - переход в выбор камер"
    }
}
